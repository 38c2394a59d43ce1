/*
 * Connects the telecom system's calls to the call screen. When a call is added, the service
 * registers one shared state callback on it, installs itself as the CallManager actions and runs
 * update. Each later state change runs update again, and removing the call runs it with null.
 * update stores the call in AfterCallActivity.Companion, turns it into a GsmCall, passes that
 * possibly null value to CallManager.showAfterCall and tells the listener. The hold, mute,
 * speaker, answer, DTMF and hang-up actions read the call back from AfterCallActivity.Companion,
 * so each does nothing until update has stored a call.
 */
package com.talvador;

import android.media.AudioManager;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.util.Log;

import com.talvador.activity.AfterCallActivity;

import app.callscreen.CallActions;
import app.callscreen.CallManager;
import app.callscreen.CallState;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import model.GsmCall;

public final class BindInCallService extends InCallService implements CallActions {
    public static final Companion Companion = new Companion(null);
    /**
     * Set through setGsmCallListener. update calls it only with a non-null GsmCall.
     */
    private GsmCallListener gsmCallListener;
    /**
     * One instance serves every call: onCallAdded registers it and onCallRemoved unregisters it,
     * so a removed call no longer triggers updates.
     */
    private Call.Callback callback = new Call.Callback() {
        @Override
        public void onStateChanged(Call call, int state) {
            Log.d("BindInCallServiceLog", "BindInCallService: onStateChanged");
            notifyCallChanged(call);
        }
    };

    public interface GsmCallListener {
        void onGsmCallChanged(GsmCall gsmCall);
    }

    private void notifyCallChanged(Call call) {
        update(call);
    };

    /**
     * The call, its details, its handle and the handle's scheme-specific part must all be
     * non-null, and the state must be mapped. A "tel:123" handle gives the number "123"; any
     * missing piece or unmapped state yields null.
     */
    private GsmCall toGsmCall(Call call) {
        if (call !=null && call.getDetails() !=null && call.getDetails().getHandle() !=null && call.getDetails().getHandle().getSchemeSpecificPart() !=null) {
            CallState status = toStatus(call);
            Log.d("BindInCallServiceLog", "toGsmCall: status:"+status);
            if (status != null) {
                return new GsmCall(status, call.getDetails().getHandle().getSchemeSpecificPart());
            }
        }
        return null;
    }

    /**
     * Maps only the ringing, dialing, disconnected, active and connecting states. Others, such as
     * holding, give null, and toGsmCall then builds no GsmCall.
     */
    private CallState toStatus(Call call) {
        CallState callState = null;
        Log.d("BindInCallServiceLog", "toStatus: call.state:"+call.getState());
        switch (call.getState()) {
            case Call.STATE_RINGING:
                callState = CallState.RINGING;
                break;
            case Call.STATE_DIALING:
                callState = CallState.DIALING;
                break;
            case Call.STATE_DISCONNECTED:
                callState = CallState.DISCONNECTED;
                break;
            case Call.STATE_ACTIVE:
                callState = CallState.ACTIVE;
                break;
            case Call.STATE_CONNECTING:
                callState = CallState.CONNECTING;
                break;
            default:
                callState = null;
                break;
        }
        return callState;
    }


    /**
     * With null, the stored call is cleared, toGsmCall returns null and showAfterCall receives
     * null, while the listener is skipped.
     */
    private void update(Call call) {
        AfterCallActivity.Companion.setCurrentCall(call);
        Log.d("BindInCallServiceLog", "update: call:"+call);
        GsmCall gsmCall = toGsmCall(call);
        CallManager.INSTANCE.showAfterCall(this.getApplicationContext(), gsmCall);
        if (gsmCall !=null) {
            GsmCallListener listener = this.gsmCallListener;
            if (listener !=null) {
                listener.onGsmCallChanged(gsmCall);
            }
        }

    }

    @Override
    public void setHold(boolean onHold) {
        // Acts on the call that update stored, not on a parameter, so with no stored call the
        // request is dropped.
        Call currentCall = AfterCallActivity.Companion.getCurrentCall();
        if (currentCall != null) {
            if (onHold) {
                currentCall.hold();
            } else {
                currentCall.unhold();
            }
        }
    }

