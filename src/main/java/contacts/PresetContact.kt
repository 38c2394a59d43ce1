package contacts

import androidx.annotation.DrawableRes

/** A sample caller shown with a call-screen theme in the list and on its preview. */
data class PresetContact(val name: String, val number: String, @DrawableRes val imageRes: Int)
