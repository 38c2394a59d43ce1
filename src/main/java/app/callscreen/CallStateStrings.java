/*
 * Holds one string resource id per call-state label; the private constructor keeps the class from
 * being instantiated.
 */
package app.callscreen;

/** The texts shown for each CallState. */
public final class CallStateStrings {
    public static final int connecting = R.string.connecting;
    public static final int dialing = R.string.dialing;
    public static final int ringing = R.string.ringing;
    public static final int active = R.string.active;
    public static final int disconnected = R.string.disconnected;

    private CallStateStrings() {
    }
}
