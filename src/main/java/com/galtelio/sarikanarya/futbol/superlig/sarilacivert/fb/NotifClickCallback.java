/*
 * Push-notification click callback that logs one Firebase Analytics event each time a notification
 * is clicked; FirstActivity registers a new instance at start-up.
 */
package com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import push.PushNotifications;

public final class NotifClickCallback implements PushNotifications.ClickCallback {

    NotifClickCallback() {
        super();
    }

    @Override
    public void onNotificationClicked() {
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("fener_28__notif_clicked", null);
    }
}
