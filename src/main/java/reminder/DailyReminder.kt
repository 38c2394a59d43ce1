/*
 * Reports through the callback whether the launch intent carried EXTRA_CLICKED, and clears that
 * extra so a later check on the same intent reports false.
 */
package reminder

import android.app.Activity

/** Tells whether the launcher was opened from the daily reminder notification. */
object DailyReminder {
    /** The extra that DailyNotificationReceiver puts on the launch intent. */
    const val EXTRA_CLICKED = "Remote Notification Clicked"

    fun checkClicked(activity: Activity, callback: (Boolean) -> Unit) {
        val intent = activity.intent
        // A null intent counts as not clicked, and the callback is still called, with false.
        val clicked = intent?.hasExtra(EXTRA_CLICKED) == true
        if (clicked) intent?.removeExtra(EXTRA_CLICKED)
        callback(clicked)
    }
}
