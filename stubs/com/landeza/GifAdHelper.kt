// Stand-in for the ad service of the GIF module (interstitial and native ads, not had here): an
// interstitial lets what waits on it run at once, a native-ad slot stays empty, and the events it
// is given go to the analytics stand-in.
package com.landeza

import android.app.Activity
import android.view.ViewGroup
import com.google.firebase.analytics.ktx.AnalyticsKt
import com.google.firebase.ktx.Firebase
import java.io.Serializable

class GifAdHelper : Serializable {
    fun logEvent(event: String) = AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent(event, null)

    fun showInterstitial(activity: Activity, then: () -> Unit) = then()

    fun load(activity: Activity, container: ViewGroup) = Unit

    fun showNativeAd(activity: Activity, container: ViewGroup) = Unit
}
