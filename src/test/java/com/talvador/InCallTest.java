/*
 * Exercises the in-call path without a telephony stack. A Call is built by reflection around a
 * proxy IInCallAdapter that records every command sent toward Telecom into the telecom list, and
 * assertions compare that list's text. enter moves the call to a state, either adding it to
 * BindInCallService or firing a state change, and returns the screen intent the service started.
 * ringing turns the first intent into a live AfterCallActivity, and later states reach that same
 * screen through newIntent. Each test is therefore an ordered sequence of state changes and taps,
 * checked against the recorded commands and view visibility.
 */
package com.talvador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvador.activity.AfterCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.callscreen.CallState;
import app.callscreen.R;
import model.GsmCall;

/** The system binds BindInCallService and hands it calls; AfterCallActivity acts on them. */
@RunWith(RobolectricTestRunner.class)
public class InCallTest {
    /**
     * The call's handle is tel: plus this number, so every number shown on screen or put into an
     * outgoing intent must equal it.
     */
    private static final String NUMBER = "5551234";
    /** What the call asked of Telecom, e.g. "answerCall", "rejectCall", "playDtmfTone 5". */
    private final List<String> telecom = new ArrayList<>();
    /**
     * JUnit creates a new instance for each test, so the service, the call and the recorded
     * commands are fresh every time.
     */
    private final BindInCallService service = Robolectric.buildService(BindInCallService.class).create().get();
    private final Call call = newCall();

    /**
     * IInCallAdapter is internal and cannot be named at compile time, so it is loaded by name and
     * implemented with a dynamic proxy. Every method except asBinder is recorded, and every call
     * returns null.
     */
    private Call newCall() {
        Class<?> adapterType = ReflectionHelpers.loadClass(getClass().getClassLoader(), "com.android.internal.telecom.IInCallAdapter");
        Object binder = Proxy.newProxyInstance(adapterType.getClassLoader(), new Class<?>[] {adapterType}, (proxy, method, args) -> {
            if (!method.getName().equals("asBinder")) {
                // DTMF methods with more than one argument get their second argument appended, so
                // tapping digit 5 records "playDtmfTone 5". As the expected strings show,
                // stopDtmfTone is recorded bare.
                telecom.add(method.getName() + (method.getName().contains("Dtmf") && args.length > 1 ? " " + args[1] : ""));
            }
            return null;
        });
        InCallAdapter adapter = ReflectionHelpers.callConstructor(InCallAdapter.class, ClassParameter.from(adapterType, binder));
        // Call is built through its hidden constructor with a null Phone, the id "call-1", the
        // recording adapter, and the string and int the constructor also takes.
        Call call = ReflectionHelpers.callConstructor(Call.class, ClassParameter.from(android.telecom.Phone.class, null),
                ClassParameter.from(String.class, "call-1"), ClassParameter.from(InCallAdapter.class, adapter),
                ClassParameter.from(String.class, "test"), ClassParameter.from(int.class, 34));
        // Shadow.newInstanceOf skips the Details constructor, and only mHandle is filled, so the
        // handle is the one value set here.
        Call.Details details = Shadow.newInstanceOf(Call.Details.class);
        ReflectionHelpers.setField(details, "mHandle", Uri.parse("tel:" + NUMBER));
        shadowOf(call).setDetails(details);
        return call;
    }

    /** The call enters the given state; returns the screen intent that the service started, or null. */
    private Intent enter(int state, boolean added) {
        shadowOf(call).setState(state);
        // A new call goes through the shadow's addCall and then onCallAdded, so both the service's
        // call list and its callback see it. A known call only fires the state-change callback.
        if (added) {
            shadowOf(service).addCall(call);
            service.onCallAdded(call);
        } else {
            shadowOf(call).triggerStateChanged(state);
        }
        // Idling runs what the service posted, so any activity it started is recorded before it is
        // read. getNextStartedActivity gives null when none was started, as the HOLDING case
        // expects.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(service.getApplication()).getNextStartedActivity();
    }

