/*
 * A function singleton that maps a call to its number. CallViewModel uses it to derive callerName.
 */
package app.callscreen;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import model.GsmCall;

final class CallerNameSelector extends Lambda<String> implements Function1<GsmCall, String> {

    @Override
    public final String invoke(GsmCall it) {
        return it.getNumber();
    }

    CallerNameSelector() {
        // The 1 is the function's arity.
        super(1);
    }

    public static final CallerNameSelector INSTANCE = new CallerNameSelector();
}
