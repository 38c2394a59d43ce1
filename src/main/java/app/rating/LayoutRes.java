/*
 * Exposes the rate and exit layout resource ids as static constants from R.
 */
package app.rating;

public final class LayoutRes {
    public static final int rateLayout;
    public static final int exitLayout;

    public LayoutRes() {
    }

    static {
        rateLayout = R.layout.rate_layout;
        exitLayout = R.layout.exit_layout;
    }
}
