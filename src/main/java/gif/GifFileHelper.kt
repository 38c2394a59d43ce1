/*
 * Downloads a GIF URL with PRDownloader into a target file, then confirms with a toast or shares
 * the file through the chooser. download and share each pick the destination and hand fetch a
 * completion action. Any download failure ends in an error toast instead.
 */
package gif

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import utils.MusicToasts
import java.io.File

/** Saves a GIF to the device, or offers it to other apps. */
object GifFileHelper {

    /** Saves the GIF as "<title>.gif" in the pictures folder: the shared one before Android 10, the app's own after. */
    fun download(activity: Activity, url: String, title: String) {
        val dir = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        } else {
            activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        }
        // Characters other than letters, digits, space, underscore and hyphen become underscores,
        // and a blank result falls back to "gif". For example, "Cat: Dance!" gives "Cat_
        // Dance_.gif".
        val name = title.replace(Regex("[^A-Za-z0-9 _-]"), "_").trim().ifEmpty { "gif" } + ".gif"
        fetch(activity, url, File(dir, name)) { MusicToasts.showSuccess(activity, activity.getString(R.string.gif_saved)) }
    }

    /** Fetches the GIF into the cache and offers it through the file provider. */
    fun share(activity: Activity, url: String) {
        // Every share writes to the same cache file, so each shared GIF replaces the one before.
        fetch(activity, url, File(activity.cacheDir, "gifs/share.gif")) { file ->
            val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileProvider", file)
            val send = Intent(Intent.ACTION_SEND).setType("image/gif").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(Intent.createChooser(send, activity.getString(R.string.gif_share)))
        }
    }

    private fun fetch(activity: Activity, url: String, file: File, then: (File) -> Unit) {
        // The downloader takes the folder and the file name separately, so the file is split into
        // its parent and its name.
        PRDownloader.download(url, file.parent!!, file.name).build().start(object : OnDownloadListener {
            override fun onDownloadComplete() = then(file)

            override fun onError(error: Error) =
                MusicToasts.showError(activity, activity.getString(R.string.gif_download_failed))
        })
    }
}
