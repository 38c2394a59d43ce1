/*
 * Hosts the music module and keeps its content key and backend key in companion fields that
 * outlive the activity. onCreate reads the launch extras and sets up the backend client, the song
 * store and the downloader. It then shows the navigation layout and ties the action bar to it.
 * Screens ask the activity for the key and the ad helper, and route detail actions through
 * runAfterAd.
 */
package com.music

import ads.MusicAdHelper
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import app.music.ApiClient
import app.music.LayoutRes
import com.downloader.PRDownloader
import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.R
import io.paperdb.Paper

/**
 * The music module: the song list and the song detail in one navigation graph. Opened with the
 * content key ("key"), the backend key ("apiKeyValue") and the module's ad helper
 * ("moduleIntersConfigure").
 */
class MusicMainActivity : AppCompatActivity() {

    /** The content key the song list is filtered by. */
    val selectedKey: String?
        get() = currentKey

    var nativeAdHelper: MusicAdHelper? = null
        private set

    fun getAdHelper(): MusicAdHelper? = nativeAdHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opened again from the playback notification, without extras, it keeps the last ones.
        intent.getStringExtra("key")?.let { currentKey = it }
        intent.getStringExtra("apiKeyValue")?.let { currentApiKey = it }
        // The safe cast means a missing or different extra yields a new helper, so nativeAdHelper
        // is never null after onCreate.
        nativeAdHelper = intent.getSerializableExtra("moduleIntersConfigure") as? MusicAdHelper ?: MusicAdHelper()
        // The backend client, the song store and the downloader exist before the list asks.
        ApiClient.init(this, currentApiKey)
        Paper.init(this)
        PRDownloader.initialize(this)
        // The layout must be set before navController is called, since the nav host fragment is
        // looked up by id.
        setContentView(LayoutRes.layoutMain)
        setupActionBarWithNavController(navController())
    }

    override fun onSupportNavigateUp(): Boolean = navController().navigateUp() || super.onSupportNavigateUp()

    private fun navController(): NavController =
        (supportFragmentManager.findFragmentById(R.id.music_nav_host) as NavHostFragment).navController

    /** Opens the detail screen once the interstitial ad, if any, is closed. */
    fun openDetail(open: () -> Unit) = runAfterAd(open)

    /** Runs a detail action once the interstitial ad, if any, is closed. */
    fun runAfterAd(action: () -> Unit) {
        nativeAdHelper?.showInterstitial(this, action) ?: action()
    }

    /** Called when the detail screen closes; the ad stand-in shows nothing then. */
    fun onDetailClosed() = Unit

    /** Called when the song list is shown again; the ad stand-in shows nothing then. */
    fun onFragmentResumed() = Unit

    companion object {
        /**
         * These live in the companion, so every instance in the process shares them, and they
         * reset only when the process ends.
         */
        private var adShown = false
        private var currentKey: String? = null
        /**
         * Empty until a launch supplies a key; ApiClient is initialised with whatever value is
         * held.
         */
        private var currentApiKey = ""

        /** Whether the list's first ad load has been asked for in this process. */
        fun isAdShown() = adShown

        fun setAdShown(shown: Boolean) {
            adShown = shown
        }

        fun launch(context: Context, key: String, apiKeyValue: String, adHelper: MusicAdHelper) {
            val intent = Intent(context, MusicMainActivity::class.java)
            intent.putExtra("key", key)
            intent.putExtra("apiKeyValue", apiKeyValue)
            intent.putExtra("moduleIntersConfigure", adHelper)
            context.startActivity(intent)
        }
    }
}
