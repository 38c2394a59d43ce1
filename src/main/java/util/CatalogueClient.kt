/*
 * Blocks on network I/O, so callers must run it off the main thread; the returned body is raw text
 * that callers parse.
 */
package util

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Reads one table of the catalogue backend: `GET rest/v1/<table>` with the backend key. */
object CatalogueClient {

    /**
     * The table's rows as JSON text, only those of the content [key] when one is given. A refused
     * request throws IOException("HTTP <code>").
     */
    @Throws(IOException::class)
    fun fetch(table: String, apiKey: String, key: String? = null): String {
        // The key is URL-encoded after eq., so key "a b" gives ?key=eq.a+b; a null key fetches
        // every row.
        val filter = if (key == null) "" else "?key=eq." + URLEncoder.encode(key, "UTF-8")
        val connection = URL(AppConfig.baseUrl + "rest/v1/" + table + filter).openConnection() as HttpURLConnection
        try {
            connection.setRequestProperty("apikey", apiKey)
            // Reading responseCode sends the request; any status but 200, even another 2xx,
            // becomes the IOException.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP ${connection.responseCode}")
            }
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            // Runs on success and failure alike, after use has closed the reader.
            connection.disconnect()
        }
    }
}
