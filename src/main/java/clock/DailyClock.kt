/*
 * Stores one timestamp in private preferences. Reading it before any write yields 0, and each
 * write is saved to disk in the background.
 */
package clock

import android.content.Context

/** The time the daily reminders are counted from, kept in the app's preferences. */
class DailyClock(context: Context) {
    private val prefs = context.getSharedPreferences("daily_clock", Context.MODE_PRIVATE)

    var time: Long
        get() = prefs.getLong("time", 0L)
        set(value) = prefs.edit().putLong("time", value).apply()
}
