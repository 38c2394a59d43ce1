/*
 * Supplies the lazy initializer for the music service: on first use it takes ApiClient's Retrofit
 * instance, building that too if needed, and creates a MusicApi from it.
 */
package app.music;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ApiServiceInit extends Lambda<MusicApi> implements Function0<MusicApi> {
    public static final ApiServiceInit INSTANCE = new ApiServiceInit();

    ApiServiceInit() {
        super(0);
    }

    @Override
    public final MusicApi invoke() {
        return ApiClient.apiClientOf(ApiClient.INSTANCE).create(MusicApi.class);
    }
}
