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
        FavDatabase.setInstance(null)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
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
        return Robolectric.buildActivity(GifMainActivity::class.java, intent).setup().get()
    }

    private fun GifMainActivity.list() = findViewById<RecyclerView>(R.id.gifs)!!

    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    private fun GifMainActivity.titles(): List<String> {
        val adapter = list().adapter as gif.GifContentAdapter
        return adapter.snapshot().items.map { it.title }
    }

    @Test
    fun tabsPageThroughTheirQueryInGifAndStickerMode() {
        val activity = open(ThemeCategory.GIFS)
        val tabs = activity.findViewById<RecyclerView>(R.id.tabs)!!
        waitFor("two pages of the first tab") { activity.titles().size == 25 }
        assertEquals(listOf("Fenerbahçe", "Goals", "Love", "Funny", "Hello"),
            (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() })
        assertEquals((1..25).map { "Fener " + listOf("goal", "love", "funny", "hello")[it % 4] + " " + it }, activity.titles())

        tabs.row(4).performClick()
        waitFor("the Hello tab") { activity.titles().lastOrNull() == "Cat says hello" }
        assertEquals(listOf("Fener hello 3", "Fener hello 7"), activity.titles().take(2))

        val stickers = open(ThemeCategory.STICKERS)
        waitFor("stickers") { stickers.titles().isNotEmpty() }
        assertEquals("Stickers", stickers.supportActionBar!!.title)
        assertTrue(stickers.titles().all { it.startsWith("Sticker ") })
    }
}
