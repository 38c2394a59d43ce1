/*
 * Every text-only method only writes to Logcat under the tag AppMessages; only the overloads
 * taking an Activity show a toast, and showSuccess, showError and showWarning all show the same
 * short toast.
 */
package utils

import android.app.Activity
import android.util.Log
import android.widget.Toast

/** Messages for the user (toasts) and for the log, shared by the modules. */
object MusicToasts {
    private const val TAG = "AppMessages"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun debug(message: String) = log(message)

    @JvmStatic
    fun showMessage(message: String) = log(message)

    @JvmStatic
    fun show(message: String) = log(message)

    @JvmStatic
    fun show(activity: Activity?, message: String) {
        // A null activity shows nothing; Toast needs a thread with a Looper, normally the main
        // thread.
        activity?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    @JvmStatic
    fun showSuccess(activity: Activity, message: String) = show(activity, message)

    @JvmStatic
    fun showError(activity: Activity, message: String) = show(activity, message)

    @JvmStatic
    fun showWarning(activity: Activity, message: String) = show(activity, message)
}
