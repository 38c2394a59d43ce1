/*
 * Carries the two navigation arguments of the music detail screen, the song name and its URL, in a
 * private map. fromBundle is the only way to build an instance, and it accepts only bundles in
 * which both keys hold non-null strings. The getters therefore never return null on a built
 * instance. equals, hashCode and toString all read that same map.
 */
package app.music;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class MusicDetailFragmentArgs implements NavArgs {
    private final HashMap values = new HashMap();

    private MusicDetailFragmentArgs() {
    }

    public static MusicDetailFragmentArgs fromBundle(Bundle bundle) {
        MusicDetailFragmentArgs __result = new MusicDetailFragmentArgs();
        // Sets the class loader before any read so that values in the bundle can be unparceled
        // with this app's classes.
        bundle.setClassLoader(MusicDetailFragmentArgs.class.getClassLoader());
        // The name is checked before the URL, so a bundle missing both keys reports only
        // musicName.
        if (bundle.containsKey("musicName")) {
            String musicName = bundle.getString("musicName");
            if (musicName == null) {
                throw new IllegalArgumentException("Argument \"musicName\" is marked as non-null but was passed a null value.");
            }
            __result.values.put("musicName", musicName);
        } else {
            throw new IllegalArgumentException("Required argument \"musicName\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("musicUrl")) {
            String musicUrl = bundle.getString("musicUrl");
            if (musicUrl == null) {
                throw new IllegalArgumentException("Argument \"musicUrl\" is marked as non-null but was passed a null value.");
            }
            __result.values.put("musicUrl", musicUrl);
        } else {
            throw new IllegalArgumentException("Required argument \"musicUrl\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public String getMusicName() {
        return (String) this.values.get("musicName");
    }

    public String getMusicUrl() {
        return (String) this.values.get("musicUrl");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        MusicDetailFragmentArgs that = (MusicDetailFragmentArgs) object;
        // Presence of each key is compared before its value; with fromBundle as the only builder,
        // both keys are always present.
        if (this.values.containsKey("musicName") != that.values.containsKey("musicName")) {
            return false;
        }
        if (getMusicName() != null) {
            if (!getMusicName().equals(that.getMusicName())) {
                return false;
            }
        } else if (that.getMusicName() != null) {
            return false;
        }
        if (this.values.containsKey("musicUrl") != that.values.containsKey("musicUrl")) {
            return false;
        }
        if (getMusicUrl() != null) {
            if (!getMusicUrl().equals(that.getMusicUrl())) {
                return false;
            }
        } else if (that.getMusicUrl() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines as (nameHash + 31) * 31 + urlHash. With both hashes 0 this gives 961; a name
        // hash of 1 with a URL hash of 0 gives 992.
        return (((getMusicName() != null ? getMusicName().hashCode() : 0) + 31) * 31) + (getMusicUrl() != null ? getMusicUrl().hashCode() : 0);
    }

    public String toString() {
        return "MusicDetailFragmentArgs{musicName=" + getMusicName() + ", musicUrl=" + getMusicUrl() + "}";
    }
}
