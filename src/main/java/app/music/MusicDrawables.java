/*
 * Holds one drawable id. Replacing the image with a vector drawable would make BitmapFactory
 * return null.
 */
package app.music;

import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.R;

/** The notification's large image; a bitmap, since it is decoded with BitmapFactory. */
public final class MusicDrawables {
    public static final int largeIcon = R.drawable.music;

    private MusicDrawables() {
    }
}
