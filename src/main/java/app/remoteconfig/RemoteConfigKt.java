package app.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import de.e0_2;

import fb.n_2;

import qe.l_2;

import re.s_2;

public final class RemoteConfigKt {
    /**
     * The argument is not otherwise used, so every call returns the same default-app instance from
     * FirebaseRemoteConfig.getInstance().
     */
    public static final FirebaseRemoteConfig remoteConfig(db.a_2 firebase) {
        s_2.f(firebase, "<this>");
        FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();
        s_2.e(instance, "getInstance()");
        return instance;
    }

    // Applies init to a fresh settings builder and returns the built settings.
    public static final n_2 buildRemoteConfig(l_2<? super n_2.b_2, e0_2> init) {
        s_2.f(init, "init");
        n_2.b_2 builder = new n_2.b_2();
        init.d(builder);
        n_2 settings = builder.c();
        s_2.e(settings, "builder.build()");
        return settings;
    }
}
