/*
 * Hosts the GIF module and keeps its mode and API key in companion fields that its screens read.
 * onCreate copies the launch extras into those fields and keeps the ad helper, then shows the
 * layout whose navigation host handles Up. Screens route taps through runAfterAd, which shows an
 * interstitial first when a helper was passed.
 */
package com.landeza

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import gif.R

/**
 * The GIF module, in GIF mode or sticker mode: the list of tabs, the favourites and the detail.
 * The GIF API key comes as "apiKeyValue", the ad helper as "moduleIntersConfigure".
 */
class GifMainActivity : AppCompatActivity() {
    private var adHelper: GifAdHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // These are set before super.onCreate, so fragments restored there already see this
        // launch's mode and key; a missing mode extra means GIF mode.
        isGifMode = intent.getBooleanExtra(EXTRA_GIF_MODE, true)
        // A missing key keeps the value from an earlier launch in this process.
        searchSource = intent.getStringExtra("apiKeyValue") ?: searchSource
        adHelper = intent.getSerializableExtra("moduleIntersConfigure") as GifAdHelper?
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gif_main)
        setSupportActionBar(findViewById(R.id.toolbar))
    }

    fun getNativeAdHelper(): GifAdHelper? = adHelper

    fun runAfterAd(action: () -> Unit) {
        // Without a helper the action runs at once; with one, the helper is given the action to
        // run.
        adHelper?.showInterstitial(this, action) ?: action()
    }

    fun runAction(action: () -> Unit) = runAfterAd(action)

    fun onListViewCreated() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun onFavouritesShown() {
        supportActionBar?.setTitle(R.string.gif_favourites)
    }

    /** The tabs' titles, and the queries that they load, index for index. */
    fun getTabTitles(): Array<String> = resources.getStringArray(R.array.gif_tab_titles)

    fun getTabQueries(): Array<String> = resources.getStringArray(R.array.gif_tab_queries)

    override fun onSupportNavigateUp(): Boolean =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.navigateUp()
            || super.onSupportNavigateUp()

    companion object {
        const val EXTRA_GIF_MODE = "isGifMode"

        /** GIF mode (GIF search) or sticker mode (sticker search). */
        var isGifMode = true

        /** The GIF API key. */
        var searchSource = ""

        fun start(context: Context, isGifMode: Boolean, apiKeyValue: String, adHelper: GifAdHelper) {
            context.startActivity(
                Intent(context, GifMainActivity::class.java).putExtra(EXTRA_GIF_MODE, isGifMode)
                    .putExtra("apiKeyValue", apiKeyValue).putExtra("moduleIntersConfigure", adHelper)
            )
        }
    }
}