    @Override
    public void setMute(boolean isChecked) {
        Call currentCall = AfterCallActivity.Companion.getCurrentCall();
        Log.d("BindInCallServiceLog", "mute: currentCall:" +currentCall);
        if (currentCall != null) {
            // Both the current call and the shared AudioManager must be present. Then the
            // microphone is muted directly, and the mute state is also reported through the
            // InCallService.
            AudioManager mAudioManager = AfterCallActivity.Companion.getAudioManager();
            if (mAudioManager != null) {
                Log.d("BindInCallServiceLog", "mute: audiomanager is not null");
                mAudioManager.setMicrophoneMute(isChecked);
                setMuted(isChecked);
            }
        }
    }

    @Override
    public void setSpeaker(boolean isChecked) {
        Call currentCall = AfterCallActivity.Companion.getCurrentCall();
        Log.d("BindInCallServiceLog", "setSpeaker: currentCall:" +currentCall);
        if (currentCall != null) {
            AudioManager mAudioManager = AfterCallActivity.Companion.getAudioManager();
            if (mAudioManager != null) {
                Log.d("BindInCallServiceLog", "setSpeaker: audiomanager is not null");
                mAudioManager.setSpeakerphoneOn(isChecked);
                // Turning the speaker off always selects the earpiece route, whatever other routes
                // exist.
                setAudioRoute(isChecked ? CallAudioState.ROUTE_SPEAKER : CallAudioState.ROUTE_EARPIECE);
            }
        }
    }

    @Override
    public void answer() {
        Call currentCall = AfterCallActivity.Companion.getCurrentCall();
        Log.d("BindInCallServiceLog", "accept: currentCall:"+currentCall);
        if (currentCall !=null) {
            // Passing the call's own video state answers a video call as video rather than audio
            // only.
            currentCall.answer(currentCall.getDetails().getVideoState());
        }
    }

    @Override
    public void sendDtmf(Character ch) {
        // A null character is ignored. The tone is started and stopped at once, so each key press
        // gives only a short tone.
        if (ch !=null) {
            Log.d("BindInCallServiceLog", "keyPressed: ch:"+ch);
            Call mCall = AfterCallActivity.Companion.getCurrentCall();
            if (mCall !=null) {
                mCall.playDtmfTone(ch);
            }
            Call mCall1 = AfterCallActivity.Companion.getCurrentCall();
            if (mCall1 !=null) {
                mCall1.stopDtmfTone();
            }
        }
    }

    @Override
    public void hangUp() {
        Call currentCall = AfterCallActivity.Companion.getCurrentCall();
        Log.d("BindInCallServiceLog", "decline: currentCall:"+currentCall);
        if (currentCall !=null) {
            // A ringing call is rejected without a text reply, and a call in any other state is
            // disconnected.
            if (currentCall.getState() == Call.STATE_RINGING) {
                currentCall.reject(false, null);
            } else {
                currentCall.disconnect();
            }
        }
    }

    public final void setGsmCallListener(GsmCallListener gsmCallListener) {
        // Throws on a null listener. A new listener replaces the previous one.
        Intrinsics.checkNotNullParameter(gsmCallListener, "gsmCallListener");
        this.gsmCallListener = gsmCallListener;
    }

    @Override
    public void onCallAdded(Call call) {
        Log.d("BindInCallServiceLog", "onCallAdded: ");
        if (call !=null) {
            call.registerCallback(callback);
            // AfterCallActivity attaches these actions on resume, so its buttons act through the
            // service that the system bound.
            CallManager.INSTANCE.setActions(this);
            update(call);
        }
    }

    @Override
    public void onCallRemoved(Call call) {
        Log.d("BindInCallServiceLog", "onCallRemoved: ");
        if (call !=null) {
            call.unregisterCallback(callback);
            // update(null) drops the stored call, so later actions from the screen do nothing.
            update(null);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
