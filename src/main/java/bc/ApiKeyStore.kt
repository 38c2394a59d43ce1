/*
 * Persists the key in the private preferences file keyboard_api, so it outlives the process.
 */
package bc

import android.content.Context

/** Keeps the backend key that the keyboard's catalogue requests carry. */
object ApiKeyStore {
    private const val PREFS = "keyboard_api"

    @JvmStatic
    fun setApiKey(context: Context, key: String) {
        // apply() writes to disk in the background but updates the in-memory copy at once, so an
        // immediate getApiKey call sees the new key.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("apiKey", key).apply()
    }

    @JvmStatic
    fun getApiKey(context: Context): String =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("apiKey", "") ?: ""
}
