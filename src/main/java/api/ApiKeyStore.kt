/*
 * Holds the key in process memory only; save replaces it, and any caller may read it.
 */
package api

import android.content.Context

/** Keeps the backend key that the wallpaper module is opened with, for its catalogue requests. */
object ApiKeyStore {
    var apiKey: String = ""
        private set

    @JvmStatic
    fun save(context: Context, key: String) {
        apiKey = key
    }
}
