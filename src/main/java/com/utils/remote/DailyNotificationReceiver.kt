package com.utils.remote

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.toBitmap
import clock.DailyClock
import download.NotificationIcons
import scheduler.NotificationScheduler

class DailyNotificationReceiver : BroadcastReceiver() {

    private fun createNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "Remote Notification Channel ID",
                "Remote Notification Channel Name",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Remote Notification Channel Description"
            }
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }
    }

    private fun createLaunchIntent(context: Context): PendingIntent {
        val packageManager: PackageManager = context.getPackageManager()
        // Create an Intent to launch the specified package name...
        var launchIntent =
            packageManager.getLaunchIntentForPackage(context.applicationContext.packageName)
        if (launchIntent != null) {
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

            launchIntent.putExtra(
                "Remote Notification Clicked",
                "Remote Notification Clicked"
            )
        }
        var flag = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= 23) {
            // FLAG_IMMUTABLE exists from API 23. Below that, only FLAG_UPDATE_CURRENT is used.
            flag = flag or PendingIntent.FLAG_IMMUTABLE
        }
        val pendingIntent =
            PendingIntent.getActivity(context, 0, launchIntent, flag)
        return pendingIntent
    }

    private fun buildNotification(context: Context, title: String, text: String): Notification {
        // Re-creating a channel that already exists does not reset its importance, so calling this
        // for every notification is harmless.
        createNotificationChannel(context)
        val contentIntent = createLaunchIntent(context)
        val drawable = loadAppIcon(context)
        val largeIcon = drawable.toBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        // The channel id must match the one created in createNotificationChannel. On Android 8
        // and above, a notification on an unknown channel is not shown.
        return NotificationCompat.Builder(context, "Remote Notification Channel ID")
            .setSmallIcon(NotificationIcons.APP_ICON)
            .setLargeIcon(largeIcon)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(contentIntent)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .build()
    }

    private fun loadAppIcon(context: Context) = with(context) {
        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            .loadIcon(packageManager)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null)
            return

        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            // Schedule notifications again, to persist them in case of reboot
            scheduleNotifications(context)
            Log.d("RemoteNotificationLog", "onReceive: ACTION_BOOT_COMPLETED")
        } else {
            if (intent.action == context.packageName + ".remote_notif_action") {
                // Missing extras fall back to the same text the boot branch schedules.
                val title = intent.getStringExtra("title") ?: "Amazing Wallpapers!"
                val desc = intent.getStringExtra("desc")
                    ?: "Click for your favourite wallpapers and much more"
                NotificationManagerCompat.from(context)
                    .notify(231, buildNotification(context, title, desc))
            }
        }
    }

    companion object {
        /** Arms the 30 daily reminders, on a reboot and on the app's first start. */
        @JvmStatic
        fun scheduleNotifications(context: Context) {
            val clock = DailyClock(context)
            clock.time = System.currentTimeMillis()
            val times = mutableListOf<Long>()
            (1..30).forEach {
                // 86400000 ms is one day, so this schedules 30 alarms at now plus 1 day through
                // now plus 30 days, each at the time of day of this call.
                times.add(clock.time + it * AlarmManager.INTERVAL_DAY)
            }
            // Alarms do not survive a reboot, so a reboot calls this again. With no AlarmManager
            // the loop still runs but sets nothing.
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            times.forEach { time ->
                val pendingIntent = NotificationScheduler.createPendingIntent(
                    context,
                    "Amazing Wallpapers!",
                    "Click for your favourite wallpapers and much more",
                    times.indexOf(time)
                )
                alarmManager?.set(AlarmManager.RTC_WAKEUP, time, pendingIntent)
            }
        }
    }
}
