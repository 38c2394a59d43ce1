/*
 * Checks the video module opened from the menu's VIDEO tile. VideoMainActivity loads the content
 * key's videos into vdRecyclerView, and a tap stores the video in FavDatabase and navigates to the
 * detail, which drives a YouTube player inside a WebView. Database reads and writes here run on
 * separate threads that are joined before their results are used. waitUntil alternates real sleeps
 * with main-looper time, so both background work and posted UI work make progress. FavDatabase
 * holds one instance for the process, so closeDatabase resets it after every test.
 */
package com.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.SecondActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.video.room.FavDatabase;

import app.themes.ThemeCategory;
import catalogue.CatalogueServer;
import interstitial.InterstitialConfig;
import util.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The tests share one catalogue in which key "fener" has three videos and another key has a row
 * that must never appear.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoModuleTest {

    @Before
    public void startCatalogue() throws Exception {
        CatalogueServer.ensureStarted();
    }

    /** Closes the process-wide database, so the next test opens its own. */
    @After
    public void closeDatabase() {
        // The null check covers tests that never opened the database.
        if (FavDatabase.getInstance() != null) {
            FavDatabase.getInstance().close();
            FavDatabase.setInstance(null);
        }
    }

    /** Opens the module the way the menu's VIDEO tile does and waits for its list. */
    private VideoMainActivity openFromMenu() {
        // Taking the intent from the tile means it carries the key and the other extras the tile
        // sets; the last test builds one by hand instead.
        SecondActivity menu = Robolectric.buildActivity(SecondActivity.class).setup().get();
        menu.open(ThemeCategory.VIDEO);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        VideoMainActivity activity = Robolectric.buildActivity(VideoMainActivity.class, intent).setup().get();
        waitUntil(() -> !rows(activity).isEmpty());
        return activity;
    }

    /**
     * Waits up to 10 s of wall time. Each round advances the main looper 20 ms and sleeps 10 ms,
     * and an interruption becomes an assertion failure so callers need not declare it.
     */
    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static RecyclerView list(VideoMainActivity activity) {
        return activity.findViewById(R.id.vdRecyclerView);
    }

    private static List<View> rows(VideoMainActivity activity) {
        List<View> rows = new ArrayList<>();
        RecyclerView list = list(activity);
        // A missing list yields an empty result instead of a null dereference, so polling can
        // start before the view exists.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> names(VideoMainActivity activity) {
        List<String> names = new ArrayList<>();
        for (View row : rows(activity)) {
            names.add(((TextView) row.findViewById(R.id.videoName)).getText().toString());
        }
        return names;
    }

    /**
     * Reads every favourite with a raw query on its own thread. join makes the worker's additions
     * to rows visible here before the list is returned.
     */
    private static List<VideoModel> stored() throws Exception {
        List<VideoModel> rows = new ArrayList<>();
        Thread reader = new Thread(() -> {
            android.database.Cursor c = FavDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication())
                    .query("SELECT `key`, videoId, videoName FROM video_fav_table", null);
            while (c.moveToNext()) {
                rows.add(new VideoModel(c.getString(0), c.getString(1), c.getString(2)));
            }
            c.close();
        });
        reader.start();
        reader.join();
        return rows;
    }

    /** Taps a row and waits until the tap's database write has landed. */
    private static void tap(VideoMainActivity activity, int row) {
        // Comparing against the count taken before the click means only a new row ends the wait; a
        // tap that adds nothing fails after 10 s.
        int before = storedCount();
        rows(activity).get(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> storedCount() > before);
    }

    /**
     * Turns stored's checked exceptions into assertion failures so the count can be read inside a
     * BooleanSupplier.
     */
    private static int storedCount() {
        try {
            return stored().size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static NavController nav(VideoMainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    /**
     * Depth-first search that returns the first view of the given type, counting the starting view
     * itself, or null if there is none. It is used to reach the WebView inside youtubePlayerView.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listShowsTheKeysVideosAndMarksStoredOnes() throws Exception {
        // A favourite for the third video is written before the screen opens. The wait targets its
        // saved mark because that mark may appear after the rows do.
        Thread writer = new Thread(() -> FavDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication())
                .getVideoFavDao().insertVideo(new VideoModel("fener", "vid-fener-03", "Stadium chants")));
        writer.start();
        writer.join();

        VideoMainActivity activity = openFromMenu();
        waitUntil(() -> rows(activity).get(2).findViewById(R.id.videoSaved).getVisibility() == View.VISIBLE);

        // Only the rows of the content key "fener"; the other key's row is left out.
        assertEquals(Arrays.asList("Kadikoy match night", "Derby goals", "Stadium chants"), names(activity));
        // Row 1 was never stored, so its mark stays hidden.
        assertEquals(View.GONE, rows(activity).get(1).findViewById(R.id.videoSaved).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.vdProgressBar).getVisibility());
    }

    @Test
    public void tapStoresTheVideoAndOpensItsDetail() throws Exception {
        VideoMainActivity activity = openFromMenu();
        List<VideoModel> before = stored();
        tap(activity, 0);

        assertEquals(R.id.videoDetailFragment, nav(activity).getCurrentDestination().getId());
        // The id reaches the detail as its videoId navigation argument.
        assertEquals("vid-fener-01", nav(activity).getCurrentBackStackEntry().getArguments().getString("videoId"));
        List<VideoModel> after = stored();
        before.forEach(after::remove);
        assertEquals(Arrays.asList(new VideoModel("fener", "vid-fener-01", "Kadikoy match night")), after);
    }

    @Test
    public void detailLoadsTheVideoAndShowsTheErrorMessageOnAPlayerError() {
        VideoMainActivity activity = openFromMenu();
        tap(activity, 0);

        // The player starts once the device reports a network.
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // Calling onAvailable on every registered network callback makes the device report a
        // network, which is what lets the player start.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = find(activity.findViewById(R.id.youtubePlayerView), WebView.class);
        // The player page answers through the JavaScript interface named YouTubePlayerBridge.
        // Calling its send methods directly reports the API as ready and then the player, after
        // which the detail's load call appears as the last loaded URL.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("loadVideo('vid-fener-01'"));

        // The reported error, "150" here, must produce the error_message toast.
        bridge.sendError("150");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.error_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sortUpAndBannerFollowTheDestinations() {
        VideoMainActivity activity = openFromMenu();
        View banner = activity.findViewById(R.id.bannerContainer);
        View nativeAd = activity.findViewById(R.id.nativeContainer);
        assertTrue(banner.getVisibility() == View.VISIBLE && nativeAd.getVisibility() == View.VISIBLE);

        shadowOf(activity).clickMenuItem(R.id.action_sort);
        shadowOf(Looper.getMainLooper()).idle();
        // Sorting reorders the three names alphabetically: "Derby goals" moves ahead of "Kadikoy
        // match night".
        assertEquals(Arrays.asList("Derby goals", "Kadikoy match night", "Stadium chants"), names(activity));

        tap(activity, 0);
        assertTrue(banner.getVisibility() == View.GONE && nativeAd.getVisibility() == View.GONE);

        assertTrue(activity.onSupportNavigateUp());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.start_destination, nav(activity).getCurrentDestination().getId());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertFalse(activity.isFinishing());

        assertTrue(activity.onSupportNavigateUp());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedCatalogueHidesTheSpinnerAndShowsNoVideos() {
        // Built by hand to send the real content key with a wrong apiKeyValue. A default
        // InterstitialConfig fills the moduleIntersConfigure extra that the tile would otherwise
        // supply.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoMainActivity.class)
                .putExtra("key", AppConfig.CONTENT_KEY).putExtra("apiKeyValue", "wrong key")
                .putExtra("moduleIntersConfigure", new InterstitialConfig());
        VideoMainActivity activity = Robolectric.buildActivity(VideoMainActivity.class, intent).setup().get();
        View spinner = activity.findViewById(R.id.vdProgressBar);
        // The spinner going away is the only sign that the failed load has ended, since no rows
        // ever appear to wait for.
        waitUntil(() -> spinner.getVisibility() == View.GONE);
        assertTrue(rows(activity).isEmpty());
    }
}
