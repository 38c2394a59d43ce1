/*
 * Holds the two drawable ids that the mini player swaps between for play and pause.
 */
package app.music;

import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.R;

/** The mini player's play and pause images. */
public final class MusicDrawRes {
    public static final int ic_play = R.drawable.music_ic_play;
    public static final int ic_pause = R.drawable.music_ic_pause;

    private MusicDrawRes() {
    }
}
