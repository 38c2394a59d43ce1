/*
 * Three int constants, numbered 0, 1 and 2 in order.
 */
package app.callscreen;

public class StateCodes {

    public static final int FIRST = 0;

    public static final int SECOND = 1;

    public static final int THIRD = 2;
}
