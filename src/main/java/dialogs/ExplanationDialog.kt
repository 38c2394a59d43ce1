/*
 * Builds an alert dialog from string resources with a title, a message and an OK button whose null
 * listener only dismisses it.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.lantavel.R

/** Explains the keyboard's appearance settings. */
class ExplanationDialog : DialogFragment() {
    /**
     * Built again from resources each time the fragment creates its dialog, so no saved state is
     * needed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.kb_settings_title)
            .setMessage(R.string.kb_settings_explained)
            .setPositiveButton(R.string.keyboard_ok, null)
            .create()
}
