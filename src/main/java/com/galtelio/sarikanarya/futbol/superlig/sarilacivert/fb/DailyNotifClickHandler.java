/*
 * Logs a Firebase Analytics event when a daily reminder reports a click. It is a one-argument
 * Kotlin function object, and its single shared instance is handed to the reminder check.
 */
package com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DailyNotifClickHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final DailyNotifClickHandler INSTANCE = new DailyNotifClickHandler();

    DailyNotifClickHandler() {
        super(1);
    }

    public final void trackClick(boolean isClicked) {
        if (isClicked) {
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("fener_28__daily_notif_clicked", null);
        }
    }

    @Override
    public Unit invoke(Boolean isClicked) {
        // Unboxing a null Boolean here would throw before any event is logged.
        trackClick(isClicked);
        return Unit.INSTANCE;
    }
}
