// Stand-in for the video module's interstitial-ad object (an ad service that is not rebuilt here):
// it shows no ad, runs the follow-up action at once and writes the events it is given to the log.
package interstitial

import android.util.Log
import java.io.Serializable

class InterstitialConfig : Serializable {
    fun showThen(action: () -> Unit) = action()

    fun logEvent(event: String) {
        Log.d("InterstitialConfig", event)
    }
}
