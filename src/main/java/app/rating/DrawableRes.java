/*
 * Exposes two drawable resource ids as static constants, copied from R when the class initializes.
 */
package app.rating;

public final class DrawableRes {
    public static final int transparentBackground;
    public static final int roundedBackground;

    public DrawableRes() {
    }

    static {
        transparentBackground = R.drawable.transparent_background;
        roundedBackground = R.drawable.rounded_background;
    }
}
