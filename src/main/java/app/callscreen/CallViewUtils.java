/*
 * Static helpers that bind call-screen values to views: visibility from a boolean, text from a
 * possibly translatable string, and a label for each call state.
 */
package app.callscreen;

import android.view.View;
import android.widget.TextView;

import kotlin.NoWhenBranchMatchedException;

/**
 * Util functions for call views.
 */
public final class CallViewUtils {

    private CallViewUtils() {
    }

    public static final void setVisible(View view, boolean state) {
        // Uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    public static final void setLocalizedText(TextView tv, String data) {
        // Null data leaves the text unchanged. When the resolver returns null, the raw data is
        // shown instead.
        if (data != null) {
            String local = TextResolver.resolve(tv.getContext(), data);
            tv.setText(local != null ? local : data);
        }
    }

    public static final void setCallStateText(TextView tv, CallState state) {
        // A null state leaves the text as it is. Each of the five constants maps to its own string
        // resource, and the default branch is reached only by a constant that has no case.
        if (state != null) {
            int resId;
            switch (state) {
                case CONNECTING:
                    resId = CallStateStrings.connecting;
                    break;
                case DIALING:
                    resId = CallStateStrings.dialing;
                    break;
                case RINGING:
                    resId = CallStateStrings.ringing;
                    break;
                case ACTIVE:
                    resId = CallStateStrings.active;
                    break;
                case DISCONNECTED:
                    resId = CallStateStrings.disconnected;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            tv.setText(tv.getContext().getString(resId));
        }
    }

    public static final CallViewUtils INSTANCE = new CallViewUtils();
}
