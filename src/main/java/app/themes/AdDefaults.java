/*
 * Supplies a lazily built map of fallback remote config values keyed by name, and reads the live
 * rate frequency through RemoteConfigHelper. The map mixes a boolean, two integers and many string
 * ad unit IDs, so consumers must cast by key.
 */
package app.themes;

import java.util.HashMap;

/**
 * Holds default remote config values.
 */
public final class AdDefaults {

    private static HashMap<String, Object> defaults;

    public static final AdDefaults INSTANCE = new AdDefaults();

    private AdDefaults() {
    }

    public final int getRateFrequency() {
        // Reads the remote value as an int. The 4 stored under this key below applies only if this
        // map was the one passed to initRemoteConfig.
        return RemoteConfigHelper.INSTANCE.getIntConfig("fener_rate_freq");
    }

    public static final HashMap<String, Object> getDefaults() {
        // The map is built on the first call and reused after that, so every caller gets the same
        // mutable map and any change to it persists.
        if (defaults == null) {
            defaults = new HashMap<>();
            defaults.put("fener_static_with_inters", true);
            defaults.put("fener_inters_freq", 3);
            defaults.put("fener_rate_freq", 4);
            // Each ad unit key from here down holds a string that is returned unchanged.
            defaults.put("fener_native_max_id", "ca-app-pub-0000000000000000/0000000000");
            defaults.put("fener_native_max2_id", "ca-app-pub-0000000000000000/0000000000");
            defaults.put("fener_native_max3_id", "ca-app-pub-0000000000000000/0000000000");
            defaults.put("fener_native_medium_id", "ca-app-pub-0000000000000000/0000000000");
            defaults.put("fener_native_default_id", "ca-app-pub-0000000000000000/0000000000");
            defaults.put("fener_banner_id", "ca-app-pub-0000000000000000/0000000000");
            defaults.put("fener_inters_max_id", "ca-app-pub-0000000000000000/0000000000");
            defaults.put("fener_inters_max2_id", "ca-app-pub-0000000000000000/0000000000");
            defaults.put("fener_inters_max3_id", "ca-app-pub-0000000000000000/0000000000");
            defaults.put("fener_inters_medium_id", "ca-app-pub-0000000000000000/0000000000");
            defaults.put("fener_inters_default_id", "ca-app-pub-0000000000000000/0000000000");
            defaults.put("fener_open_ad_max_id", "ca-app-pub-0000000000000000/0000000000");
            defaults.put("fener_open_ad_max2_id", "ca-app-pub-0000000000000000/0000000000");
            defaults.put("fener_open_ad_max3_id", "ca-app-pub-0000000000000000/0000000000");
            defaults.put("fener_open_ad_medium_id", "ca-app-pub-0000000000000000/0000000000");
            defaults.put("fener_open_ad_default_id", "ca-app-pub-0000000000000000/0000000000");
        }

        return defaults;
    }
}
