/*
 * Both methods run the action synchronously, at most once, and skip it silently when the fragment
 * is detached or the navigation state doesn't match.
 */
package utils

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Navigation that only acts while the fragment is still the current destination. */
object NavigationUtils {
    @JvmStatic
    fun runOnDestination(fragment: Fragment, @IdRes destinationId: Int, action: () -> Unit) {
        // isAdded is checked first because findNavController throws on a detached fragment.
        if (fragment.isAdded && fragment.findNavController().currentDestination?.id == destinationId) {
            action()
        }
    }

    /** Runs [action] when the current destination has the action [actionId]. */
    @JvmStatic
    fun navigate(fragment: Fragment, @IdRes actionId: Int, action: () -> Unit) {
        // A null action means NavController.navigate with actionId would throw, so the call is
        // skipped instead.
        if (fragment.isAdded && fragment.findNavController().currentDestination?.getAction(actionId) != null) {
            action()
        }
    }
}
