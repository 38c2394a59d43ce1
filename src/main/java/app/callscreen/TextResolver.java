package app.callscreen;

import android.content.Context;

/** Looks a text up as the name of a string resource, so that it shows in the user's language. */
public final class TextResolver {

    private TextResolver() {
    }

    /** Returns the string resource named {@code name}, or null when there is none. */
    public static String resolve(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
