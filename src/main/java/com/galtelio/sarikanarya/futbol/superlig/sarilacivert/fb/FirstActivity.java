/*
 * Entry screen that logs a start event and registers click tracking for daily reminders and push
 * notifications. It arms the daily reminders when no time is stored, then hands off to
 * SecondActivity and finishes itself. The notification menu key from the launching intent is
 * copied onto the SecondActivity intent, defaulting to -1 when absent, so the next screen can tell
 * which notification opened the app.
 */
package com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.utils.remote.DailyNotificationReceiver;

import clock.DailyClock;
import push.PushNotifications;
import reminder.DailyReminder;

public final class FirstActivity extends AppCompatActivity {
    public static final Launcher Companion = new Launcher();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("fener_28__first_page_started", null);
        setupNotificationRedirect();
    }

    private void runTask(Runnable task) {
        task.run();
    }

    private void setupNotificationRedirect() {
        // Notification setup has to come first, because openMainActivity finishes this activity.
        setupNotifications();
        int menuKey = getIntent().getIntExtra("notif_menu_key", -1);
        Intent mainActivityIntent = new Intent(this, SecondActivity.class);
        mainActivityIntent.putExtra("notif_menu_key", menuKey);
        // runTask runs the task at once on the calling thread, so the start and the finish both
        // happen inside onCreate.
        runTask(() -> openMainActivity(mainActivityIntent));
    }

    private void openMainActivity(Intent mainActivityIntent) {
        startActivity(mainActivityIntent);
        finish();
    }

    private void setupNotifications() {
        DailyReminder.INSTANCE.checkClicked(this, DailyNotifClickHandler.INSTANCE);
        PushNotifications.Companion.setClickCallback(this, new NotifClickCallback());
        // The reminders are armed once, on the first start; a reboot re-arms them.
        if (new DailyClock(this).getTime() == 0L) DailyNotificationReceiver.scheduleNotifications(this);
    }

    public static final class Launcher {

        private Launcher() {
        }
    }
}
