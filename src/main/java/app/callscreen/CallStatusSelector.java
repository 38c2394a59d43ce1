/*
 * A function singleton that maps a call to its state. CallViewModel uses it to derive callStatus
 * from the call data.
 */
package app.callscreen;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import model.GsmCall;

final class CallStatusSelector extends Lambda<CallState> implements Function1<GsmCall, CallState> {

    @Override
    public final CallState invoke(GsmCall it) {
        return it.getState();
    }

    CallStatusSelector() {
        // The 1 is the function's arity.
        super(1);
    }

    public static final CallStatusSelector INSTANCE = new CallStatusSelector();
}
