/*
 * Reads the required CallModel back out of a navigation bundle under the key callModel.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.talvador.model.CallModel

/** The call-screen detail's arguments (Safe Args shape). */
data class DetailFragmentArgs(val callModel: CallModel) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailFragmentArgs {
            // Setting the class loader lets the bundle rebuild the CallModel; a missing or null
            // value then throws IllegalArgumentException.
            bundle.classLoader = DetailFragmentArgs::class.java.classLoader
            val callModel = bundle.getParcelable<CallModel>("callModel")
                ?: throw IllegalArgumentException("Argument \"callModel\" is missing and does not have an android:defaultValue")
            return DetailFragmentArgs(callModel)
        }
    }
}
