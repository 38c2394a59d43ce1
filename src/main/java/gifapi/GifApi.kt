/*
 * Queries one search endpoint over HttpURLConnection on the IO dispatcher. Each entry of the JSON
 * data array becomes a GifSubContent with its title, its preview GIF URL and its original GIF URL.
 * GifClient and SearchGifClient each hold one shared GifApi, one for stickers and one for GIFs.
 */
package gifapi

import com.landeza.GifImage
import com.landeza.GifImages
import com.landeza.GifSubContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import util.AppConfig
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** One search endpoint of the GIF API at AppConfig.gifBaseUrl ("gifs/search" or "stickers/search"). */
class GifApi(private val endpoint: String) {
    suspend fun getGifs(apiKey: String, query: String, limit: Int, offset: Int): GifResponse = withContext(Dispatchers.IO) {
        // The key and the query are URL-encoded, while limit and offset page the results. For
        // example, limit 24 and offset 48 ask for the third page of 24.
        val url = URL(AppConfig.gifBaseUrl + endpoint + "?api_key=" + URLEncoder.encode(apiKey, "UTF-8") +
                "&q=" + URLEncoder.encode(query, "UTF-8") + "&limit=" + limit + "&offset=" + offset)
        val connection = url.openConnection() as HttpURLConnection
        try {
            // Any status other than 200 throws an IOException to the caller.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("GIF API: HTTP " + connection.responseCode)
            }
            // A missing data array, images object or URL throws JSONException, while a missing
            // title becomes an empty string through optString.
            val data = JSONObject(connection.inputStream.bufferedReader().use { it.readText() }).getJSONArray("data")
            GifResponse((0 until data.length()).map {
                val gif = data.getJSONObject(it)
                val images = gif.getJSONObject("images")
                GifSubContent(gif.optString("title"), GifImages(
                    GifImage(images.getJSONObject("preview_gif").getString("url")),
                    GifImage(images.getJSONObject("original").getString("url"))))
            })
        } finally {
            // The connection is closed on every path, whether the call returns or throws.
            connection.disconnect()
        }
    }
}

/** A page of the GIF API's answer: its `data`. */
class GifResponse(val gifContentData: List<GifSubContent>)

/** The sticker search. */
object GifClient {
    private val api = GifApi("stickers/search")

    fun getApi(): GifApi = api
}

/** The GIF search. */
object SearchGifClient {
    private val api = GifApi("gifs/search")

    fun getApi(): GifApi = api
}
