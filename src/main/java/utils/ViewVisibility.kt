/*
 * hide uses GONE, so the view also frees its layout space; the top-level log and show just forward
 * to MusicToasts.
 */
package utils

import android.app.Activity
import android.view.View

object ViewVisibility {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}

fun log(message: String) = MusicToasts.log(message)

fun show(activity: Activity, message: String) = MusicToasts.show(activity, message)
