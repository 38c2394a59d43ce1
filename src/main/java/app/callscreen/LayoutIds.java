/*
 * Holds the layout ids used by the module's bindings, including the keypad cell and the included
 * end-of-call layout.
 */
package app.callscreen;

/** The module's data-binding layouts. */
public final class LayoutIds {
    public static final int activity_after_call = R.layout.activity_after_call;
    public static final int call_item_keypad = R.layout.call_item_keypad;
    public static final int item_call_end = R.layout.item_call_end;
    public static final int item_call_native = R.layout.item_call_native;

    private LayoutIds() {
    }
}
