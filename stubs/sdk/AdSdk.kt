// Stand-in for the host's ad SDK (an ad service, not rebuilt here): its start-up call does nothing.
package sdk

import android.content.Context

object AdSdk {
    fun initialize(context: Context, key: String) {
    }
}
