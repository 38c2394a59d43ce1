/*
 * Exposes the rating thank-you message string id as a constant.
 */
package app.rating;

public final class StringRes {
    public static final int rateThanksMessage;

    public StringRes() {
    }

    static {
        rateThanksMessage = R.string.rate_thanks_message;
    }
}
