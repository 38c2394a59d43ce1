/*
 * Two static helpers wrap Firebase Remote Config: one returns the shared FirebaseRemoteConfig
 * instance for a Firebase receiver, and the other builds FirebaseRemoteConfigSettings after a
 * caller-supplied function has configured the builder.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigKt {
    /**
     * The Firebase argument is only null-checked as the extension receiver; the result comes from
     * FirebaseRemoteConfig.getInstance() and does not depend on it.
     */
    public static final FirebaseRemoteConfig remoteConfig(Firebase firebase) {
        Intrinsics.checkNotNullParameter(firebase, "<this>");
        FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
        return instance;
    }

    // Applies init to a fresh settings builder and returns the built settings.
    public static final FirebaseRemoteConfigSettings remoteConfigSettings(Function1<? super FirebaseRemoteConfigSettings.Builder, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        // Build runs only after init returns, so every setting the callback applies is in the
        // result.
        init.invoke(builder);
        FirebaseRemoteConfigSettings settings = builder.build();
        Intrinsics.checkNotNullExpressionValue(settings, "builder.build()");
        return settings;
    }
}
