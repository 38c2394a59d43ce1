/*
 * Holds the process-wide networking state for the music API. init stores the API key, an on-disk
 * HTTP cache and a one-time network check. getApiService hands out a Retrofit service that is
 * built lazily on first use. init must run before the first getApiService call, because building
 * the client reads the cache and fails while it is still null.
 */
package app.music;

import android.content.Context;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Cache;

import retrofit2.Retrofit;

import util.NetworkUtil;

public final class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();
    private static String apiKey = "";
    /**
     * Each lazy runs its initializer once, on the first getValue. The service lazy reaches the
     * client lazy through apiClientOf, so the first service request builds both.
     */
    private static final Lazy apiClientLazy = LazyKt.lazy(OkHttpClientInit.INSTANCE);
    private static final Lazy apiServiceLazy = LazyKt.lazy(ApiServiceInit.INSTANCE);

    private static Cache cache;
    /**
     * The offline interceptor reads this on every request, but only init writes it, so it reflects
     * connectivity at the moment init ran.
     */
    private static boolean networkAvailable;

    private ApiClient() {
    }

    public static final String getApiKey() {
        return apiKey;
    }

    public static final Cache getCache() {
        return cache;
    }

    public static final Retrofit apiClientOf(ApiClient apiClient) {
        return apiClient.getApiClient();
    }

    public static final boolean isNetworkAvailable() {
        return networkAvailable;
    }

    private final Retrofit getApiClient() {
        return (Retrofit) apiClientLazy.getValue();
    }

    public final MusicApi getApiService() {
        return (MusicApi) apiServiceLazy.getValue();
    }

    public static final void init(Context c, String apiKeyValue) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(apiKeyValue, "apiKeyValue");
        apiKey = apiKeyValue;
        File cacheDir = c.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
        // 10485760 bytes is 10 × 1024 × 1024, a 10 MiB cap. Calling init again replaces this
        // field, but a client that has already been built keeps the Cache it was given.
        cache = new Cache(cacheDir, 10485760L);
        networkAvailable = NetworkUtil.INSTANCE.isNetworkAvailable(c);
    }
}
