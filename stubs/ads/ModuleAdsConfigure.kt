// Stand-in for the host's ad library (an ad service, not rebuilt here): the ad object a module is
// opened with. It shows no ad, writes events to the log, and runs what follows an ad at once.
package ads

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import java.io.Serializable

class ModuleAdsConfigure : NativeAdHelper, Serializable {
    /** Would show an interstitial ad; runs [afterAd] at once. */
    fun showAd(afterAd: () -> Unit) = afterAd()

    fun trackEvent(event: String) {
        Log.d("ModuleAdsConfigure", event)
    }

    override fun loadInto(activity: Activity, container: ViewGroup) {
    }
}
