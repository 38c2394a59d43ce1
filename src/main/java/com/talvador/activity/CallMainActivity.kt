/*
 * Hosts the call-screen navigation graph and holds the values its fragments read back. onCreate
 * reads a key, an API key value and a serializable ad configuration from the launching intent, and
 * starts the ad SDK with the API key. It then wires the toolbar to the NavController so that only
 * the home destination has no up arrow. Fragments use interstitialConfigure and callKey, and use
 * showAdThen to run an action after an interstitial, or at once when no configuration arrived. The
 * companion start method writes the same three extra names that onCreate reads, so the two must
 * change together, and getContacts exposes a fixed preset list.
 */
package com.talvador.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupActionBarWithNavController
import ads.ModuleAdsConfigure
import app.callscreen.R
import contacts.PresetContact
import databinding.ActivityCallMainBinding
import sdk.AdSdk

class CallMainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCallMainBinding
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Null when the intent carried no ModuleAdsConfigure under "moduleIntersConfigure". Other
     * classes can read it, but only onCreate assigns it.
     */
    var interstitialConfigure: ModuleAdsConfigure? = null
        private set

    /**
     * Holds the "key" extra, or null if the launching intent left it out.
     */
    var callKey: String? = null
        private set

    private var apiKeyValue: String? = null

    override fun onSupportNavigateUp(): Boolean {
        val currentDestId = navController.currentDestination?.id
        // Navigating up from the top-level destination closes the screen.
        if (currentDestId == R.id.callHomeFragment) {
            // The activity finishes on the home destination, yet navigateUp below is still
            // evaluated and its result returned.
            finish()
        }
        // True when the graph could pop a destination. The fallback listener built in onCreate
        // returns false, which leaves the decision to super.
        return NavigationUI.navigateUp(
            navController,
            appBarConfiguration
        ) || super.onSupportNavigateUp()
    }

    /**
     * Does nothing before setSupportActionBar runs in onCreate, because supportActionBar is null
     * until then.
     */
    fun configureActionBar() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_back)
        }
    }

    /**
     * Without a configuration, afterAd runs synchronously. With one, it runs inside showAd's
     * callback, so its timing depends entirely on ModuleAdsConfigure.
     */
    fun showAdThen(afterAd: () -> Unit) {
        val helper = interstitialConfigure
        if (helper != null) {
            helper.showAd { afterAd() }
        } else {
            afterAd()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Toast.makeText(this, "<23 not supported", Toast.LENGTH_SHORT).show()
            finish()
        }

        callKey = intent.getStringExtra("key")
        apiKeyValue = intent.getStringExtra("apiKeyValue")
        // A missing extra is passed on as an empty string, so initialize always receives a
        // non-null argument.
        AdSdk.initialize(this, apiKeyValue ?: "")

        binding = ActivityCallMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setTitleTextAppearance(this, R.style.toolbar_title_style)
        // Stays hidden even though it serves as the action bar, so up-arrow and title changes are
        // not visible until something shows it.
        binding.toolbar.visibility = View.GONE
        val key = "moduleIntersConfigure"
        // API 33 adds a typed getSerializableExtra, and older versions use the untyped one. The
        // safe cast yields null if the extra has another type.
        interstitialConfigure = intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra(key, ModuleAdsConfigure::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra(key) as? ModuleAdsConfigure
            }
        }
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        // This cast throws if nav_host_fragment is not a NavHostFragment.
        navController = (navHostFragment as NavHostFragment).findNavController()
        // callHomeFragment is the only top-level destination, so it gets no up arrow. The fallback
        // listener returns false when navigateUp cannot go further.
        appBarConfiguration = AppBarConfiguration.Builder(setOf(R.id.callHomeFragment))
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        setupActionBarWithNavController(navController, appBarConfiguration)

    }

    companion object {
        /**
         * These extra names must match the ones onCreate reads. The configuration is read back
         * with getSerializableExtra, and apiKeyValue may be null.
         */
        fun start(context: Context, key: String, apiKeyValue: String?, moduleAdsConfigure: ModuleAdsConfigure) {
            context.startActivity(Intent(context, CallMainActivity::class.java).apply {
                putExtra("key", key)
                putExtra("apiKeyValue", apiKeyValue)
                putExtra("moduleIntersConfigure", moduleAdsConfigure)
            })
        }

        /**
         * The detail screen picks one entry at random from this fixed list of six.
         */
        private val presetContacts = listOf(
            PresetContact("John", "+1 674 947 6590", R.drawable.avatar_john),
            PresetContact("Serena", "+1 543 947 8472", R.drawable.avatar_serena),
            PresetContact("Rafael", "+1 654 658 0956", R.drawable.avatar_rafael),
            PresetContact("Michael", "+1 143 245 1347", R.drawable.avatar_michael),
            PresetContact("Elizabeth", "+1 987 099 9462", R.drawable.avatar_elizabeth),
            PresetContact("Hillary", "+1 478 576 7638", R.drawable.avatar_hillary)
        )

        fun getContacts() = presetContacts

    }
}
