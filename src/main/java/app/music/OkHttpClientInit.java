package app.music;

import re.s_2;

import uf.d0_2;

import util.AppConfig;

final class OkHttpClientInit extends re.t_2<ug.v_2> implements qe.a_2<ug.v_2> {
    public static final OkHttpClientInit INSTANCE = new OkHttpClientInit();

    OkHttpClientInit() {
        super(0);
    }

    private static final d0_2 networkCacheInterceptor(uf.w_2.a_2 chain) {
        s_2.f(chain, "chain");
        return chain.a(chain.b()).N().k("Cache-Control", "public, max-age=" + 60).s("Pragma").c();
    }

    /**
     * When init saw no network, this accepts cached answers only, up to 2592000 s = 30 days stale.
     */
    private static final d0_2 offlineCacheInterceptor(uf.w_2.a_2 chain) {
        s_2.f(chain, "chain");
        uf.b0_2 request = chain.b();
        if (!ApiClient.isNetworkAvailable()) {
            request = request.i().e("Cache-Control", "public, only-if-cached, max-stale=" + 2592000).h("Pragma").b();
        }
        return chain.a(request);
    }

    /**
     * Attaches the key stored by ApiClient.init to every request under the name apikey.
     */
    private static final d0_2 apiKeyInterceptor(uf.w_2.a_2 chain) {
        s_2.f(chain, "chain");
        return chain.a(chain.b().i().a("apikey", ApiClient.getApiKey()).b());
    }

    @Override
    public final ug.v_2 e() {
        ig.a_2 httpLoggingInterceptor = new ig.a_2(null, 1, null);
        // Logs full bodies, including the apikey header.
        httpLoggingInterceptor.d(ig.a_2.a_3.BODY);
        uf.w_2 interceptor = chain -> networkCacheInterceptor(chain);
        uf.w_2 interceptor2 = chain -> offlineCacheInterceptor(chain);
        uf.z_2.a_2 builder = new uf.z_2.a_2();
        uf.c_2 cache = ApiClient.getCache();
        // A null cache here means ApiClient.init has not run before first use.
        if (cache == null) {
            s_2.t("myCache");
        }
        uf.z_2 okClient = builder.d(cache).b(chain -> apiKeyInterceptor(chain)).a(interceptor2).b(interceptor).c();
        ug.v_2.b_2 retrofitBuilder = new ug.v_2.b_2().b(AppConfig.INSTANCE.getBaseUrl());
        vg.a_2 converterFactory = vg.a_2.g(new ob.g_2().c().b());
        return retrofitBuilder.a(converterFactory).f(okClient).d();
    }
}
