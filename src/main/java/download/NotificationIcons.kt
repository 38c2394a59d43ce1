package download

import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.R

/** The icon that the app's notifications show. */
object NotificationIcons {
    const val APP_ICON = R.drawable.ic_launcher
}
