/*
 * Validates title and url once while reading the bundle and copies them into a map that the
 * getters read back with casts. Any failure throws IllegalArgumentException, so a returned
 * instance always holds both.
 */
package args;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/** Navigation arguments of the GIF detail: title and url, both required and non-null. */
public class GifDetailFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private GifDetailFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static GifDetailFragmentArgs fromBundle(Bundle bundle) {
        GifDetailFragmentArgs __result = new GifDetailFragmentArgs();
        bundle.setClassLoader(GifDetailFragmentArgs.class.getClassLoader());
        // Keys are checked in this order, so when both are missing the error names title. A key
        // that is present with a null value fails the non-null check instead.
        for (String key : new String[]{"title", "url"}) {
            if (!bundle.containsKey(key)) {
                throw new IllegalArgumentException("Required argument \"" + key + "\" is missing and does not have an android:defaultValue");
            }
            // getString also returns null when the stored value has another type, and that case is
            // reported as a null argument.
            String value = bundle.getString(key);
            if (value == null) {
                throw new IllegalArgumentException("Argument \"" + key + "\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put(key, value);
        }
        return __result;
    }

    public String getTitle() {
        return (String) arguments.get("title");
    }

    public String getUrl() {
        return (String) arguments.get("url");
    }
}
