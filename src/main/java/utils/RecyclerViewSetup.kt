/*
 * configure only forwards to setup; the fixed size tells RecyclerView that adapter changes never
 * resize the list itself.
 */
package utils

import androidx.recyclerview.widget.RecyclerView

/** The list settings that the modules' grids share. */
object RecyclerViewSetup {
    @JvmStatic
    fun setup(recyclerView: RecyclerView) {
        recyclerView.setHasFixedSize(true)
    }

    @JvmStatic
    fun configure(recyclerView: RecyclerView) = setup(recyclerView)
}
