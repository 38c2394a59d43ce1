/*
 * Builds a Retrofit service for the call-screen list. Its HTTP client stamps every request with
 * the apikey header, and Gson decodes the replies.
 */
package api

import com.talvador.model.CallModel
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import util.AppConfig

/** The call-screen catalogue of the app's backend (`GET /rest/v1/<table>` with the `apikey` header). */
interface CallScreenApi {
    @GET("rest/v1/call_screens")
    suspend fun getAllCallScreens(): Response<List<CallModel>>
}

object RetrofitClient {
    fun create(): CallScreenApi {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("apikey", AppConfig.apiKey).build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(AppConfig.baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(CallScreenApi::class.java)
    }
}
