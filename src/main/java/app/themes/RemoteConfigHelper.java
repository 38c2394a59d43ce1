/*
 * Wraps Firebase Remote Config. initRemoteConfig sets up the app, the fetch settings and the
 * defaults, then fetches, activates and logs the outcome. None of these steps is awaited, so a
 * read made before activation finishes sees defaults or earlier values.
 */
package app.themes;

import android.content.Context;
import android.util.Log;

import java.util.Map;

import app.remoteconfig.RemoteConfigKt;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * A helper class to abstract away remote config specific functions.
 */
public final class RemoteConfigHelper {

    private static Map<String, ? extends Object> remoteDefaults;

    private static final void logConfigResult(Task<Boolean> task) {
        String message;
        if (task.isSuccessful()) {
            // The result is true when fetched values were activated and false when nothing new
            // was.
            message = "start: config result:" + task.getResult();
        } else {
            message = "error: config result:" + task.getException();
        }

        Log.d("FirebaseConfigHelper", message);
    }

    public final int getIntConfig(String key) {
        // Firebase returns 0 for a key that has neither a remote nor a default value. The int cast
        // keeps only the low 32 bits, so 4294967297 would read as 1.
        return (int) RemoteConfigKt.remoteConfig(Firebase.INSTANCE).getLong(key);
    }

    @SuppressWarnings("unchecked")
    public final void initRemoteConfig(Context context, Map<String, ? extends Object> map) {
        FirebaseApp.initializeApp(context);
        FirebaseRemoteConfig remoteConfig = RemoteConfigKt.remoteConfig(Firebase.INSTANCE);
        remoteConfig.setConfigSettingsAsync(RemoteConfigKt.remoteConfigSettings(FetchIntervalConfigurer.INSTANCE));
        remoteDefaults = map;
        remoteConfig.setDefaultsAsync((Map<String, Object>) map);
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> logConfigResult(task));
    }

    private RemoteConfigHelper() {
    }

    public static final RemoteConfigHelper INSTANCE = new RemoteConfigHelper();
}
