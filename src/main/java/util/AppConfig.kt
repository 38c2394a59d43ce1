/*
 * CatalogueClient builds every request URL from baseUrl, and apiKey reads ApiKeys.INSTANCE.key
 * anew on each access instead of storing it.
 */
package util

import app.themes.ApiKeys

/**
 * The app's backend settings, in one place: the catalogue service's address (the stand-in in
 * stubs/catalogue on this machine), the content key that every module filters its catalogue by,
 * and the backend key.
 */
object AppConfig {
    /**
     * gifBaseUrl copies this value once at initialization; changing baseUrl later leaves
     * gifBaseUrl as it was.
     */
    var baseUrl: String = "http://127.0.0.1:18765/"

    /** The GIF API's address (GIF and sticker search): the same stand-in, under its own path. */
    var gifBaseUrl: String = baseUrl + "gif/v1/"

    /** The content key that SecondActivity hands each module; the catalogue's rows carry it. */
    const val CONTENT_KEY = "fener"

    val apiKey: String
        get() = ApiKeys.INSTANCE.key
}
