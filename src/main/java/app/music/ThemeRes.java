/*
 * Holds one named int constant, inlined at compile time wherever it is read.
 */
package app.music;

public final class ThemeRes {
    public static final int accentColor = 2131099679;
}
