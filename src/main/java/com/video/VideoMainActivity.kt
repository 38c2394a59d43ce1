/*
 * Hosts a navigation-graph screen, reading a key, an API key and a serializable interstitial
 * config from the Intent that launch builds. onCreate stores the two strings in companion fields
 * and passes the API key to AdsSetup. It then ties the NavController to the action bar and
 * registers this activity as destination listener before reading the config. Each destination
 * change shows or hides the banner and native containers. runAfterInterstitial routes a callback
 * through the config's showThen when a config exists.
 */
package com.video

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import ads.AdsSetup
import databinding.VideoMainBinding
import interstitial.InterstitialConfig
import videoui.R

class VideoMainActivity : AppCompatActivity(), NavController.OnDestinationChangedListener {

    private lateinit var binding: VideoMainBinding
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var navController: NavController
    private var interstitialConfig: InterstitialConfig? = null

    companion object {
        /**
         * These are companion fields, so they outlive any one activity and are shared by all
         * instances of it.
         */
        private var currentKey: String = ""
        private var currentApiKey: String = ""

        fun getCurrentKey() = currentKey

        fun launch(
            context: Context,
            key: String,
            apiKeyValue: String,
            moduleAdsConfigure: InterstitialConfig,
        ) {
            val intent = Intent(context, VideoMainActivity::class.java)
            intent.putExtra("key", key)
            intent.putExtra("apiKeyValue", apiKeyValue)
            intent.putExtra("moduleIntersConfigure", moduleAdsConfigure)
            context.startActivity(intent)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // On the start destination an up press closes the activity instead of navigating back
        // inside the graph.
        if (navController.currentDestination?.id == R.id.start_destination) {
            finish()
            return true
        }
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setTitleTextAppearance(this, R.style.ToolbarTextAppearance)
        binding.toolbar.isGone = true

        // A missing extra leaves the value stored by an earlier launch in place rather than
        // clearing it.
        intent.getStringExtra("key")?.let {
            currentKey = it
        }

        intent.getStringExtra("apiKeyValue")?.let {
            currentApiKey = it
        }

        // This passes the companion field, so the key sent to AdsSetup can be one kept from a
        // previous launch.
        AdsSetup.setApiKey(this, currentApiKey)

        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.findNavController()
        navController.addOnDestinationChangedListener(this)
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        setupActionBarWithNavController(navController, appBarConfiguration)

        interstitialConfig = intent?.let {
            // From API 33 the typed getSerializableExtra is used. Older versions use the untyped
            // call with a safe cast, so a value of another type gives null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getSerializableExtra(
                    "moduleIntersConfigure",
                    InterstitialConfig::class.java
                )
            else
                (it.getSerializableExtra("moduleIntersConfigure") as? InterstitialConfig)
        }

        initViews()
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // A null argument bundle gives false, and so does a bundle without the key, since
        // getBoolean defaults to false.
        val showBanner = arguments?.getBoolean("showBanner") ?: false

        binding.bannerContainer.isVisible = showBanner
        binding.nativeContainer.isVisible = showBanner
    }

    private fun initViews() {
        // Init views here if needed
    }

    fun getInterstitialConfig(): InterstitialConfig? {
        return interstitialConfig
    }

    fun setupActionBar() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(R.drawable.video_ic_back)
        }
    }

    /**
     * With no config the callback runs at once. Otherwise it runs only when showThen calls it
     * back.
     */
    fun runAfterInterstitial(afterInters: () -> Unit) {
        interstitialConfig?.let {
            it.showThen {
                afterInters.invoke()
            }
        } ?: afterInters.invoke()
    }
}
