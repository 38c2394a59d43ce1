/*
 * Lets the user download, share or set a music track as the ringtone, alarm or notification sound.
 * The download button and the menu items both go through onMenuItemClicked, which waits for the
 * activity's runAfterAd callback. dispatchSetAsAction then chooses the action by resource id.
 * Setting a sound stores the chosen type in ringtoneType, may send the user to the write-settings
 * screen (request code 5, resumed in onActivityResult), downloads to app storage, then inserts the
 * file into MediaStore and makes it the default. onViewCreated must fill musicName, musicUrl,
 * mimeType and fileExtension before any action runs. Each action shows the progress bar, and its
 * callback hides it.
 */
package com.music

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.music.DrawableRes
import app.music.FileUtils
import app.music.LayoutRes
import app.music.MusicDetailFragmentArgs
import app.music.MusicResIds
import app.music.MusicStrings
import app.music.PermissionHelper
import databinding.MusicDetailBinding
import download.DownloadHelper
import utils.MusicToasts
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException

class MusicDetailFragment : Fragment(LayoutRes.layoutDetail) {

    private lateinit var binding: MusicDetailBinding

    private lateinit var musicName: String
    private lateinit var musicUrl: String
    /**
     * Default MIME type, used when FileUtils.getMimeType returns null for the URL; fileExtension
     * is derived from it.
     */
    private var mimeType = "audio/mp3"
    private var fileExtension = "mp3"
    /**
     * Set to a RingtoneManager type in requestSetAs and read later by the download callback and by
     * setAsRingtoneOrNotification; stays -1 until a set action runs.
     */
    private var ringtoneType = -1

