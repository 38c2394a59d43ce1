/*
 * Holds a call's state and number and writes them to a Parcel so the call can travel in an intent.
 * writeToParcel and CREATOR have to agree on field order.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import app.callscreen.CallState;

/**
 * A phone call as the call screen shows it: its state and the other party's number. Parcelable,
 * because CallManager hands it to AfterCallActivity as an intent extra.
 */
public final class GsmCall implements Parcelable {
    private final CallState state;
    private final String number;

    public GsmCall(CallState state, String number) {
        this.state = state;
        this.number = number;
    }

    public CallState getState() {
        return state;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The state travels as its enum name, and CREATOR turns it back with valueOf, so both
        // sides need the same CallState constants.
        out.writeString(state.name());
        out.writeString(number);
    }

    public static final Creator<GsmCall> CREATOR = new Creator<GsmCall>() {
        @Override
        public GsmCall createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the state string is read before the
            // number, in the same order they were written.
            return new GsmCall(CallState.valueOf(in.readString()), in.readString());
        }

        @Override
        public GsmCall[] newArray(int size) {
            return new GsmCall[size];
        }
    };
}
