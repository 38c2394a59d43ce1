/*
 * Keeps one static CallActions reference and opens the after-call screen for a given call, passing
 * the call along as an intent extra.
 */
package app.callscreen;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talvador.activity.AfterCallActivity;

import io.paperdb.Paper;

import model.GsmCall;

/**
 * This is a singleton object which launches {@link AfterCallActivity} for a call.
 */
public final class CallManager {

    private static CallActions actions;

    public static final CallManager INSTANCE = new CallManager();

    private CallManager() {

    }
    public final CallActions getActions() {
        return actions;
    }

    public final void setActions(CallActions callActions) {
        actions = callActions;
    }

    public final void showAfterCall(Context context, GsmCall gsmCall) {
        // If either argument is null, nothing happens.
        if (context != null && gsmCall != null) {
            Paper.init(context);
            // getState() must not return null here, or name() throws before the screen opens.
            Log.d("CallManager","updateCall: gsmCall:"+gsmCall.getState().name());

            Intent i = new Intent(context, AfterCallActivity.class);
            i.putExtra("gsmCall", gsmCall);
            // Needed because context may not be an Activity, and starting an activity from any
            // other context without this flag throws.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
}
