package app.themes;

import android.content.Context;
import android.util.Log;

import java.util.Map;

import l8.j_2;

import t9.f_2;

/**
 * A helper class to abstract away remote config specific functions.
 */
public final class RemoteConfigHelper {

    private static Map<String, ? extends Object> remoteDefaults;

    /**
     * The log tag differs from the class name, so search logs by that tag.
     */
    private static final void logConfigResult(j_2 task) {
        String message;
        if (task.n()) {
            message = "start: config result:" + task.k();
        } else {
            message = "error: config result:" + task.j();
        }

        Log.d("FirebaseConfigHelper", message);
    }

    public final int getIntConfig(String key) {
        return (int) jb.a_2.a(db.a_2.a).l(key);
    }

    /**
     * The map is stored and passed on unchanged. The cast is unchecked, so the values must suit
     * the receiver.
     */
    @SuppressWarnings("unchecked")
    public final void initRemoteConfig(Context context, Map<String, ? extends Object> map) {
        f_2.q(context);
        com.google.firebase.remoteconfig.a_2 mFirebaseRemoteConfig = jb.a_2.a(db.a_2.a);
        mFirebaseRemoteConfig.u(jb.a_2.b(FetchIntervalConfigurer.INSTANCE));
        remoteDefaults = map;
        mFirebaseRemoteConfig.w((Map<String, Object>) map);
        mFirebaseRemoteConfig.i().c(task -> logConfigResult(task));
    }

    private RemoteConfigHelper() {
    }

    public static final RemoteConfigHelper INSTANCE = new RemoteConfigHelper();
}
