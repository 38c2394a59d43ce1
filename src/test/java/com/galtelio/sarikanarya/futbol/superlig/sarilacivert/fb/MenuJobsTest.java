/*
 * Exercises what the launch and menu activities do besides drawing: analytics events for push and
 * reminder opens, the daily reminder receiver, the rating dialog and the exit dialog. Analytics
 * checks count event names on the analytics object against a value taken before the action, so
 * earlier entries in that list do not matter. The rating tests share openMenuAtRatingVisit, which
 * writes the rating count and rated flag before building a new SecondActivity. Dialogs are found
 * by their fragment tags and driven through tap.
 */
package com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.utils.remote.DailyNotificationReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import app.rating.RatePrefManager;
import app.themes.AdDefaults;
import app.themes.ThemeCategory;
import com.talvador.activity.CallMainActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static List<String> events() {
        return AnalyticsKt.getAnalytics(Firebase.INSTANCE).getLoggedEvents();
    }

    private static int count(String event) {
        return Collections.frequency(events(), event);
    }

    @Test
    public void pushClickIsLoggedOnceAndPlainLaunchLogsNone() {
        int before = count("fener_28__notif_clicked");
        Robolectric.buildActivity(FirstActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        assertEquals(before, count("fener_28__notif_clicked"));
        Intent push = new Intent(Intent.ACTION_MAIN).putExtra("google.message_id", "m1");
        // The push extra marks this launch. recreate() rebuilds the activity with the same intent,
        // and the count rising by exactly one shows the recreated instance does not log the click
        // again.
        Robolectric.buildActivity(FirstActivity.class, push).setup().get().recreate();
        assertEquals(before + 1, count("fener_28__notif_clicked"));
    }

    @Test
    public void dailyReminderShowsAndItsTapIsReported() {
        Intent show = new Intent(context.getPackageName() + ".remote_notif_action").putExtra("title", "Hello");
        new DailyNotificationReceiver().onReceive(context, show);
        // The receiver must post under id 231; the lookup finds nothing under any other id.
        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(231);
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Click for your favourite wallpapers and much more", notification.extras.getString(Notification.EXTRA_TEXT));

        int before = count("fener_28__daily_notif_clicked");
        // The saved intent is the one a tap on the notification would send, so building
        // FirstActivity with it plays the tap.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildActivity(FirstActivity.class, tap).setup();
        assertEquals(before + 1, count("fener_28__daily_notif_clicked"));
        // A plain launch afterwards must leave the daily count unchanged.
        Robolectric.buildActivity(FirstActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        assertEquals(before + 1, count("fener_28__daily_notif_clicked"));
    }

    @Test
    public void bootReArmsThirtyDailyAlarms() {
        // Boot must schedule the same thirty alarms that LauncherTest expects from the first
        // start.
        new DailyNotificationReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(30, shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }

    @Test
    public void menuStartsRemoteConfigWithTheDefaults() {
        Robolectric.buildActivity(SecondActivity.class).setup();
        // The value is read after setup, so it shows that building the menu installs the defaults,
        // whose rate frequency is 4.
        assertEquals(4, AdDefaults.INSTANCE.getRateFrequency());
    }

    private DialogFragment openMenuAtRatingVisit(boolean rated) {
        RatePrefManager prefs = new RatePrefManager(context);
        prefs.setCurRateCount(3);
        prefs.setAlreadyRated(rated);
        SecondActivity menu = Robolectric.buildActivity(SecondActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the dialog fragment's transaction commit; the result is null when that
        // visit shows no rate dialog.
        return (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("RATE_TAG");
    }

    private static void tap(View view) {
        view.performClick();
        // Clicks may post work such as fragment dismissals, so the looper is idled before anything
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lowRatingThanksAndMarksRated() {
        DialogFragment dialog = openMenuAtRatingVisit(false);
        View root = dialog.requireView();
        tap(root.findViewById(R.id.submitButton));
        assertTrue("no stars: stays open", dialog.isAdded());
        // The third star takes the low branch: submit shows the thanks toast, marks the app rated
        // and dismisses the dialog.
        tap(((ViewGroup) root.findViewById(R.id.ratingBar)).getChildAt(2));
        tap(root.findViewById(R.id.submitButton));
        assertEquals(context.getString(R.string.rate_thanks_message), ShadowToast.getTextOfLatestToast());
        assertTrue(new RatePrefManager(context).isAlreadyRated());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void highRatingLeadsToTheStore() {
        DialogFragment dialog = openMenuAtRatingVisit(false);
        View root = dialog.requireView();
        // The fourth star takes the other branch. Submit reveals the second panel instead of
        // closing, and the app counts as rated only once the store button has started the store
        // page.
        tap(((ViewGroup) root.findViewById(R.id.ratingBar)).getChildAt(3));
        tap(root.findViewById(R.id.submitButton));
        assertEquals(View.VISIBLE, root.findViewById(R.id.root2).getVisibility());
        assertFalse(new RatePrefManager(context).isAlreadyRated());
        tap(root.findViewById(R.id.storeButton));
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(store);
        // Only the end of the URI is checked, so the link must finish with this app's package name
        // as its id parameter.
        assertTrue(store.getDataString().endsWith("id=" + context.getPackageName()));
        assertTrue(new RatePrefManager(context).isAlreadyRated());
    }

    @Test
    public void rateDialogRules() {
        DialogFragment later = openMenuAtRatingVisit(false);
        tap(((ViewGroup) later.requireView().findViewById(R.id.ratingBar)).getChildAt(4));
        tap(later.requireView().findViewById(R.id.submitButton));
        // After a fifth-star submit, later dismisses the dialog and leaves the rated flag false.
        tap(later.requireView().findViewById(R.id.laterButton));
        assertFalse(later.isAdded());
        assertFalse(new RatePrefManager(context).isAlreadyRated());

        DialogFragment closed = openMenuAtRatingVisit(false);
        tap(closed.requireView().findViewById(R.id.rateButton));
        assertFalse(closed.isAdded());

        // With the rated flag set, no dialog is added, even at the count that shows one otherwise.
        assertNull("rated: never asked again", openMenuAtRatingVisit(true));
        RatePrefManager prefs = new RatePrefManager(context);
        prefs.setAlreadyRated(false);
        prefs.setCurRateCount(1);
        Robolectric.buildActivity(SecondActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // A visit at count 1 raises the stored count by one, from 1 to 2.
        assertEquals(2, new RatePrefManager(context).getCurRateCount());
    }

    @Test
    public void rateDialogOutlivesARotation() {
        RatePrefManager prefs = new RatePrefManager(context);
        prefs.setCurRateCount(3);
        prefs.setAlreadyRated(false);
        ActivityController<SecondActivity> menu = Robolectric.buildActivity(SecondActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        menu.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate the fragment manager restores the dialog under the same tag, and its
        // buttons must still work on the restored instance.
        DialogFragment dialog = (DialogFragment) menu.get().getSupportFragmentManager().findFragmentByTag("RATE_TAG");
        assertNotNull(dialog);
        tap(dialog.requireView().findViewById(R.id.rateButton));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void menuKeyOpensTheTileAtThatPosition() {
        // The menu key is a ThemeCategory ordinal. The menu opens the tile at that position
        // straight away, here the call screen module.
        Intent intent = new Intent(context, SecondActivity.class).putExtra("notif_menu_key", ThemeCategory.CALL_SCREEN.ordinal());
        SecondActivity menu = Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
        assertEquals(CallMainActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeLeaving() {
        SecondActivity menu = Robolectric.buildActivity(SecondActivity.class).setup().get();
        menu.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment exit = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("tag");
        tap(exit.requireView().findViewById(R.id.cancelButton));
        assertFalse(exit.isAdded());
        assertFalse(menu.isFinishing());

        menu.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up again because cancel removed the first instance.
        exit = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("tag");
        tap(exit.requireView().findViewById(R.id.exitButton));
        assertTrue(menu.isFinishing());
    }
}
