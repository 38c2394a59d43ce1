/*
 * Shows the main menu as a two-column grid and opens the feature module of the tapped tile.
 * onCreate starts remote config, builds the grid and routes Back to an exit dialog. On a fresh
 * start it either opens the module named by the notification's menu key or counts a visit toward a
 * rating request. open passes the shared content key and API key, with a module-specific ad
 * helper, to each module's start method.
 */
package com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb

import android.os.Bundle
import androidx.activity.addCallback
import ads.MusicAdHelper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rating.ExitDialogFragment
import app.rating.RateDialogFragment
import app.rating.RatePrefManager
import app.themes.AdDefaults
import app.themes.RemoteConfigHelper
import app.themes.ThemeAdapter
import app.themes.ThemeCategory
import ads.AdsManager
import ads.ModuleAdsConfigure
import com.prisanex.WallpaperMainActivity
import com.talvador.activity.CallMainActivity
import com.landeza.GifAdHelper
import com.landeza.GifMainActivity
import com.zenvafen.ChargeMainActivity
import com.zenvafen.ads.ChargeAdsConfigure
import com.video.VideoMainActivity
import interstitial.InterstitialConfig
import com.lantavel.KeyboardMainActivity
import com.music.MusicMainActivity
import util.AppConfig
import yc.ModuleIntersConfigure

/** The main menu: one tile for each feature module, in ThemeCategory's order. */
class SecondActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RemoteConfigHelper.INSTANCE.initRemoteConfig(this, AdDefaults.getDefaults())
        val list = RecyclerView(this)
        // Two columns; the adapter calls open with the tapped tile's category.
        list.layoutManager = GridLayoutManager(this, 2)
        list.adapter = ThemeAdapter { open(it) }
        setContentView(list)
        // Back asks before leaving the app; its Exit finishes the menu.
        onBackPressedDispatcher.addCallback(this) {
            ExitDialogFragment.Companion(null).show(this@SecondActivity, ModuleAdsConfigure()) { finish() }
        }
        // A recreated activity skips this block, so a rotation neither reopens the module nor
        // counts another visit.
        if (savedInstanceState == null) {
            // The key is a tile's position, which is its ThemeCategory ordinal; -1 means none.
            val menuKey = intent.getIntExtra("notif_menu_key", -1)
            // getOrNull turns -1 or any out-of-range key into null, so a stray key falls through
            // to the visit count instead of throwing; a launch that opens a module is not counted.
            ThemeCategory.values().getOrNull(menuKey)?.let { open(it) } ?: countVisitForRating()
        }
    }

    /** Every fener_rate_freq-th visit asks for a rating, until the user has rated. */
    private fun countVisitForRating() {
        val prefs = RatePrefManager(this)
        // Once the user has rated, visits are no longer counted.
        if (prefs.isAlreadyRated) return
        prefs.curRateCount = prefs.curRateCount + 1
        val frequency = AdDefaults.INSTANCE.rateFrequency
        // With a frequency of 3, the counts 3, 6 and 9 show the dialog; a frequency of 0 or less
        // never shows it, which also keeps % from dividing by zero.
        if (frequency > 0 && prefs.curRateCount % frequency == 0) {
            RateDialogFragment(this).show()
        }
    }

    /** Opens the module of a tile; the content key is the one setting every module filters by. */
    fun open(category: ThemeCategory) {
        val key = AppConfig.CONTENT_KEY
        val apiKey = AppConfig.apiKey
        when (category) {
            ThemeCategory.WALLPAPER -> WallpaperMainActivity.start(this, key, apiKey, AdsManager())
            ThemeCategory.MUSIC -> MusicMainActivity.launch(this, key, apiKey, MusicAdHelper())
            ThemeCategory.KEYBOARD -> KeyboardMainActivity.start(this, key, apiKey, null, ModuleIntersConfigure())
            ThemeCategory.CALL_SCREEN -> CallMainActivity.start(this, key, apiKey, ModuleAdsConfigure())
            ThemeCategory.CHARGING -> ChargeMainActivity.start(this, key, apiKey, ChargeAdsConfigure())
            // GIFS and STICKERS open the same activity, told apart by the mode flag; this module
            // receives the API key but not the content key.
            ThemeCategory.GIFS -> GifMainActivity.start(this, true, apiKey, GifAdHelper())
            ThemeCategory.STICKERS -> GifMainActivity.start(this, false, apiKey, GifAdHelper())
            ThemeCategory.VIDEO -> VideoMainActivity.launch(this, key, apiKey, InterstitialConfig())
        }
    }
}
