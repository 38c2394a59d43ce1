package app.music;

import android.app.Notification;
import android.app.Service;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the service in the foreground while its notification is ongoing (playing), and stops the
 * service when the notification is removed.
 */
public final class PlayerNotificationListener implements PlayerNotificationManager.NotificationListener {
    private final Service service;

    public PlayerNotificationListener(Service service) {
        this.service = service;
    }

    @Override
    public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
        Intrinsics.checkNotNullParameter(notification, "notification");
        if (ongoing) {
            service.startForeground(notificationId, notification);
        } else {
            service.stopForeground(false);
        }
    }

    @Override
    public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
        service.stopForeground(true);
        service.stopSelf();
    }
}
