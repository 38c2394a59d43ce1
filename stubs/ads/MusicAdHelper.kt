// Stand-in for the music module's ad helper (its ad network can't be had here): it shows no ad,
// runs each action that waits for an ad at once, and hands its events to Firebase Analytics.
package ads

import android.app.Activity
import android.view.ViewGroup
import com.google.firebase.analytics.ktx.AnalyticsKt
import com.google.firebase.ktx.Firebase
import java.io.Serializable

class MusicAdHelper : Serializable {
    fun loadAd(activity: Activity, onLoaded: () -> Unit) = onLoaded()

    fun showAd(activity: Activity, container: ViewGroup) = Unit

    fun showNativeAd(activity: Activity, container: ViewGroup) = Unit

    fun showInterstitial(activity: Activity, then: () -> Unit) = then()

    fun logEvent(name: String) = AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent(name, null)
}
