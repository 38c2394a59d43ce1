/*
 * The explicit intent names the receiver class, and the title and desc extras travel with the
 * broadcast for the receiver to read.
 */
package scheduler

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.utils.remote.DailyNotificationReceiver

/** Builds the alarms' broadcasts that DailyNotificationReceiver turns into the daily reminder. */
object NotificationScheduler {

    /** One broadcast per [requestCode], carrying the notification's title and text. */
    @JvmStatic
    fun createPendingIntent(context: Context, title: String, desc: String, requestCode: Int): PendingIntent {
        val intent = Intent(context, DailyNotificationReceiver::class.java)
            .setAction(context.packageName + ".remote_notif_action")
            .putExtra("title", title)
            .putExtra("desc", desc)
        // FLAG_UPDATE_CURRENT: calling again with the same requestCode keeps one PendingIntent but
        // replaces its extras with the new title and text.
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        // From Android 6 the PendingIntent is also immutable; Android 12 and later require a
        // mutability flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags = flags or PendingIntent.FLAG_IMMUTABLE
        // Each requestCode gives its own PendingIntent for the same intent, so each code can back
        // its own alarm.
        return PendingIntent.getBroadcast(context, requestCode, intent, flags)
    }
}
