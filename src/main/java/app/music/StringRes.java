/*
 * Holds one named int constant, inlined at compile time wherever it is read.
 */
package app.music;

public final class StringRes {
    public static final int stringAppName = 2132083515;
}
