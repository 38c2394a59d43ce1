package app.callscreen;

/** The state of a GSM call.*/
public enum CallState {
    /**
     * Every constant needs a matching case in CallViewUtils.setCallStateText.
     */
    CONNECTING,
    DIALING,
    RINGING,
    ACTIVE,
    DISCONNECTED
}
