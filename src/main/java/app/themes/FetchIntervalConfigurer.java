package app.themes;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Applies the remote config settings (3600 seconds) to the settings builder.
 */
final class FetchIntervalConfigurer extends Lambda implements Function1 {

    /**
     * Throws ClassCastException if the argument is not a FirebaseRemoteConfigSettings.Builder. Returns Unit to fulfil the
     * Function1 contract.
     */
    @Override
    public Object invoke(Object builder) {
        final FirebaseRemoteConfigSettings.Builder settings = (FirebaseRemoteConfigSettings.Builder) builder;
        this.applySettings(settings);
        return Unit.INSTANCE;
    }


    public final void applySettings(FirebaseRemoteConfigSettings.Builder settings) {
        // 3600 seconds is one hour.
        settings.setMinimumFetchIntervalInSeconds(3600L);
    }


    FetchIntervalConfigurer() {
        super(1);
    }


    public static final FetchIntervalConfigurer INSTANCE = new FetchIntervalConfigurer();
}
