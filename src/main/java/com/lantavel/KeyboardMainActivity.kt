/*
 * Hosts the keyboard app's navigation graph and sets itself up from the launch Intent that start
 * builds. onCreate initialises Paper, the settings and the shared ViewModel, then inflates the
 * layout and wires the toolbar to the NavController. It then reads the extras in turn: base URL,
 * target screen, API key and ad configuration. Process-wide flags sit in the companion object.
 * showAdThen lets other code run an action behind an interstitial when one is configured.
 */
package com.lantavel

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import bc.ApiKeyStore
import cc.ActivityKeyboardMainBinding
import io.paperdb.Paper
import app.settings.KeyboardSettings
import shared.ShareViewModel
import yc.ModuleIntersConfigure
import zb.ToolbarIcons
import zb.ToolbarStyle
import res.ViewIds
import utils.MusicToasts

class KeyboardMainActivity : AppCompatActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var prefManager: KeyboardSettings
    private lateinit var navController: NavController

    private lateinit var binding: ActivityKeyboardMainBinding
    private var moduleIntersConfigure: ModuleIntersConfigure? = null
    private lateinit var shareViewModel: ShareViewModel

    /**
     * Companion fields are static, so every instance shares them and they outlive recreation of
     * the activity within the process.
     */
    companion object {
        @JvmStatic
        private var openKey: String = ""

        @JvmStatic
        private var isAdShowing: Boolean = false

        /**
         * While true, each window focus change, gained or lost, shows a toast and tells
         * ShareViewModel an IME was picked.
         */
        var isPickingIME :Boolean = false

        fun isAdShowing(): Boolean {
            return isAdShowing
        }

        fun setAdShowing(isAdShowing: Boolean) {
            KeyboardMainActivity.isAdShowing = isAdShowing
        }

        fun getOpenKey(): String {
            return openKey
        }

        /**
         * With the default null openKeyboard, onCreate matches no branch and stays on the start
         * destination; the ad config is read back with getSerializableExtra.
         */
        fun start(
            context: Context, key: String, apiKeyValue: String?, openKeyboard: String? = null ,moduleAdsConfigure: ModuleIntersConfigure
        ) {
            val intent = Intent(context, KeyboardMainActivity::class.java)
            intent.putExtra("OPEN_KEYBOARD", openKeyboard)
            intent.putExtra("key", key)
            intent.putExtra("apiKeyValue", apiKeyValue)
            intent.putExtra("moduleIntersConfigure", moduleAdsConfigure)
            context.startActivity(intent)
        }
    }


    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paper is initialised before any other step here that may use its storage.
        Paper.init(this)
        prefManager = KeyboardSettings(this@KeyboardMainActivity)
        shareViewModel = ViewModelProvider(this).get(ShareViewModel::class.java)



        // Inflate the layout
        binding = ActivityKeyboardMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // Must follow setContentView: before inflation the nav host fragment does not exist and
        // the cast would throw.
        navController = (supportFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment)
            .findNavController()
        binding.toolbar.setTitleTextAppearance(this, ToolbarStyle.titleText)
        binding.toolbar.visibility = View.GONE

        // Only the start destination counts as top level; the fallback returns false so an
        // impossible navigate-up defers to super.
        appBarConfiguration = AppBarConfiguration(setOf(ViewIds.startDestination), null) { false }
        setupActionBarWithNavController(navController, appBarConfiguration)

        // start never puts base_url, so the saved URL only changes when another caller supplies
        // one.
        intent.getStringExtra("base_url")?.let {
            prefManager.setBaseUrl(it)
        }

        // An unknown or missing OPEN_KEYBOARD value navigates nowhere.
        intent?.let {
            when (it.getStringExtra("OPEN_KEYBOARD")) {
                "OPEN_TEXT_FRAGMENT" -> {
                    navController.navigate(ViewIds.defaultMessageFragment)
                }

                "OPEN_LANGUAGE_FRAGMENT" -> {
                    navController.navigate(ViewIds.languagesFragment)
                }

                "OPEN_DETAIL_FRAGMENT" -> {
                    navController.navigate(ViewIds.detailFragment)
                }
            }
        }
        // A missing apiKeyValue stores an empty string, replacing any key saved earlier.
        val apiKey = intent.getStringExtra("apiKeyValue") ?: ""
        ApiKeyStore.setApiKey(this, apiKey)
        moduleIntersConfigure = intent?.let {
            // API 33 adds the type-checked overload; older versions cast with as?, so a wrong type
            // gives null instead of throwing.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializableExtra("moduleIntersConfigure", ModuleIntersConfigure::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra("moduleIntersConfigure") as? ModuleIntersConfigure
            }
        }

        // openKey is updated only when an ad config arrived; otherwise it keeps what an earlier
        // launch left in the companion.
        moduleIntersConfigure?.let {
            readOpenKeyExtra()
        }
    }

    private fun readOpenKeyExtra() {
        // A null key leaves openKey as it was.
        intent.getStringExtra("key").let {
            if (it != null) {
                openKey = it
            }
        }
    }

    /**
     * Pops the nav back stack first and falls back to default handling only if that fails.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }
    
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if(isPickingIME){
            val s = "isPickingIME:${isPickingIME}"
            MusicToasts.show(s)
            shareViewModel.notifyImePicked(true)
        }
    }
    
    /**
     * With a config, afterAd runs from the ad's callback; without one it runs at once on the
     * calling thread.
     */
    fun showAdThen(afterAd: () -> Unit) {
        val helper = moduleIntersConfigure
        if (helper != null) {
            helper.showAd { afterAd() }
        } else afterAd()
    }

    fun getModuleIntersConfigure(): ModuleIntersConfigure? = moduleIntersConfigure

    /**
     * Does nothing when no support action bar is set.
     */
    fun setupActionBar() {
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setHomeAsUpIndicator(ToolbarIcons.homeIndicator)
        }
    }
}
