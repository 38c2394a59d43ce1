/*
 * Turns a text into the string resource of that name in the current package, so the result follows
 * the device locale.
 */
package app.callscreen;

import android.content.Context;

/** Looks a text up as the name of a string resource, so that it shows in the user's language. */
public final class TextResolver {

    private TextResolver() {
    }

    /**
     * Returns the string resource named {@code name}, or null when there is none. Only resource
     * names are looked up: getIdentifier would take a number (a phone number) for an id.
     */
    public static String resolve(Context context, String name) {
        // A name that starts with a digit, such as "5551234", fails here and returns null before
        // any lookup. A null name throws.
        if (!name.matches("[A-Za-z_][A-Za-z0-9_]*")) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // getIdentifier returns 0 for an unknown name, and that case maps to null here.
        return id == 0 ? null : context.getString(id);
    }
}
