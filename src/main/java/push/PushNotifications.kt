/*
 * Checks the activity's launch intent for the message-id extra and calls the callback when the
 * extra is present. Nothing happens when the activity has no intent or the extra is absent.
 */
package push

import android.app.Activity

/**
 * Push-notification clicks. A tapped push notification opens the launcher with the message id
 * among its extras; the callback is told once per such launch.
 */
class PushNotifications {

    interface ClickCallback {
        fun onNotificationClicked()
    }

    companion object {
        const val EXTRA_MESSAGE_ID = "google.message_id"

        fun setClickCallback(activity: Activity, callback: ClickCallback) {
            // Reads whatever intent the activity holds at the time of the call.
            val intent = activity.intent ?: return
            if (intent.hasExtra(EXTRA_MESSAGE_ID)) {
                // Removed so that the same launch intent is not counted again.
                intent.removeExtra(EXTRA_MESSAGE_ID)
                callback.onNotificationClicked()
            }
        }
    }
}
