/*
 * Named int constants for layouts; as static final primitives they are inlined wherever they are
 * used.
 */
package app.music;

public final class LayoutRes {
    public static final int layoutDetail = 2131558437;
    public static final int layoutList = 2131558496;
    public static final int layoutMain = 2131558497;
    public static final int layoutPlayer = 2131558624;
}
