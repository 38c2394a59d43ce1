/*
 * Holds the music module's string ids. They cover the permission-denied notice, the notification
 * channel's name and description, the results of downloading and of setting a sound, and the
 * write-settings prompt with its two buttons. Each field copies an id from the app's generated R
 * class, and the private constructor keeps the class from being instantiated.
 */
package app.music;

import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.R;

/** The music module's texts. */
public final class MusicStrings {
    public static final int permissionDeniedMessage = R.string.music_permission_denied;
    public static final int channelName = R.string.music_channel_name;
    public static final int channelDescription = R.string.music_channel_description;
    public static final int downloaded = R.string.music_downloaded;
    public static final int failed = R.string.music_failed;
    public static final int ringtoneSet = R.string.music_ringtone_set;
    public static final int notificationSet = R.string.music_notification_set;
    public static final int alarmSet = R.string.music_alarm_set;
    public static final int setFailed = R.string.music_set_failed;
    public static final int writeSettingsPrompt = R.string.music_write_settings_prompt;
    public static final int allow = R.string.music_allow;
    public static final int cancel = R.string.music_cancel;

    private MusicStrings() {
    }
}
