// Stand-in for the wallpaper module's ad service (banner, native and interstitial ads and their
// analytics events), which is not rebuilt here: it shows no ads, runs what follows an interstitial
// at once, and writes the events to the log.
package ads

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import java.io.Serializable

class AdsManager : Serializable {
    fun showBanner(activity: Activity, container: ViewGroup) {}

    fun show(activity: Activity, container: ViewGroup) {}

    fun showInterstitial(afterAd: () -> Unit) = afterAd()

    fun logEvent(name: String) {
        Log.d("AdsManager", name)
    }
}
