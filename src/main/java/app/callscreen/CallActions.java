package app.callscreen;

/**
 * Attached to CallViewModel; toggleHold, toggleMute and toggleSpeaker forward the newly flipped state here.
 */
public interface CallActions {

    /**
     * Answers the incoming call.
     */
    void answer();

    /**
     * Disconnects the call.
     */
    void hangUp();

    /**
     * Sets the (call) hold state to the passed in parameter.
     * @param onHold true if the call should be put on hold, false otherwise.
     */
    void setHold(boolean onHold);

    /**
     * Sets the microphone mute state to the passed in parameter.
     * @param muted true if the microphone should be muted, false otherwise.
     */
    void setMute(boolean muted);

    /**
     * Sets the loudspeaker state to passed in parameter.
     * @param active true if the call should be put on speaker, false otherwise.
     */
    void setSpeaker(boolean active);

    /**
     * Sends a dtmf to the remote peer.
     * @param key The dtmf to be sent.
     */
    void sendDtmf(Character key);
}
