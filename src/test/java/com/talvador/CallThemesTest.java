/*
 * Drives the call-screen theme flow under Robolectric. The menu's SecondActivity starts
 * CallMainActivity, which fills its list asynchronously. A row opens a detail page with a set
 * button, and that button asks for the dialer role before writing the theme image to
 * CallImageLoader's temp file. The helpers build on each other: openFromMenu waits for the list,
 * and openFirstTheme clicks the first row and waits for the detail. dialerRoleAndNoImage runs
 * before both, so the role can be requested and no leftover image can satisfy a file check. The
 * application, its shadowed system services and the temp image file are the state that a test's
 * steps share.
 */
package com.talvador;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.Intent;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.SecondActivity;
import com.talvador.activity.CallMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.callscreen.CallImageLoader;
import app.callscreen.R;
import app.themes.ThemeCategory;
import catalogue.CatalogueServer;

/** Browsing the call-screen themes from the menu's tile, previewing and applying one. */
@RunWith(RobolectricTestRunner.class)
public class CallThemesTest {
    /**
     * The Robolectric application; its shadow grants permissions, and its RoleManager and
     * TelecomManager shadows provide the dialer role and the default dialer.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test because each one loads the theme list through the catalogue.
     */
    @Before
    public void startServer() throws Exception {
        CatalogueServer.ensureStarted();
    }

    /**
     * Polls up to 300 times. Each round sleeps 20 ms of real time so background work can progress,
     * then advances the main looper 100 ms so posted callbacks run. The worst case is about 6 s of
     * wall time and 30 s of looper time, after which the final check fails with "timed out".
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Opening through the menu makes the intent carry the extras the CALL_SCREEN tile sets, and
     * the assert pins that tile to CallMainActivity. The method returns only once the list is
     * visible and has laid out at least one child.
     */
    private CallMainActivity openFromMenu() throws InterruptedException {
        SecondActivity menu = Robolectric.buildActivity(SecondActivity.class).setup().get();
        menu.open(ThemeCategory.CALL_SCREEN);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(CallMainActivity.class.getName(), intent.getComponent().getClassName());
        CallMainActivity activity = Robolectric.buildActivity(CallMainActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_call);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
        return activity;
    }

    /**
     * Counts only children whose title text is non-empty, so laid-out rows that carry no theme are
     * not counted.
     */
    private static int themesShown(RecyclerView list) {
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title_text);
            shown += title.getText().length() > 0 ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void tileShowsTheThemesOfTheContentKeyOnly() throws Exception {
        CallMainActivity activity = openFromMenu();
        RecyclerView list = activity.findViewById(R.id.rv_call);
        // stubs/catalogue/data/call_screens.json: three rows for the app's key, one for another.
        assertEquals(3, themesShown(list));
        // The spinner must be gone once the list has been filled.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }

    /**
     * set_button exists only in the detail view, so its appearance marks the navigation as
     * finished. READ_CONTACTS is granted last, so the callers' apply steps run with it in place.
     */
    private CallMainActivity openFirstTheme() throws Exception {
        CallMainActivity activity = openFromMenu();
        RecyclerView list = activity.findViewById(R.id.rv_call);
        list.getChildAt(0).performClick();
        waitFor(() -> activity.findViewById(R.id.set_button) != null);
        TextView name = activity.findViewById(R.id.name_text);
        assertTrue(name.getText().length() > 0);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        return activity;
    }

    /** Makes the dialer role available and removes an earlier download; returns the image's file. */
    private File dialerRoleAndNoImage() {
        // Registers ROLE_DIALER as available on the shadow RoleManager, so a request for that role
        // can be made.
        shadowOf(app.getSystemService(RoleManager.class)).addAvailableRole(RoleManager.ROLE_DIALER);
        File image = CallImageLoader.INSTANCE.getTempImageFile(app);
        // Deleting first means any file found later was written during this test; delete simply
        // returns false when there is nothing to remove.
        image.delete();
        return image;
    }

    /**
     * Nothing is downloaded while the role request is pending. After RESULT_OK, the label becomes
     * default_dialer_button and the file holds exactly the bytes of ocean.png.
     */
    @Test
    public void applyingAsksForTheDialerRoleThenDownloadsTheImage() throws Exception {
        File image = dialerRoleAndNoImage();
        CallMainActivity activity = openFirstTheme();
        Button set = activity.findViewById(R.id.set_button);
        set.performClick();
        // Idling lets the click's posted work start the role-request activity, which the next line
        // then reads.
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.getAction());
        assertEquals(RoleManager.ROLE_DIALER, request.getStringExtra(Intent.EXTRA_ROLE_NAME));
        assertFalse(image.exists());

        // Returning RESULT_OK as the role request's result is the step that lets the download
        // begin.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        waitFor(() -> set.getText().toString().equals(activity.getString(R.string.default_dialer_button)));
        assertArrayEquals(Files.readAllBytes(new File("stubs/catalogue/files/callscreen/ocean.png").toPath()),
                Files.readAllBytes(image.toPath()));
    }

    @Test
    public void refusedRoleDownloadsNothingAndAppliedThemeIsCleared() throws Exception {
        File image = dialerRoleAndNoImage();
        CallMainActivity activity = openFirstTheme();
        Button set = activity.findViewById(R.id.set_button);
        set.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        // A second of looper time gives any download a chance to land, so the missing file shows
        // that refusing the role started none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(image.exists());

        // Once the app is the dialer, a second tap on an applied theme removes its image.
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage(app.getPackageName());
        // Writing one byte makes the image exist, so its removal by the next tap can be observed.
        Files.write(image.toPath(), new byte[] {1});
        set.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(image.exists());
        // After the image is removed, the button offers clear_cache_button.
        assertEquals(activity.getString(R.string.clear_cache_button), set.getText().toString());
    }

    /**
     * Back is pressed after the role is granted but before the download finishes. The download
     * must still write the file, and its late result must not finish the activity.
     */
    @Test
    public void leavingBeforeTheDownloadEndsKeepsTheAppRunning() throws Exception {
        File image = dialerRoleAndNoImage();
        CallMainActivity activity = openFirstTheme();
        activity.findViewById(R.id.set_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        // The user goes back to the list before the download's result arrives.
        activity.getOnBackPressedDispatcher().onBackPressed();
        Fragment navHost = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The back press inside the nav host is queued as a fragment transaction; executing it now
        // removes the detail view before set_button is checked.
        navHost.getChildFragmentManager().executePendingTransactions();
        assertNull(activity.findViewById(R.id.set_button));
        // The file appears only after the detail view is gone, so the idle that follows delivers
        // the download's result to a screen that no longer shows the detail.
        waitFor(image::exists);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rowsPastTheModelsShowNoThemeAfterRecycling() throws Exception {
        RecyclerView list = openFromMenu().findViewById(R.id.rv_call);
        // The unchecked cast lets the test call createViewHolder and bindViewHolder directly,
        // outside any layout pass.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.getVisibility());
        // The three positions past the models get a holder that showed a theme before.
        adapter.bindViewHolder(row, adapter.getItemCount() - 1);
        assertEquals(View.INVISIBLE, row.itemView.getVisibility());
        adapter.bindViewHolder(row, 2);
        assertEquals(View.VISIBLE, row.itemView.getVisibility());
    }
}
