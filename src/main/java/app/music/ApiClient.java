package app.music;

import android.content.Context;

import de.l_2;
import de.m_2;

import java.io.File;

import re.s_2;

import util.NetworkUtil;

public final class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();
    private static String apiKey = "";
    /**
     * Both are built lazily on first access. init must run before that, because the client reads
     * the cache set there.
     */
    private static final l_2 apiClientLazy = m_2.b(OkHttpClientInit.INSTANCE);
    private static final l_2 apiServiceLazy = m_2.b(ApiServiceInit.INSTANCE);

    private static uf.c_2 cache;
    private static boolean networkAvailable;

    private ApiClient() {
    }

    public static final String getApiKey() {
        return apiKey;
    }

    public static final uf.c_2 getCache() {
        return cache;
    }

    public static final ug.v_2 apiClientOf(ApiClient apiClient) {
        return apiClient.getApiClient();
    }

    public static final boolean isNetworkAvailable() {
        return networkAvailable;
    }

    private final ug.v_2 getApiClient() {
        return (ug.v_2) apiClientLazy.getValue();
    }

    public final MusicApi getApiService() {
        return (MusicApi) apiServiceLazy.getValue();
    }

    public static final void init(Context c, String apiKeyValue) {
        s_2.f(c, "c");
        s_2.f(apiKeyValue, "apiKeyValue");
        apiKey = apiKeyValue;
        File cacheDir = c.getCacheDir();
        s_2.e(cacheDir, "getCacheDir(...)");
        // 10485760 = 10 * 1024 * 1024, a 10 MiB size limit, kept under the app cache directory.
        cache = new uf.c_2(cacheDir, 10485760L);
        // Sampled once per init call and never refreshed, so the offline rule acts on this
        // snapshot.
        networkAvailable = NetworkUtil.INSTANCE.isNetworkAvailable(c);
    }
}
