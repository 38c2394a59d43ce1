/*
 * Holds the current call and the hold, speaker and mute flags as LiveData for a call screen.
 * updateCall pushes a call into callData, and callerName and callStatus are derived from it by
 * mapping through the two selector singletons. Each toggle reads its flag, publishes the flipped
 * value, then forwards it to the attached CallActions, so attachActions must run before any
 * toggle.
 */
package app.callscreen;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import kotlin.UninitializedPropertyAccessException;

import model.GsmCall;

/**
 * This view model holds the state of the current call.
 */
public final class CallViewModel extends AndroidViewModel {

    private final MutableLiveData<GsmCall> callData;
    private final LiveData<CallState> callStatus;
    private final MutableLiveData<Boolean> holdState;
    private final MutableLiveData<Boolean> speakerState;
    private final MutableLiveData<Boolean> muteState;
    private final LiveData<String> callerName;

    /**
     * Must be set through attachActions before toggleHold, toggleMute or toggleSpeaker run.
     */
    public CallActions actions;

    /**
     * The LiveData flips before the action call, as in toggleHold.
     */
    public final void toggleMute() {
        // A null value counts as false. XOR with true then negates it, so false gives true and
        // true gives false.
        Boolean state = this.getMuteState().getValue();
        boolean currentState = state == null ? false : (boolean)state;
        // LiveData.setValue must run on the main thread, so the toggles and updateCall have to be
        // called there.
        this.muteState.setValue(currentState ^ true);
        this.getActions().setMute(currentState ^ true);
    }

    public final void toggleHold() {
        Boolean state = this.getHoldState().getValue();
        boolean currentState = state == null ? false : (boolean)state;
        // The flag is published before getActions runs, so if no actions are attached, the
        // LiveData has already changed when the exception is thrown.
        this.holdState.setValue(currentState ^ true);
        this.getActions().setHold(currentState ^ true);
    }

    public final void toggleSpeaker() {
        Boolean state = this.getSpeakerState().getValue();
        boolean currentState = state == null ? false : (boolean)state;
        this.speakerState.setValue(currentState ^ true);
        this.getActions().setSpeaker(currentState ^ true);
    }
    public final void attachActions(CallActions actions) {
        this.setActions(actions);
    }

    public final void updateCall(GsmCall call) {
        // A null call would reach both selectors, which dereference it. The derived values
        // recompute only while they have an active observer.
        this.callData.setValue(call);
    }
    public final CallActions getActions() {
        CallActions current = this.actions;
        if (current == null) {
            throw new UninitializedPropertyAccessException("actions has not been initialized");
        }

        return current;
    }

    public final LiveData<String> getCallerName() {
        return this.callerName;
    }

    public final LiveData<Boolean> getMuteState() {
        return this.muteState;
    }
    public final LiveData<GsmCall> getCallData() {
        return this.callData;
    }

    public final LiveData<Boolean> getHoldState() {
        return this.holdState;
    }

    public final LiveData<CallState> getCallStatus() {
        return this.callStatus;
    }

    public final LiveData<Boolean> getSpeakerState() {
        return this.speakerState;
    }

    /**
     * Returns the same object as getCallData, typed as writable.
     */
    public final MutableLiveData<GsmCall> getMutableCallData() {
        return this.callData;
    }

    public CallViewModel(Application application) {
        super(application);
        Boolean initialFalse = Boolean.FALSE;
        this.holdState = new MutableLiveData<>(initialFalse);
        this.speakerState = new MutableLiveData<>(initialFalse);
        this.muteState = new MutableLiveData<>(initialFalse);
        this.callData = new MutableLiveData<>();
        this.callerName = Transformations.map(this.getCallData(), CallerNameSelector.INSTANCE::invoke);
        this.callStatus = Transformations.map(this.getCallData(), CallStatusSelector.INSTANCE::invoke);
    }

    public final void setActions(CallActions actions) {
        this.actions = actions;
    }

}
