/*
 * Whether onApply runs is decided when the button is pressed, not when the dialog opens.
 */
package utils

import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lantavel.R

/** Tells the user that a download is ready; its button goes on unless [destinationId] is open. */
object DownloadDialogs {
    @JvmStatic
    fun show(fragment: Fragment, @IdRes destinationId: Int, onApply: () -> Unit) {
        // A detached fragment has no context, so nothing is shown.
        if (!fragment.isAdded) return
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(R.string.kb_download_done)
            .setPositiveButton(R.string.keyboard_ok) { _, _ ->
                if (fragment.isAdded && fragment.findNavController().currentDestination?.id != destinationId) onApply()
            }
            .show()
    }
}
