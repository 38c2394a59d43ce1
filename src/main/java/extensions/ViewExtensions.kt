/*
 * Shortcuts for showing and hiding views, for short toasts from fragments, and for navigation
 * guarded by the current destination.
 */
package extensions

import android.view.View
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import utils.NavigationUtils

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // GONE rather than INVISIBLE, so the hidden view takes no layout space.
    visibility = View.GONE
}

fun Fragment.showToast(message: String) {
    // A detached fragment has no context, so the toast is skipped.
    context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
}

/** Runs [block] only while [currentDestId] is still the current destination. */
fun Fragment.safeNavigate(@IdRes currentDestId: Int, block: () -> Unit) =
    NavigationUtils.runOnDestination(this, currentDestId, block)
