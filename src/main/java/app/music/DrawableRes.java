/*
 * Holds one named int constant, which is inlined at compile time into any code that reads it.
 */
package app.music;

public final class DrawableRes {
    public static final int detailMenu = 2131689475;
}
