/*
 * Robolectric tests drive the wallpaper module through its screens. Setup starts the catalogue
 * server and clears FavDatabase's instance. It then opens WallpaperMainActivity with the intent
 * the menu's WALLPAPER tile launches. Helpers step the main looper until a condition holds, and
 * reach grid cells by adapter position. They read favourites from the database with plain SQL.
 * They also learn which image the detail shows by pressing save and reading the URL of the new
 * download request. Glide is torn down after every test.
 */
package com.prisanex

import android.app.DownloadManager
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.themes.ThemeCategory
import catalogue.CatalogueServer
import com.bumptech.glide.Glide
import com.burhanrashid52.photoediting.EditImageActivity
import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.R
import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.SecondActivity
import com.prisanex.room.classic.FavDatabase
import com.prisanex.ui.detail.WallpaperDetailFragment
import com.prisanex.ui.fav.FavouriteFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WallpaperModuleTest {
    /**
     * A getter, so each use fetches the current test's application.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: WallpaperMainActivity
    private val base get() = util.AppConfig.baseUrl + "files/wallpaper/"
    /**
     * The four expected image URLs in catalogue order, e.g. base + "navy.png" first; tests index
     * it like the grid.
     */
    private val fener get() = listOf("navy", "yellow", "sky", "green").map { "$base$it.png" }

    @Before
    fun openFromMenu() {
        CatalogueServer.ensureStarted()
        // Clearing FavDatabase's instance before the screen opens keeps each test's favourites
        // apart.
        FavDatabase.setInstance(null)
        val menu = Robolectric.buildActivity(SecondActivity::class.java).setup().get()
        menu.open(ThemeCategory.WALLPAPER)
        val intent = shadowOf(menu).nextStartedActivity
        activity = Robolectric.buildActivity(WallpaperMainActivity::class.java, intent).setup().get()
    }

    @After
    fun tearDown() = Glide.tearDown()

    /**
     * Polls with a 10 s wall-clock deadline. Each round advances the looper by 20 ms, checks, and
     * sleeps 20 ms, and check throws IllegalStateException once the deadline passes.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    /**
     * Answers whichever screen currently holds recycler_view, either the catalogue grid or the
     * favourites list.
     */
    private fun grid(): RecyclerView = activity.findViewById(R.id.recycler_view)!!

    /**
     * Waits until the holder for that adapter position is bound and laid out, then finds the view
     * inside it.
     */
    private fun cell(position: Int, id: Int): View {
        waitFor("cell $position") { grid().findViewHolderForAdapterPosition(position) != null }
        return grid().findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)!!
    }

    /**
     * The last child fragment of the nav host is the screen on top.
     */
    private fun current(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.wallpaper_nav_host)!!.childFragmentManager.fragments.last()

    /**
     * Queries the favourites table directly and answers imageSource values in row order. The
     * sequence ends when moveToNext fails, and use closes the cursor.
     */
    private fun favourites(): List<String> =
        FavDatabase.getDatabase(context).openHelper.readableDatabase
            .query("SELECT imageSource FROM wallpaper_fav_table").use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }

    private fun openDetail(position: Int): WallpaperDetailFragment {
        // Waits for all four items, so every position a test opens exists.
        waitFor("grid") { grid().adapter!!.itemCount == fener.size }
        cell(position, R.id.image).performClick()
        waitFor("detail") { current() is WallpaperDetailFragment && current().view != null }
        return current() as WallpaperDetailFragment
    }

    /**
     * Idling after the click runs whatever the click posted before the test goes on.
     */
    private fun click(id: Int) {
        view<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Saves the image shown and answers with the save's download request. */
    private fun savedRequest(): DownloadManager.Request {
        val manager = shadowOf(context.getSystemService(DownloadManager::class.java))
        val before = manager.requestCount
        click(R.id.button_save)
        assertEquals(before + 1, manager.requestCount)
        return (0L..manager.requestCount).mapNotNull { manager.getRequest(it) }.last()
    }

    private fun swipe(dx: Float) {
        val image = view<View>(R.id.image_wallpaper)
        val start = SystemClock.uptimeMillis()
        // x is centred on 360: for dx = -300 the touch goes 510, 360, 210, a leftward swipe, with
        // events 20 ms apart at y 400.
        val x = 360f - dx / 2
        for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
            image.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20L, action, x + dx * i / 2, 400f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Saving is how the shown image is observed: the download request carries its URL.
     */
    private fun shownUrl() = shadowOf(savedRequest()).uri.toString()

    @Test
    fun browseShowsTheCataloguesWallpapersOfTheKey() {
        waitFor("grid") { grid().adapter!!.itemCount > 0 }
        assertEquals(fener.size, grid().adapter!!.itemCount)
        // The toolbar shows on the grid and hides in the detail.
        assertEquals(View.VISIBLE, view<View>(R.id.toolbar).visibility)
    }

    @Test
    fun heartTogglesFavouriteAndFavouritesScreenListsRemovesAndOpens() {
        cell(1, R.id.button_favourite).performClick()
        waitFor("favourite added") { favourites() == listOf(fener[1]) }
        // A cell's selected state must follow the favourite table for its image.
        waitFor("heart filled") { cell(1, R.id.button_favourite).isSelected }
        cell(2, R.id.button_favourite).performClick()
        waitFor("second heart filled") { favourites().size == 2 && cell(2, R.id.button_favourite).isSelected }
        cell(2, R.id.button_favourite).performClick()
        // A second tap removes the favourite, leaving only the first one.
        waitFor("favourite removed") { favourites() == listOf(fener[1]) }

        shadowOf(activity).clickMenuItem(R.id.action_favourite)
        waitFor("favourites screen") { current() is FavouriteFragment && grid().adapter!!.itemCount == 1 }
        cell(0, R.id.image).performClick()
        waitFor("detail") { current() is WallpaperDetailFragment && current().view != null }
        // The favourites screen's single item opens the detail of the image at catalogue index 1.
        assertEquals(fener[1], shownUrl())

        activity.onBackPressed()
        waitFor("favourites again") { current() is FavouriteFragment && current().view != null }
        cell(0, R.id.button_favourite).performClick()
        // Removing the last favourite empties the list and shows the empty text.
        waitFor("list emptied") { favourites().isEmpty() && grid().adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, view<View>(R.id.text_no_fav).visibility)
    }

    @Test
    fun detailMovesThroughTheListAndSwitchesTheFit() {
        openDetail(1)
        assertEquals(View.GONE, view<View>(R.id.toolbar).visibility)
        assertEquals(fener[1], shownUrl())
        click(R.id.button_next)
        assertEquals(fener[2], shownUrl())
        click(R.id.button_previous)
        click(R.id.button_previous)
        assertEquals(fener[0], shownUrl())
        click(R.id.button_previous)
        // Previous at index 0 stays at 0; the detail does not wrap.
        assertEquals(fener[0], shownUrl())
        // Swiping left moves to the next image and swiping right to the previous one.
        swipe(-300f)
        assertEquals(fener[1], shownUrl())
        swipe(300f)
        assertEquals(fener[0], shownUrl())

        val image = view<ImageView>(R.id.image_wallpaper)
        // The scale button toggles between CENTER_CROP and CENTER_INSIDE.
        assertEquals(ImageView.ScaleType.CENTER_CROP, image.scaleType)
        click(R.id.button_scale)
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, image.scaleType)
        click(R.id.button_scale)
        assertEquals(ImageView.ScaleType.CENTER_CROP, image.scaleType)
    }

    @Test
    fun detailListStaysTheCatalogueAfterReturningHome() {
        openDetail(0)
        activity.onBackPressed()
        waitFor("grid again") { current().view != null && current() !is WallpaperDetailFragment }
        // Opened at the last index after returning home; next stays at index 3, so the detail
        // still walks the full catalogue and does not wrap.
        openDetail(3)
        assertEquals(fener[3], shownUrl())
        click(R.id.button_next)
        assertEquals(fener[3], shownUrl())
    }

    @Test
    fun saveDownloadsToDownloadsAndReportsOnlyItsOwnCompletion() {
        openDetail(2)
        val request = shadowOf(savedRequest())
        assertEquals(Uri.parse(fener[2]), request.uri)
        // The saved file takes the URL's last segment, here "sky.png", in the Download folder.
        assertTrue(request.destination.toString().endsWith("/Download/sky.png"))
        val manager = shadowOf(context.getSystemService(DownloadManager::class.java))
        // The id of the newest request, the one the save just made.
        val id = (0L..manager.requestCount).last { manager.getRequest(it) != null }

        // Resetting first makes sure any toast seen afterwards comes from these broadcasts.
        ShadowToast.reset()
        // A completion for another id, here id + 100, must bring no toast; only the save's own id
        // does.
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 100))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowToast.getTextOfLatestToast())
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Download complete", ShadowToast.getTextOfLatestToast())
    }

    private fun setAs(choice: Int): WallpaperManager {
        click(R.id.button_set)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, choice, choice.toLong())
        waitFor("wallpaper applied") { ShadowToast.getTextOfLatestToast() == "Wallpaper applied" }
        return WallpaperManager.getInstance(context)
    }

    @Test
    fun setAsWallpaperPutsTheImageOnTheChosenScreens() {
        openDetail(0)
        val lock = shadowOf(setAs(1))
        assertTrue(lock.getBitmap(WallpaperManager.FLAG_LOCK) != null)
        assertNull(lock.getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertEquals(View.GONE, view<View>(R.id.progress_bar).visibility)

        // Resetting lets setAs wait for the second "Wallpaper applied" toast rather than the
        // first.
        ShadowToast.reset()
        val both = shadowOf(setAs(2))
        assertTrue(both.getBitmap(WallpaperManager.FLAG_SYSTEM) != null)
        // A copy of the applied image is written as set_as_wallpaper.jpg in the files directory.
        assertTrue(File(context.filesDir, "set_as_wallpaper.jpg").isFile)
    }

    @Test
    fun editOpensTheEditorOnTheCurrentImage() {
        openDetail(3)
        click(R.id.text_edit)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(EditImageActivity::class.java.name, intent.component!!.className)
        assertEquals(fener[3], intent.getStringExtra("curUrl"))
        // Building the editor with that intent checks it starts on the passed URL.
        Robolectric.buildActivity(EditImageActivity::class.java, intent).setup().get()
    }

    @Test
    fun shareOffersTheDownloadedImageToOtherApps() {
        openDetail(1)
        click(R.id.button_share)
        waitFor("share sheet") { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("${context.packageName}.fileProvider", uri.authority)
        // The image is written to wallpaper.jpg in the files directory before sharing and is sent
        // with a read grant through the file provider.
        assertTrue(File(context.filesDir, "wallpaper.jpg").length() > 0)
        assertFalse(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION == 0)
    }
}
