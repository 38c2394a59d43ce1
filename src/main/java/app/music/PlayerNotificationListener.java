package app.music;

import android.app.Notification;

import q7.g_2;

import re.s_2;

/**
 * Both callbacks pass their arguments straight on with this as receiver and add no handling of
 * their own.
 */
public final class PlayerNotificationListener implements q7.e_2.g_2 {
    @Override
    public void a(int notificationId, Notification notification, boolean ongoing) {
        s_2.f(notification, "notification");
        g_2.b(this, notificationId, notification, ongoing);
    }

    @Override
    public void b(int notificationId, boolean dismissedByUser) {
        g_2.a(this, notificationId, dismissedByUser);
    }
}
