package app.themes;

import fb.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Applies the remote config settings (3600 seconds) to the settings builder.
 */
final class FetchIntervalConfigurer extends Lambda implements Function1 {

    /**
     * Throws ClassCastException if the argument is not an n_2.b_2. Returns Unit to fulfil the
     * Function1 contract.
     */
    @Override
    public Object invoke(Object builder) {
        final n_2.b_2 settings = (n_2.b_2) builder;
        this.applySettings(settings);
        return Unit.INSTANCE;
    }


    public final void applySettings(n_2.b_2 settings) {
        // 3600 seconds is one hour.
        settings.d(3600L);
    }


    FetchIntervalConfigurer() {
        super(1);
    }


    public static final FetchIntervalConfigurer INSTANCE = new FetchIntervalConfigurer();
}
