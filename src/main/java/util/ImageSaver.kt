/*
 * PRDownloader writes the file into filesDir; on success its name goes into the charge_prefs
 * preferences, the previous file is removed, and BackgroundProvider later reads the file back
 * through savedFile. PrefHelper uses the same preference file under another key.
 */
package util

import android.content.Context
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import java.io.File

/**
 * Downloads a charging image into the app's files as the charging screen's background. Each image
 * gets its own file name, so an image cached for an earlier background is not shown for a new one.
 */
object ImageSaver {
    private const val PREFS = "charge_prefs"
    private const val BACKGROUND = "background_file"

    /** Calls [onSaved] on the main thread once the image is stored; a failed download is logged. */
    fun save(context: Context, url: String, onSaved: () -> Unit) {
        val app = context.applicationContext
        // The name comes from the URL's hash in hex: hashCode 255 gives charge_background_ff.png,
        // and -1 gives charge_background_ffffffff.png.
        val name = "charge_background_${Integer.toHexString(url.hashCode())}.png"
        PRDownloader.download(url, app.filesDir.path, name).build().start(object : OnDownloadListener {
            override fun onDownloadComplete() {
                val prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                // The old file is deleted only when its name differs, so downloading the same URL
                // again keeps the file just written.
                prefs.getString(BACKGROUND, null)?.takeIf { it != name }?.let { File(app.filesDir, it).delete() }
                prefs.edit().putString(BACKGROUND, name).apply()
                // Called after the name is stored, so savedFile already sees the new file.
                onSaved()
            }

            override fun onError(error: Error?) {
                // On failure onSaved is never called and the stored background stays as it was.
                utils.MusicToasts.log("ImageSaver: download failed: $url")
            }
        })
    }

    /**
     * Null when nothing is stored or the stored file is no longer present.
     */
    internal fun savedFile(context: Context): File? =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(BACKGROUND, null)
            ?.let { File(context.filesDir, it) }?.takeIf { it.isFile }
}

/** The charging screen's background: the saved image file, or null before one is saved. */
object BackgroundProvider {
    fun getBackground(context: Context): Any? = ImageSaver.savedFile(context)
}
