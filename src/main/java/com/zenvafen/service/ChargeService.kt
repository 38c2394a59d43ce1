/*
 * Runs as a foreground service from creation. onCreate creates a low-importance channel on API 26
 * and later, posts the foreground notification, then registers ChargingReceiver for power
 * connected and disconnected; onDestroy unregisters it. START_STICKY asks the system to recreate
 * the service after it is killed, and the new onCreate registers the receiver again.
 */
package com.zenvafen.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import charge.R
import com.zenvafen.receiver.ChargingReceiver

/** Foreground service that keeps ChargingReceiver registered, so plugging in shows the charging screen. */
class ChargeService : Service() {
    /**
     * A single instance, so the object unregistered in onDestroy is the one that was registered in
     * onCreate.
     */
    private val receiver = ChargingReceiver()

    override fun onCreate() {
        super.onCreate()
        val channel = "charge_service"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(channel, getString(R.string.charge_service_channel), NotificationManager.IMPORTANCE_LOW))
        }
        val notification = NotificationCompat.Builder(this, channel)
            .setSmallIcon(android.R.drawable.ic_lock_idle_charging)
            .setContentTitle(getString(R.string.charge_service_running))
            .build()
        // From API 34 a foreground service must give its type when entering the foreground; older
        // versions take the untyped overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
        registerReceiver(receiver, IntentFilter(Intent.ACTION_POWER_CONNECTED).apply {
            addAction(Intent.ACTION_POWER_DISCONNECTED)
        })
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int) = START_STICKY

    override fun onDestroy() {
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private const val NOTIFICATION_ID = 4210

        fun start(context: Context) {
            // After startForegroundService the service must call startForeground promptly, which
            // onCreate does before it registers the receiver.
            ContextCompat.startForegroundService(context, Intent(context, ChargeService::class.java))
        }
    }
}
