/*
 * Lists the theme categories, pairing each with a string resource for its label and a drawable for
 * its icon. Declaration order is the order the adapter shows them in.
 */
package app.themes;

import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.R;

/**
 * Categories of themes shown in the app.
 */
public enum ThemeCategory {
    WALLPAPER(R.string.wallpaper, R.drawable.background_wallpapers),
    MUSIC(R.string.music, R.drawable.music),
    KEYBOARD(R.string.keyboard_themes, R.drawable.keyboard_themes),
    CALL_SCREEN(R.string.call_themes, R.drawable.call_themes_card),
    CHARGING(R.string.charging, R.drawable.charging_screen),
    GIFS(R.string.gifs, R.drawable.gifs),
    STICKERS(R.string.stickers, R.drawable.stickers_card),
    VIDEO(R.string.all_videos, R.drawable.live_wallpaper);

    /**
     * Both fields hold Android resource IDs rather than values, so they must be resolved through a
     * Context.
     */
    private final int labelRes;
    private final int iconRes;

    public final int getIconRes() {
        return this.iconRes;
    }


    public final int getLabelRes() {
        return this.labelRes;
    }

    private ThemeCategory(int labelRes, int iconRes) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }
}
