// Stand-in for the charging module's ad helper (the host's ad SDK wrapper, not rebuilt here):
// shows no ad, so each action runs at once, and logs the events it is given.
package com.zenvafen.ads

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import java.io.Serializable

class ChargeAdsConfigure : Serializable {
    fun showAd(onDone: () -> Unit) = onDone()

    fun showBanner(activity: Activity, container: ViewGroup) = Unit

    fun logEvent(name: String) {
        Log.d("ChargeAds", name)
    }
}
