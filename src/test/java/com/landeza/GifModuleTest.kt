/*
 * Drives the GIF module end to end. Each test opens GifMainActivity from the menu's tile and polls
 * with waitFor until asynchronous loads show up. Titles are checked through the adapter's snapshot
 * rather than the laid-out rows. The favourites database is a shared instance that is closed and
 * cleared after every test, and views are looked up afresh after each navigation because the
 * detail and favourites screens replace them.
 */
package com.landeza

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.themes.ThemeCategory
import catalogue.CatalogueServer
import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.SecondActivity
import com.landeza.room.FavDatabase
import gif.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GifModuleTest {

    @Before
    fun startServer() = CatalogueServer.ensureStarted()

    @After
    fun closeDatabase() {
        FavDatabase.getInstance()?.close()
        // Clearing the holder after closing keeps the next test from getting this closed instance
        // back.
        FavDatabase.setInstance(null)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Up to 300 rounds of idling plus a 20 ms sleep, about six seconds in all. The sleep gives
        // other threads time to post their results, and since repeat is inline, the return leaves
        // waitFor itself.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("never: $what")
    }

    /** Opens the module from the menu's tile, as the user does. */
    private fun open(tile: ThemeCategory): GifMainActivity {
        val menu = Robolectric.buildActivity(SecondActivity::class.java).setup().get()
        menu.open(tile)
        val intent = shadowOf(menu).nextStartedActivity
        // Building GifMainActivity with the intent the tile produced carries the extras that tell
        // GIF mode from sticker mode.
        return Robolectric.buildActivity(GifMainActivity::class.java, intent).setup().get()
    }

    private fun GifMainActivity.list() = findViewById<RecyclerView>(R.id.gifs)!!

    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    private fun GifMainActivity.titles(): List<String> {
        val adapter = list().adapter as gif.GifContentAdapter
        // Titles come from the items the adapter holds so far, not from rows on screen, so items
        // not yet laid out still count.
        return adapter.snapshot().items.map { it.title }
    }

    @Test
    fun tabsPageThroughTheirQueryInGifAndStickerMode() {
        val activity = open(ThemeCategory.GIFS)
        val tabs = activity.findViewById<RecyclerView>(R.id.tabs)!!
        waitFor("two pages of the first tab") { activity.titles().size == 25 }
        assertEquals(listOf("Fenerbahçe", "Goals", "Love", "Funny", "Hello"),
            (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() })
        // Each title picks its word by index modulo 4, so 1 gives "Fener love 1", 3 gives "Fener
        // hello 3" and 4 gives "Fener goal 4".
        assertEquals((1..25).map { "Fener " + listOf("goal", "love", "funny", "hello")[it % 4] + " " + it }, activity.titles())

        tabs.row(4).performClick()
        waitFor("the Hello tab") { activity.titles().lastOrNull() == "Cat says hello" }
        // The Hello tab has finished loading once its last title appears; its first two titles are
        // the hello items 3 and 7 from the first tab's pattern.
        assertEquals(listOf("Fener hello 3", "Fener hello 7"), activity.titles().take(2))

        val stickers = open(ThemeCategory.STICKERS)
        waitFor("stickers") { stickers.titles().isNotEmpty() }
        assertEquals("Stickers", stickers.supportActionBar!!.title)
        assertTrue(stickers.titles().all { it.startsWith("Sticker ") })
    }

    private fun GifMainActivity.fav(position: Int) = list().row(position).findViewById<View>(R.id.fav)!!

    @Test
    fun favouriteControlTogglesTheRowAndTheFavouritesOpenTheDetail() {
        val activity = open(ThemeCategory.GIFS)
        waitFor("the first page") { activity.titles().isNotEmpty() && activity.list().childCount > 0 }
        activity.fav(0).performClick()
        // Each click flips the stored state and the control's selection follows it, so three
        // clicks end with the favourite stored.
        waitFor("the favourite stored") { activity.fav(0).isSelected }
        activity.fav(0).performClick()
        waitFor("the favourite removed") { !activity.fav(0).isSelected }
        activity.fav(0).performClick()
        waitFor("the favourite stored again") { activity.fav(0).isSelected }

        shadowOf(activity).clickMenuItem(R.id.action_fav)
        // A lambda re-finds the favourites list on every call, since going to the detail and back
        // replaces its views.
        val favourites = { activity.findViewById<RecyclerView>(R.id.lessonRecycler) }
        waitFor("the favourites list") { favourites()?.childCount == 1 }
        assertEquals("Favourites", activity.supportActionBar!!.title)
        favourites()!!.row(0).performClick()
        waitFor("the detail") { activity.findViewById<TextView>(R.id.titleTxt) != null }
        assertEquals("Fener love 1", activity.findViewById<TextView>(R.id.titleTxt)!!.text.toString())

        activity.onSupportNavigateUp()
        waitFor("the favourites again") { favourites()?.childCount == 1 }
        // The preview control in a favourites row takes that favourite off; with the only one
        // gone, the empty text shows.
        favourites()!!.row(0).findViewById<View>(R.id.preview)!!.performClick()
        waitFor("the favourite taken off") { activity.findViewById<View>(R.id.textNoFavourites)!!.visibility == View.VISIBLE }
    }

    @Test
    fun detailShowsTheGifAndSavesAndSharesIt() {
        val activity = open(ThemeCategory.GIFS)
        waitFor("the first page") { activity.titles().isNotEmpty() && activity.list().childCount > 0 }
        activity.list().row(0).performClick()
        waitFor("the detail") { activity.findViewById<TextView>(R.id.titleTxt) != null }
        assertEquals("Fener love 1", activity.findViewById<TextView>(R.id.titleTxt)!!.text.toString())

        activity.findViewById<View>(R.id.downloadBtn)!!.performClick()
        val saved = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Fener love 1.gif")
        waitFor("the saved GIF") { saved.isFile }
        // A GIF file begins with the six bytes GIF89a, so this checks that real GIF data was
        // written.
        assertEquals("GIF89a", String(saved.readBytes().copyOf(6)))

        activity.findViewById<View>(R.id.shareBtn)!!.performClick()
        var chooser: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept in
        // chooser rather than read twice.
        waitFor("the share chooser") { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/gif", send.type)
        val uri = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        // The stream goes through the app's file provider, and the shared bytes are written to
        // share.gif in the cache's gifs folder.
        assertEquals(activity.packageName + ".fileProvider", uri.authority)
        assertEquals("GIF89a", String(File(activity.cacheDir, "gifs/share.gif").readBytes().copyOf(6)))
    }
}
