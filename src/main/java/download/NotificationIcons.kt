/*
 * Exposes the launcher drawable id as a plain static field that Java can read.
 */
package download

import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.R

/** The small icon of the app's notifications. */
object NotificationIcons {
    @JvmField
    val APP_ICON = R.drawable.ic_launcher
}
