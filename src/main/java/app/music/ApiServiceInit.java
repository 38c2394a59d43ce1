package app.music;

/**
 * Lazy service initializer. First use also forces the HTTP client to be built.
 */
final class ApiServiceInit extends re.t_2<MusicApi> implements qe.a_2<MusicApi> {
    public static final ApiServiceInit INSTANCE = new ApiServiceInit();

    ApiServiceInit() {
        super(0);
    }

    @Override
    public final MusicApi e() {
        return ApiClient.apiClientOf(ApiClient.INSTANCE).b(MusicApi.class);
    }
}
