/*
 * Gives one drawable id and one style id short constant names.
 */
package zb

import com.lantavel.R

/** The keyboard screens' toolbar resources. */
object ToolbarIcons {
    const val homeIndicator = R.drawable.kb_home_indicator
}

object ToolbarStyle {
    const val titleText = R.style.KeyboardToolbarTitle
}
