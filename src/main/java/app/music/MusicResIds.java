/*
 * Holds the music screens' ids: one navigation action, one destination, and the item ids of the
 * song action menu. Each is copied from the app's generated R class, and the class cannot be
 * instantiated.
 */
package app.music;

import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.R;

/** The music screens' navigation and menu ids. */
public final class MusicResIds {
    public static final int actionMusicFragmentToMusicDetailFragment = R.id.action_musicFragment_to_musicDetailFragment;
    public static final int musicFragment = R.id.musicFragment;
    public static final int download = R.id.download;
    public static final int setRingtone = R.id.set_ringtone;
    public static final int setAlarm = R.id.set_alarm;
    public static final int setNotification = R.id.set_notification;
    public static final int share = R.id.share;

    private MusicResIds() {
    }
}
