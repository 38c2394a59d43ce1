/*
 * notifyImePicked sets the flag and observers read it through the read-only keyboardSelected; it
 * holds no value until the first call, which must be made on the main thread.
 */
package shared

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State shared by the keyboard activity and its screens: the user came back from the picker. */
class ShareViewModel : ViewModel() {
    private val selected = MutableLiveData<Boolean>()
    val keyboardSelected: LiveData<Boolean> get() = selected

    fun notifyImePicked(picked: Boolean) {
        selected.value = picked
    }
}
