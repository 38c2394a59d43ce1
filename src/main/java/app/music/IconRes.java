/*
 * Holds the music notification's small icon resource id as a constant.
 */
package app.music;

import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.R;

/** The notification's small icon. */
public final class IconRes {
    public static final int notificationIcon = R.drawable.music_notification_icon;

    private IconRes() {
    }
}