    private static void frames() {
        // 100 ms of looper time lets the screen's delayed view updates run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * The ringing call must produce an AfterCallActivity intent, and the screen is built from that
     * same intent.
     */
    private ActivityController<AfterCallActivity> ringing() {
        Intent intent = enter(Call.STATE_RINGING, true);
        assertEquals(AfterCallActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AfterCallActivity> screen = Robolectric.buildActivity(AfterCallActivity.class, intent).setup();
        frames();
        return screen;
    }

    private static View view(ActivityController<AfterCallActivity> screen, int id) {
        return screen.get().findViewById(id);
    }

    /**
     * One call goes from ringing to hang-up. Answer is offered before the call is active and the
     * in-call controls after. Each tap's command lands at a fixed index of telecom, so the order
     * of the taps matters.
     */
    @Test
    public void answeredCallIsDrivenFromTheScreen() {
        ActivityController<AfterCallActivity> screen = ringing();
        assertEquals(View.VISIBLE, view(screen, R.id.button_answer).getVisibility());
        assertEquals(View.GONE, view(screen, R.id.button_end).getVisibility());
        view(screen, R.id.button_answer).performClick();
        assertEquals("answerCall", telecom.get(0));

        // The ACTIVE intent is delivered to the screen that is already open, not to a new one.
        screen.newIntent(enter(Call.STATE_ACTIVE, false));
        frames();
        assertEquals(View.GONE, view(screen, R.id.button_answer).getVisibility());
        assertEquals(View.VISIBLE, view(screen, R.id.image_speaker).getVisibility());
        view(screen, R.id.image_speaker).performClick();
        // Speaker and mute are read from the service's CallAudioState; the list check after the
        // keypad tap shows they added no recorded command.
        assertEquals(CallAudioState.ROUTE_SPEAKER, service.getCallAudioState().getRoute());
        view(screen, R.id.image_mute).performClick();
        assertTrue(service.getCallAudioState().isMuted());
        RecyclerView keypad = (RecyclerView) view(screen, R.id.recycler_dialpad);
        // Keypad child 4 is digit 5: one tap plays and stops its tone and appends "5" to the
        // dialed text.
        keypad.getChildAt(4).performClick();
        assertEquals("[answerCall, playDtmfTone 5, stopDtmfTone]", telecom.toString());
        assertEquals("5", ((TextView) view(screen, R.id.text_dialed)).getText().toString());
        assertEquals(View.VISIBLE, view(screen, R.id.image_hold).getVisibility());
        view(screen, R.id.image_hold).performClick();
        // Index 3 follows answerCall, playDtmfTone 5 and stopDtmfTone.
        assertEquals("holdCall", telecom.get(3));

        view(screen, R.id.button_end).performClick();
        assertEquals("disconnectCall", telecom.get(4));
    }

    @Test
    public void rejectRejectsTheRingingCall() {
        ActivityController<AfterCallActivity> screen = ringing();
        view(screen, R.id.button_reject).performClick();
        assertEquals("[rejectCall]", telecom.toString());
    }

    @Test
    public void serviceActionsDoWhatTheirNamesSay() {
        enter(Call.STATE_RINGING, true);
        service.answer();
        service.hangUp();
        enter(Call.STATE_ACTIVE, false);
        service.setHold(true);
        service.setHold(false);
        service.hangUp();
        assertEquals("[answerCall, rejectCall, holdCall, unholdCall, disconnectCall]", telecom.toString());
    }

    @Test
    public void durationIsTheElapsedTimeInAHalfHourZone() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            ActivityController<AfterCallActivity> screen = ringing();
            view(screen, R.id.button_answer).performClick();
            frames();
            // Only 100 ms of looper time passed since answering, so the timer still reads 00:00.
            assertEquals("00:00", ((TextView) view(screen, R.id.text_timer)).getText().toString());
            screen.newIntent(enter(Call.STATE_DISCONNECTED, false));
            frames();
            assertEquals("00:00", ((TextView) view(screen, R.id.text_duration)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void telecomStatesMapToCallStates() {
        int[] states = {Call.STATE_DIALING, Call.STATE_CONNECTING, Call.STATE_RINGING, Call.STATE_ACTIVE, Call.STATE_DISCONNECTED};
        CallState[] expected = {CallState.DIALING, CallState.CONNECTING, CallState.RINGING, CallState.ACTIVE, CallState.DISCONNECTED};
        enter(Call.STATE_NEW, true);
        for (int i = 0; i < states.length; i++) {
            GsmCall shown = enter(states[i], false).getParcelableExtra("gsmCall");
            assertEquals(expected[i], shown.getState());
            assertEquals(NUMBER, shown.getNumber());
        }
        assertNull(enter(Call.STATE_HOLDING, false));
    }

    @Test
    public void afterCallPanelShowsTheCallAndItsActions() {
        ActivityController<AfterCallActivity> screen = ringing();
        view(screen, R.id.button_answer).performClick();
        frames();
        screen.newIntent(enter(Call.STATE_DISCONNECTED, false));
        frames();
        assertEquals(View.VISIBLE, view(screen, R.id.main_root).getVisibility());
        assertEquals(NUMBER, ((TextView) view(screen, R.id.text_number)).getText().toString());
        assertEquals("00:00", ((TextView) view(screen, R.id.text_duration)).getText().toString());

        view(screen, R.id.button_call).performClick();
        Intent callBack = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, callBack.getAction());
        assertEquals("tel:" + NUMBER, callBack.getDataString());
        view(screen, R.id.button_message).performClick();
        assertEquals("smsto:" + NUMBER, shadowOf(screen.get()).getNextStartedActivity().getDataString());
        view(screen, R.id.button_add_contact).performClick();
        Intent contact = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, contact.getAction());
        assertEquals(NUMBER, contact.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }
}
