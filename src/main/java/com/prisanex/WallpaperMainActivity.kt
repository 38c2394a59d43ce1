/*
 * Hosts a navigation graph under a toolbar and reads the launch extras that the companion `start`
 * method writes: a key, an API key, and a serializable `AdsManager`. In `onCreate` the API key is
 * stored in `ApiKeyStore` and a banner is shown in the bottom layout. The destination listener
 * hides the toolbar on `gestureFragment`. Back and up on `wallpaperHomeFragment2` finish the
 * activity. Hosted screens call `getKey`, `setupActionBar` and `showInterstitialThen`, which
 * depend on the extras `onCreate` has already read.
 */
package com.prisanex

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import ads.AdsManager
import api.ApiKeyStore
import databinding.ActivityMainBinding
import resources.R

class WallpaperMainActivity : AppCompatActivity(), NavController.OnDestinationChangedListener {
    /**
     * Inflated on first access, which is `setContentView` in `onCreate`, so every later use sees
     * the same view tree.
     */
    private val binding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }
    private var key: String? = null
    private var apiKey: String? = null
    var adsManager: AdsManager? = null
        private set

    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        binding.toolbar.setTitleTextAppearance(this, R.style.WallpaperToolbarTitle)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.wallpaper_nav_host) as NavHostFragment
        navController = navHostFragment.findNavController()
        navController.addOnDestinationChangedListener(this)

        // Built from the graph, so only its start destination counts as top-level. There is no
        // drawer, and a failed up navigation is not handled further because the fallback returns
        // false.
        appBarConfiguration = AppBarConfiguration
            .Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        key = intent.getStringExtra("key")
        apiKey = intent.getStringExtra("apiKeyValue")
        // A missing extra is stored as an empty string through `orEmpty`, not skipped.
        ApiKeyStore.save(this, apiKey.orEmpty())
        // API 33 and above use the typed overload. Older versions cast with `as?`, so a missing or
        // wrongly typed extra leaves `adsManager` null, and ads are then skipped.
        adsManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra("moduleIntersConfigure", AdsManager::class.java)
        } else {
            intent?.getSerializableExtra("moduleIntersConfigure") as? AdsManager
        }
        showBannerAd()
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // The listener fires on every destination change, so each destination other than the
        // detail turns the toolbar back on.
        binding.toolbar.visibility = when (destination.id) {
            R.id.gestureFragment -> View.GONE
            else -> View.VISIBLE
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // On the first screen, up behaves like back
        if (navController.currentDestination?.id == R.id.wallpaperHomeFragment2) {
            // This finishes the activity, yet `navigateUp` below still runs afterwards.
            onBackPressed()
        }

        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        val currentDestination = navController.currentDestination
        // On the first screen the activity finishes instead of popping the back stack.
        if (currentDestination?.id == R.id.wallpaperHomeFragment2) {
            // Finish when back on the first screen
            finish()
        } else {
            super.onBackPressed()
        }
    }

    fun getKey(): String? {
        return key
    }

    /**
     * Called by hosted screens to show the back arrow with the AppCompat back drawable.
     */
    fun setupActionBar() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_material)
        }
    }

    fun showBannerAd() {
        adsManager?.showBanner(this, binding.layoutBottomBanner)
    }

    /**
     * Shows the interstitial ad (if configured) and then runs [afterInters].
     * Without an ads configuration, [afterInters] runs directly.
     */
    fun showInterstitialThen(afterInters: () -> Unit) {
        adsManager?.showInterstitial(afterInters) ?: afterInters()
    }

    companion object {
        /**
         * The three extra names here must match the ones `onCreate` reads. `moduleAdsConfigure` is
         * passed to `putExtra` as a Serializable.
         */
        fun start(context: Context, key: String, apiKey: String?, moduleAdsConfigure: AdsManager) {
            val intent = Intent(context, WallpaperMainActivity::class.java).apply {
                putExtra("key", key)
                putExtra("apiKeyValue", apiKey)
                putExtra("moduleIntersConfigure", moduleAdsConfigure)
            }
            context.startActivity(intent)
        }
    }
}
