/*
 * Holds a single int constant, ID, with no other members.
 */
package app.callscreen;

public final class ResourceIds {

    public static final int ID = 2132083515;

    public ResourceIds() {}
}
