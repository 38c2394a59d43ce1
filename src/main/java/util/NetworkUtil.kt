/*
 * No active network yields null, which counts as unavailable; the suppression covers the
 * deprecated NetworkInfo API used here.
 */
package util

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a connected network. */
object NetworkUtil {
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
