/*
 * Starts downloads in two ways: through the system DownloadManager into the public Downloads
 * folder, or through PRDownloader into an app directory. The DownloadManager paths enqueue a
 * request and register a receiver for ACTION_DOWNLOAD_COMPLETE through registerDownloadReceiver.
 * That receiver is either supplied by the caller or is a DownloadCompleteReceiver, which waits for
 * its own download id, unregisters itself and passes the file Uri to a lambda. The PRDownloader
 * paths initialize the library on each call, then build and start a request. They report through
 * callback classes that join the directory and name into a path for a DownloadListener.
 */
package download

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import utils.MusicToasts
import java.io.File

object DownloadHelper {



    /**
     * Adapts PRDownloader's listener to DownloadListener for downloadToAppStorage. On success it
     * rebuilds the path from the same directory and name given to PRDownloader.download, so
     * "/x/files" and "a.mp3" give "/x/files/a.mp3".
     */
    class AppStorageDownloadCallback(
        private val absolutePath: String?,
        private val tempName: String,
        private val listener: DownloadListener
    ) : OnDownloadListener {
        override fun onDownloadComplete() {
            val outputFilePath = "$absolutePath${File.separator}${tempName}"
            listener.onSuccess(outputFilePath)
        }

        /**
         * The error shows as a debug toast and is then forwarded unchanged, so the caller gets
         * PRDownloader's own Error object.
         */
        override fun onError(error: Error) {
            MusicToasts.debug("onError: $error")
            listener.onError(error)
        }
    }

    /**
     * Behaves the same as AppStorageDownloadCallback, but is created by downloadToFilesDir.
     */
    class FilesDirDownloadCallback(
        private val absolutePath: String?,
        private val tempName: String,
        private val listener: DownloadListener
    ) : OnDownloadListener {
        override fun onDownloadComplete() {
            val outputFilePath = "$absolutePath${File.separator}${tempName}"
            listener.onSuccess(outputFilePath)
        }

        override fun onError(error: Error) {
            MusicToasts.debug("onError: $error")
            listener.onError(error)
        }
    }


    /**
     * The name is used unchanged as both the notification title and the file name in Downloads.
     * Returns the download's id.
     */
    @JvmStatic
    fun downloadFile(
        activity: Activity,
        downloadUrl: String,
        name: String,
        receiver: BroadcastReceiver
    ): Long {
        val downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val source = Uri.parse(downloadUrl)

        val request = DownloadManager.Request(source)
        // The OR of the two flags allows both Wi-Fi and mobile data, while roaming is excluded.
        // The name is not given an extension here.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setAllowedOverRoaming(false)
            .setTitle(name)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "$name")

        // The completion broadcast carries the finished id in EXTRA_DOWNLOAD_ID, so the caller's
        // receiver needs this returned value to recognise its own download.
        val downloadId = downloadManager.enqueue(request)
        // Registration happens after enqueue, and nothing here unregisters the caller's receiver,
        // so the caller owns that step.
        activity.registerDownloadReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        return downloadId
    }

    @JvmStatic
    fun downloadMp3(
        activity: Activity,
        downloadUrl: String,
        name: String,
        receiver: BroadcastReceiver
    ) {
        // Differs from downloadFile only in adding ".mp3" to the title and file name, so "song" is
        // saved as Downloads/song.mp3. It returns no download id.
        val downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val source = Uri.parse(downloadUrl)

        val request = DownloadManager.Request(source)
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setAllowedOverRoaming(false)
            .setTitle("$name.mp3")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "$name.mp3")

        downloadManager.enqueue(request)
        activity.registerDownloadReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }


    fun downloadToFilesDir(
        context: Context,
        url: String,
        tempName: String,
        onFilesDirDownloadListener: DownloadListener
    ) {
        // filesDir is the app's internal files directory, so no storage permission is involved on
        // this path.
        val absolutePath: String? = context.filesDir.absolutePath
        MusicToasts.debug("dirPath:$absolutePath")
        val callback: OnDownloadListener = FilesDirDownloadCallback(absolutePath, tempName, onFilesDirDownloadListener)
        // PRDownloader is initialized with the application context before every request, so
        // nothing else has to initialize it first.
        PRDownloader.initialize(context.applicationContext)
        val downloadRequest = PRDownloader.download(url, absolutePath, tempName).build()
        // start returns at once, and the result reaches the listener later through
        // FilesDirDownloadCallback.
        downloadRequest.start(callback)
    }

    fun downloadToAppStorage(
        context: Context,
        url: String,
        tempName: String,
        onFilesDirDownloadListener: DownloadListener
    ) {
        val absolutePath: String?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            absolutePath = context.getFilesDir().getAbsolutePath()
        } else {
            absolutePath = Environment.getExternalStorageDirectory().absolutePath
        }

        MusicToasts.debug("dirPath:$absolutePath")

        val callback: OnDownloadListener = AppStorageDownloadCallback(absolutePath, tempName, onFilesDirDownloadListener)

        PRDownloader.initialize(context.applicationContext)
        val downloadRequest = PRDownloader.download(url, absolutePath, tempName).build()
        downloadRequest.start(callback)
    }

    class DownloadCompleteReceiver(
        private val downloadId: Long,
        private val manager: DownloadManager,
        private val onDownloadCompleted: (Uri) -> Unit
    ) : BroadcastReceiver() {
        /**
         * A null intent gives a null id, so nothing happens. A missing extra gives -1, which is
         * then compared with the stored id.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            val receivedDownloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (receivedDownloadId != null) {
                if (downloadId == receivedDownloadId) {
                    // The download is complete.
                    context?.unregisterReceiver(this)
                    val downloadedUri = manager.getUriForDownloadedFile(receivedDownloadId)
                    onDownloadCompleted(downloadedUri)
                }
            }
        }
    }

    /**
     * fileName and extension are joined with no separator, so the extension must carry its own
     * dot: "song" + ".mp3" gives song.mp3, while "song" + "mp3" gives songmp3.
     */
    fun downloadWithCallback(context: Context,
                             downloadUrl: String, fileName: String, extension:String, onDownloadCompleted: (Uri) -> Unit) {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val source = Uri.parse(downloadUrl)

        val request = DownloadManager.Request(source).apply {
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            setAllowedOverRoaming(false)
            setTitle(fileName+extension)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName+extension)
        }

        val downloadId = downloadManager.enqueue(request)
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // The receiver keeps downloadId and the manager so that onReceive can match the broadcast
        // and look up the finished file's Uri.
        val downloadCompleteReceiver = DownloadCompleteReceiver(downloadId, downloadManager, onDownloadCompleted)
        context.registerDownloadReceiver(downloadCompleteReceiver, filter)
    }

    /**
     * Callback contract for the PRDownloader paths: onSuccess gets the absolute output path, and
     * onError gets the library's Error.
     */
    interface DownloadListener {
        fun onSuccess(path: String)
        fun onError(error: Error)
    }

    /** The download service is another app: from Android 13 its broadcast needs an exported receiver. */
    private fun Context.registerDownloadReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        else registerReceiver(receiver, filter)
    }
}