    /**
     * Completion receiver for the public download: it shows the toast and hides the progress bar
     * only while the fragment has a view and is attached.
     */
    private val completionReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context, intent: Intent) {
            if (view != null && isAdded) {
                activity?.let { MusicToasts.showSuccess(it, getString(MusicStrings.downloaded)) }
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    private val viewModel: MusicDetailFragmentArgs by navArgs()

    private fun enqueueDownload() {
        binding.progressBar.visibility = View.VISIBLE
        // Spaces become underscores, e.g. "My Song" is saved as "My_Song".
        val fileName = musicName.replace(" ", "_")
        DownloadHelper.downloadMp3(
            requireActivity(),
            musicUrl,
            fileName,
            completionReceiver,
        )
    }

    private fun downloadMusic(context: Context) {
        binding.progressBar.visibility = View.VISIBLE

        // Saved as "<musicName>.<fileExtension>", e.g. "Bell.mp3" when mimeType is "audio/mp3".
        DownloadHelper.downloadToAppStorage(
            context, musicUrl, "$musicName.$fileExtension",
            object : DownloadHelper.DownloadListener {
                override fun onError(error: com.downloader.Error) {
                    activity?.let { MusicToasts.showError(it, getString(MusicStrings.failed)) }
                    binding.progressBar.visibility = View.GONE
                }

                override fun onSuccess(path: String) {
                    val result = setAsRingtoneOrNotification(context, path)
                    Log.d(TAG, "onDownloadComplete: result:$result")
                    // Once the screen is left the sound is still set, with no toast to show.
                    if (!isAdded) return
                    if (result) {
                        // Picks the toast text from the type saved before the download started;
                        // any other value gives an empty message.
                        val type = when (ringtoneType) {
                            RingtoneManager.TYPE_RINGTONE -> {
                                getString(MusicStrings.ringtoneSet)
                            }

                            RingtoneManager.TYPE_NOTIFICATION -> {
                                getString(MusicStrings.notificationSet)
                            }

                            RingtoneManager.TYPE_ALARM -> {
                                getString(MusicStrings.alarmSet)
                            }

                            else -> {
                                ""
                            }
                        }
                        activity?.let { MusicToasts.showSuccess(it, type) }
                    } else {
                        activity?.let { MusicToasts.showWarning(it, getString(MusicStrings.setFailed)) }
                    }

                    binding.progressBar.visibility = View.GONE
                }
            }
        )
    }

    private fun shareMusic(context: Context) {
        binding.progressBar.visibility = View.VISIBLE

        // Always saved with ".mp3", whatever fileExtension holds, and the same name and extension
        // are passed to shareFile.
        DownloadHelper.downloadToFilesDir(
            context, musicUrl, musicName + ".mp3",
            object : DownloadHelper.DownloadListener {
                override fun onError(error: com.downloader.Error) {
                    activity?.let { MusicToasts.showError(it, getString(MusicStrings.failed)) }
                    binding.progressBar.visibility = View.GONE
                }

                override fun onSuccess(path: String) {
                    try {
                        FileUtils.shareFile(activity, "audio/*", musicName, ".mp3")
                        binding.progressBar.visibility = View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                        activity?.let { MusicToasts.showError(it, getString(MusicStrings.failed)) }
                        binding.progressBar.visibility = View.GONE
                    }
                }
            }
        )
    }

    /**
     * Goes through the same path as the menu, so the download also waits for runAfterAd and is
     * logged.
     */
    private fun onDownloadClicked(view: View) {
        onMenuItemClicked(MusicResIds.download)
    }

    private fun onMenuItemClicked(id: Int) {
        // Returns silently when detached; the context captured here is the one used once the ad
        // callback runs.
        val ctx = context ?: return
        (activity as MusicMainActivity).runAfterAd {
            dispatchSetAsAction(ctx, id)
        }
    }

    private fun dispatchSetAsAction(ctx: Context, id: Int) {
        // The event name comes from the id's resource entry name, e.g. an id whose entry is
        // "share" logs "music_share".
        logEvent("music_" + resources.getResourceEntryName(id))
        when (id) {
            MusicResIds.setRingtone -> {
                requestSetAs(ctx, RingtoneManager.TYPE_RINGTONE)
            }

            MusicResIds.setAlarm -> {
                requestSetAs(ctx, RingtoneManager.TYPE_ALARM)
            }

            MusicResIds.setNotification -> {
                requestSetAs(ctx, RingtoneManager.TYPE_NOTIFICATION)
            }

            MusicResIds.download -> {
                // From Q on, the download starts directly; on older versions it starts only from
                // PermissionHelper's callback after the storage permission request. Ids matching
                // no branch are only logged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    enqueueDownload()
                } else {
                    PermissionHelper.INSTANCE.requestStoragePermission {
                        enqueueDownload()
                    }
                }
            }

            MusicResIds.share -> {
                shareMusic(ctx)
            }
        }
    }

    /**
     * Nothing is logged when the activity has no ad helper.
     */
    private fun logEvent(s: String) {
        (activity as MusicMainActivity).getAdHelper()?.logEvent(s)
    }

    private fun requestSetAs(context: Context, type: Int) {
        // Stored before the permission check so that onActivityResult can still use the type after
        // the round trip through the settings screen.
        ringtoneType = type
        // The write-settings check applies only from M on; older versions download straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
            AlertDialog.Builder(context)
                .setMessage(getString(MusicStrings.writeSettingsPrompt))
                .setPositiveButton(getString(MusicStrings.allow)) { dialog, which ->
                    requestWriteSettingsPermission()
                }
                .setNegativeButton(getText(MusicStrings.cancel), null)
                .create()
                .show()
        } else {
            downloadMusic(context)
        }
    }

    /**
     * Builds a MediaStore row with the title, the MIME type and one IS_* flag chosen by
     * ringtoneType. Returns true only after the default sound has been set, and false when the
     * insert gives no URI or the copy throws.
     */
    private fun setAsRingtoneOrNotification(context: Context, path: String): Boolean {
        Log.d(TAG, "setAsRingtoneOrNotification: path:$path")
        val file = File(path)

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.TITLE, file.name)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            when (ringtoneType) {
                RingtoneManager.TYPE_RINGTONE -> {
                    put(MediaStore.Audio.Media.IS_RINGTONE, true)
                }

                RingtoneManager.TYPE_NOTIFICATION -> {
                    put(MediaStore.Audio.Media.IS_NOTIFICATION, true)
                }

                RingtoneManager.TYPE_ALARM -> {
                    put(MediaStore.Audio.Media.IS_ALARM, true)
                }
            }
        }
        // From Q on, the row is inserted into the shared audio collection and the file's bytes are
        // copied into that row's output stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val uri =
                context.contentResolver.insert(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )

            // When the insert returns null, nothing is set and setFailed is shown.
            if (uri != null) {
                try {
                    context.contentResolver.openOutputStream(uri).use { inputStream ->
                        try {
                            // The whole file is read into one array sized by file.length(), using
                            // a single read call.
                            val bytes = ByteArray(file.length().toInt())
                            val bufferedStream = BufferedInputStream(file.inputStream())
                            bufferedStream.read(bytes, 0, bytes.size)
                            bufferedStream.close()
                            inputStream?.write(bytes)
                            inputStream?.close()
                            inputStream?.flush()
                        } catch (e: IOException) {
                            Log.e(TAG, "setAsRingtoneOrNotification: e1:$e")
                            return false
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "setAsRingtoneOrNotification: e2:$e")
                    return false
                }
            } else {
                return false
            }

            // The new row's URI becomes the default for the chosen type.
            RingtoneManager.setActualDefaultRingtoneUri(
                context,
                ringtoneType,
                uri
            )
        } else {
            // Before Q, the row points at the file through the DATA column.
            contentValues.apply {
                put(MediaStore.MediaColumns.DATA, file.absolutePath)
            }

            // Any existing row with the same path is deleted first, so the insert below starts
            // from a single row for that file.
            val deleteUri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)

            // delete file from media store
            if (deleteUri != null) {
                context.contentResolver.delete(
                    deleteUri,
                    MediaStore.MediaColumns.DATA + "=?",
                    arrayOf(file.absolutePath)
                )
            }

            val newUri =
                deleteUri
                    ?.let { uri ->
                        context.contentResolver.insert(
                            uri,
                            contentValues
                        )
                    }

            // When no content URI or no inserted row is available, nothing is set.
            if (newUri == null) return false
            RingtoneManager.setActualDefaultRingtoneUri(
                context,
                ringtoneType,
                newUri
            )

            // Inserts the same values again at the path's content URI once the default has been
            // set.
            val uri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
            if (uri != null) {
                context.contentResolver.insert(
                    uri,
                    contentValues
                )
            }
        }

        // Reached only once the new row is set as the default.
        return true
    }

    private fun requestWriteSettingsPermission() {
        val context = context
        // Opens the system write-settings screen for this package; request code 5 matches the
        // check in onActivityResult.
        val intent = Intent(
            Settings.ACTION_MANAGE_WRITE_SETTINGS,
            Uri.parse("package:" + context?.packageName)
        )
        startActivityForResult(intent, 5)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as MusicMainActivity).onDetailClosed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = MusicDetailBinding.bind(view)

        val adHelper = (activity as MusicMainActivity).getAdHelper()
        // The native ad is placed in layoutNative when the activity has an ad helper.
        adHelper?.showNativeAd(requireActivity(), binding.layoutNative)

        musicName = viewModel.musicName
        musicUrl = viewModel.musicUrl

        (activity as MusicMainActivity).supportActionBar?.title = musicName

        // The extension is the part after the slash, e.g. "audio/mpeg" gives "mpeg".
        mimeType = FileUtils.getMimeType(musicUrl) ?: mimeType
        fileExtension = mimeType.substringAfter("/")

        binding.downloadButton.setOnClickListener {
            onDownloadClicked(it)
        }

        setupMenu()
    }

    private fun setupMenu() {
        // The fragment's options menu (androidx.core 1.5.0 has no MenuProvider): shown while the
        // fragment is shown.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The home item is left to default handling, and every other item is dispatched by id. The
        // method returns false in all cases.
        if (menuItem.itemId != android.R.id.home) {
            onMenuItemClicked(menuItem.itemId)
        }
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(DrawableRes.detailMenu, menu)
    }

    /**
     * On return from the settings screen, the download runs only if write permission is now
     * granted, using the ringtoneType stored before the request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 5) {
            context?.let {
                if (Settings.System.canWrite(it)) {
                    downloadMusic(context = it)
                } else {
                    MusicToasts.showWarning(
                        activity as MusicMainActivity,
                        "Write settings permission is not granted!"
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Tag used by every log call in this fragment.
         */
        private const val TAG = "MusicDetailFragment"
    }
}
