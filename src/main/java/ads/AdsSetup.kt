/*
 * Holds the key in process memory only; setApiKey replaces it, and any caller may read it.
 */
package ads

import android.content.Context

/** Keeps the backend key that the module's activity is opened with, for its catalogue requests. */
object AdsSetup {
    var apiKey: String = ""
        private set

    @JvmStatic
    fun setApiKey(context: Context, key: String) {
        apiKey = key
    }
}
