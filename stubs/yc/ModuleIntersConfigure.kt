// Stand-in for the keyboard module's ad configuration (the ad services can't be had here): it
// shows no ad and goes straight on with what follows each ad.
package yc

import android.app.Activity
import android.view.ViewGroup
import java.io.Serializable

class ModuleIntersConfigure : Serializable {
    fun showAd(afterAd: () -> Unit) = afterAd()

    fun showInterstitial(activity: Activity, afterAd: () -> Unit) = afterAd()

    /** Leaves the native ad's place empty. */
    fun showNative(activity: Activity, container: ViewGroup) {
        container.removeAllViews()
    }
}
