/*
 * Builds the Retrofit client on first use from an OkHttp client, a lenient Gson converter and the
 * configured base URL. The client has ApiClient's disk cache and three interceptors. The offline
 * interceptor is an application interceptor, so it runs before the cache is consulted. The API-key
 * and cache-header interceptors are network interceptors and run only for requests that reach the
 * server. Together they keep responses cached for a minute while online and serve stale entries
 * from the cache while offline.
 */
package app.music;

import com.google.gson.GsonBuilder;

import java.io.IOException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import util.AppConfig;

final class OkHttpClientInit extends Lambda<Retrofit> implements Function0<Retrofit> {
    public static final OkHttpClientInit INSTANCE = new OkHttpClientInit();

    OkHttpClientInit() {
        super(0);
    }

    private static final Response networkCacheInterceptor(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        return chain.proceed(chain.request()).newBuilder().header("Cache-Control", "public, max-age=60").removeHeader("Pragma").build();
    }

    private static final Response offlineCacheInterceptor(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        if (!ApiClient.isNetworkAvailable()) {
            // only-if-cached forbids the network, and max-stale=2592000 accepts entries up to 30
            // days past expiry. With no usable entry, OkHttp answers with a 504 instead of going
            // to the network.
            request = request.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=2592000").removeHeader("Pragma").build();
        }
        return chain.proceed(request);
    }

    private static final Response apiKeyInterceptor(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // Because this runs at the network layer, cache hits never pass through it. addHeader
        // appends, so a request that already carries an apikey header ends up with two.
        return chain.proceed(chain.request().newBuilder().addHeader("apikey", ApiClient.getApiKey()).build());
    }

    @Override
    public final Retrofit invoke() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Cache cache = ApiClient.getCache();
        if (cache == null) {
            // Throws when init has not run, because init is the only place the cache is set.
            Intrinsics.throwUninitializedPropertyAccessException("myCache");
        }
        OkHttpClient okClient = builder.cache(cache).addNetworkInterceptor(chain -> apiKeyInterceptor(chain)).addInterceptor(chain -> offlineCacheInterceptor(chain)).addNetworkInterceptor(chain -> networkCacheInterceptor(chain)).build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(AppConfig.INSTANCE.getBaseUrl());
        // Lenient parsing lets Gson accept JSON that strict mode rejects, such as unquoted names.
        GsonConverterFactory converterFactory = GsonConverterFactory.create(new GsonBuilder().setLenient().create());
        return retrofitBuilder.addConverterFactory(converterFactory).client(okClient).build();
    }
}
