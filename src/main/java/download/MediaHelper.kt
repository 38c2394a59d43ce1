/*
 * Builds a content URI for a saved file and opens the system chooser with an ACTION_SEND intent
 * that carries it.
 */
package download

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File

/** Offers a file that DownloadHelper.downloadToAppStorage saved to other apps, through the share sheet. */
object MediaHelper {
    @JvmStatic
    fun insertMedia(activity: Activity?, type: String, name: String, extension: String) {
        // A null activity ends the call and nothing is shown.
        activity ?: return
        // The folder has to match where the file was saved: app-private files on Android 10 and
        // later, the external storage root before that.
        val dir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.filesDir
        } else {
            Environment.getExternalStorageDirectory()
        }
        // The authority is the package name plus ".fileProvider" and has to match the app's
        // declared provider. The file is dir/name+extension, so "clip" and ".mp4" give clip.mp4.
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileProvider", File(dir, name + extension))
        // The read-permission flag lets the receiving app open the URI.
        val send = Intent(Intent.ACTION_SEND)
            .setType(type)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(send, null))
    }
}
