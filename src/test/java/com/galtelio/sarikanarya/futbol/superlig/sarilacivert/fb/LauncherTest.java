/*
 * Checks the cold start from the launcher. FirstActivity hands over to SecondActivity, whose
 * visible texts, gathered with AppStart.collectTexts, must be the eight tile labels in that order.
 * The first start must also schedule thirty alarms, and only once.
 */
package com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensMenuWithEightTiles() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), next.getComponent().getClassName());
        // The default 0 differs from the expected -1, so passing proves the extra is set
        // explicitly; -1 is no ThemeCategory ordinal, unlike the values MenuJobsTest passes to
        // open a tile.
        assertEquals(-1, next.getIntExtra("notif_menu_key", 0));

        SecondActivity menu = Robolectric.buildActivity(SecondActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        AppStart.collectTexts(menu.findViewById(android.R.id.content), texts);
        assertEquals(Arrays.asList("Wallpapers", "Music", "Keyboard Themes", "Call Themes",
                "Charging Screen", "GIFs", "Stickers", "All Videos"), texts);
    }

    @Test
    public void firstStartArmsThirtyRemindersOnce() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        Robolectric.buildActivity(FirstActivity.class, launch).setup();
        assertEquals(30, shadowOf(alarms).getScheduledAlarms().size());
        // Cancelling every alarm by its PendingIntent empties the list, so the next count sees
        // only what the second start schedules; zero there means the first start is remembered
        // beyond the activity.
        shadowOf(alarms).getScheduledAlarms().forEach(alarm -> alarms.cancel(alarm.operation));
        Robolectric.buildActivity(FirstActivity.class, launch).setup();
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }
}
