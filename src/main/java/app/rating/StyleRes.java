/*
 * Exposes the dialog window animation style id as a constant.
 */
package app.rating;

public final class StyleRes {
    public static final int windowAnimationStyle;

    public StyleRes() {
    }

    static {
        windowAnimationStyle = R.style.WindowAnimationStyle;
    }
}
