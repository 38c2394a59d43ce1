/*
 * Gives six R.id values shorter names under one object.
 */
package res

/** The detail screen's view ids. */
object Ids {
    const val button_save = R.id.button_save
    const val button_set = R.id.button_set
    const val button_edit = R.id.button_edit
    const val text_edit = R.id.text_edit
    const val button_share = R.id.button_share
    const val text_share = R.id.text_share
}
