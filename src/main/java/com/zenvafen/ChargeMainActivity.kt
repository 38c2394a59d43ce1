/*
 * Hosts the charging module's navigation graph and keeps the content key, ad configure object and
 * backend key that start passed in; the backend key lives in the companion, so ChargeHomeViewModel
 * reads the value from the latest onCreate.
 */
package com.zenvafen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import charge.R
import com.zenvafen.ads.ChargeAdsConfigure

/** Hosts the charging module's screens (catalogue and detail); open it through [start]. */
class ChargeMainActivity : AppCompatActivity() {
    private var key: String? = null
    private var moduleIntersConfigure: ChargeAdsConfigure? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        key = intent.getStringExtra("key")
        // A missing extra stores an empty string, never null.
        apiKeyValue = intent.getStringExtra("apiKeyValue") ?: ""
        @Suppress("DEPRECATION")
        moduleIntersConfigure = intent.getSerializableExtra("moduleIntersConfigure") as? ChargeAdsConfigure
        setContentView(R.layout.charge_activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.chargeToolbar))
    }

    fun configureActionBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        val host = supportFragmentManager.findFragmentById(R.id.chargeNavHost) as NavHostFragment
        // Up closes the activity once the nav back stack has nothing left to pop; the event is
        // always reported as handled.
        if (!host.navController.popBackStack()) finish()
        return true
    }

    fun getKey(): String? = key

    fun getModuleIntersConfigure(): ChargeAdsConfigure? = moduleIntersConfigure

    fun showAdThen(afterAd: () -> Unit) {
        // With no configure object, the elvis branch runs afterAd at once; otherwise afterAd is
        // passed to showAd as its callback.
        moduleIntersConfigure?.showAd { afterAd() } ?: afterAd()
    }

    companion object {
        /** The backend key of the last opened catalogue, sent with each catalogue request. */
        var apiKeyValue: String = ""
            private set

        fun start(context: Context, key: String, apiKeyValue: String?, moduleIntersConfigure: ChargeAdsConfigure) {
            context.startActivity(Intent(context, ChargeMainActivity::class.java)
                .putExtra("key", key)
                .putExtra("apiKeyValue", apiKeyValue)
                .putExtra("moduleIntersConfigure", moduleIntersConfigure))
        }
    }
}
