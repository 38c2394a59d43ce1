/*
 * Shows one wallpaper from a list of image URLs passed in the fragment arguments, and lets the
 * user move through the list, switch its scaling, and save, set, edit or share the image on
 * screen. onViewCreated reads the list and the start index into local variables. The swipe
 * handlers, arrow buttons and permission callback all share and advance these variables, and every
 * change of image goes through setImage, which also records currentUrl. The action buttons go
 * through onClick, which waits for the activity's interstitial callback and then acts on
 * currentUrl. Saving, setting and sharing each download the image through DownloadHelper first,
 * then report back through a listener or the completion receiver.
 */
package com.prisanex.ui.detail

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.burhanrashid52.photoediting.EditImageActivity
import com.prisanex.WallpaperMainActivity
import databinding.DetailBinding
import download.DownloadHelper
import download.MediaHelper
import com.downloader.Error as DownloadError
import gesture.GestureListener
import model.ScreenTarget
import res.Ids
import res.Layouts
import res.Strings
import utils.MusicToasts
import utils.WallpaperBitmaps

class WallpaperDetailFragment : Fragment(Layouts.fragment_wallpaper_detail), View.OnClickListener {

    /**
     * Bound in onViewCreated, so every method and callback that touches it must run after view
     * creation.
     */
    private lateinit var binding: DetailBinding
    /**
     * Launched only on the pre-Q save path; its result decides whether the save goes ahead or a
     * warning is shown.
     */
    private lateinit var requestWriteStoragePermission: ActivityResultLauncher<String>

    /**
     * Scale type that the next loadImage call applies; setImage resets it to true before loading.
     */
    private var useCenterCrop = true
    /**
     * Empty until setImage first receives a non-null URL; every onClick action reads it.
     */
    private var currentUrl: String = ""
    /**
     * Holds the id returned by DownloadHelper.downloadFile so the receiver can match its
     * broadcast; it is -1 until a save starts.
     */
    private var saveDownloadId = -1L

    // Handed to the downloader; reports a finished save
    private val completionReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context, intent: Intent) {
            // Only a broadcast carrying the id of the latest save gets past this check. The
            // receiver then unregisters itself, so it reacts once per registration.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != saveDownloadId) return
            ctxt.unregisterReceiver(this)
            // The download can finish after the fragment is detached or its view is destroyed;
            // returning here keeps the binding untouched.
            if (!isAdded || view == null) return
            activity?.let { MusicToasts.showSuccess(it, ctxt.getString(Strings.download_complete)) }
            binding.progressBar.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DetailBinding.bind(view)

        (activity as WallpaperMainActivity).adsManager?.logEvent("wp_detail_started")

        // Declared var because the swipe and button handlers below capture it and move it; it is
        // null when there are no arguments.
        var mPosition = arguments?.getInt("position")
        val curUrlList = arguments?.getStringArrayList("curUrlList")

        MusicToasts.log("curUrlList.size:" + curUrlList?.size.toString())
        // For example, position 2 in a list of five picks the third URL. A missing position or
        // list leaves mUrl null, and setImage then loads nothing.
        var mUrl = if (mPosition == null || curUrlList == null) null else curUrlList[mPosition]
        setImage(view, mUrl)

        context?.let { ctx ->
            binding.imageWallpaper.setOnTouchListener(object : GestureListener(ctx) {
                // Moves forward only while a later URL exists: with five URLs, the index stops at
                // 4.
                override fun onSwipeNext() {
                    val position = mPosition
                    if (position != null && curUrlList != null && position < curUrlList.size - 1) {
                        mPosition = position + 1
                        mUrl = curUrlList[position + 1]
                        setImage(view, mUrl)
                    }
                }

                // Moves back only while the index is above 0, so the first URL is the lower bound.
                override fun onSwipePrevious() {
                    val position = mPosition
                    if (position != null && curUrlList != null && position > 0) {
                        mPosition = position - 1
                        mUrl = curUrlList[position - 1]
                        setImage(view, mUrl)
                    }
                }
            })
        }

        // Uses the same bounds as the swipe handler, but passes the clicked button as the view
        // that setImage hands to Glide.with.
        binding.buttonPrevious.setOnClickListener {
            if (it != null) {
                val current = mPosition
                if (current != null && curUrlList != null && current > 0) {
                    val position = current - 1
                    mPosition = position
                    mUrl = curUrlList[position]
                    setImage(it, mUrl)
                }
            }
        }

        // Mirror of the previous button: advances only while the index is below size - 1.
        binding.buttonNext.setOnClickListener {
            if (it != null) {
                val current = mPosition
                if (current != null && curUrlList != null && current < curUrlList.size - 1) {
                    val position = current + 1
                    mPosition = position
                    mUrl = curUrlList[position]
                    setImage(it, mUrl)
                }
            }
        }

        // Registered during view creation, before the fragment is started, which the Activity
        // Result API requires.
        requestWriteStoragePermission =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    // Reads the captured mUrl, which navigation updates together with currentUrl.
                    val fileName = Uri.parse(mUrl).lastPathSegment
                    mUrl?.let {
                        saveImage(it, fileName)
                    }
                } else {
                    activity?.let { MusicToasts.showWarning(it, getString(Strings.permission_denied)) }
                    binding.progressBar.visibility = View.GONE
                }
            }

        // Calls loadImage rather than setImage, so the scale flag is not reset and each press
        // flips between crop and fit.
        binding.buttonScale.setOnClickListener {
            mUrl?.let { loadImage(view, it) }
        }

        binding.textEdit.setOnClickListener(this)
        binding.buttonSave.setOnClickListener(this)
        binding.buttonEdit.setOnClickListener(this)
        binding.buttonShare.setOnClickListener(this)
        binding.textShare.setOnClickListener(this)
        binding.buttonSet.setOnClickListener(this)

        (activity as WallpaperMainActivity).adsManager?.show(requireActivity(), binding.layoutNative)
    }

    /**
     * The action runs inside the interstitial callback, so the view and context are checked again
     * there. Edit and share each respond to both a button and a text id, and any other id does
     * nothing.
     */
    override fun onClick(view: View?) {
        (activity as WallpaperMainActivity).showInterstitialThen {
            val v = view ?: return@showInterstitialThen
            val ctx = context ?: return@showInterstitialThen
            when (v.id) {
                Ids.button_save -> saveWallpaper(currentUrl)
                Ids.button_set -> showOptionsDialog(currentUrl)
                Ids.button_edit, Ids.text_edit -> editWallpaper(currentUrl)
                Ids.button_share, Ids.text_share -> shareWallpaper(ctx, currentUrl)
            }
        }
    }

    private fun saveWallpaper(url: String) {
        (activity as WallpaperMainActivity).adsManager?.logEvent("save_wp")
        binding.progressBar.visibility = View.VISIBLE
        // From API 29 no storage permission is requested. The file name is the URL's last path
        // segment, for example sky.jpg for a path ending in /walls/sky.jpg.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val fileName = Uri.parse(url).lastPathSegment
            saveImage(url, fileName)
        } else {
            requestWriteStoragePermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * Does nothing when the fragment has no activity. Otherwise it hides the progress bar as soon
     * as the download call returns.
     */
    private fun saveImage(url: String, fileName: String?) {
        activity?.let {
            downloadImage(it, url, fileName)
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun downloadImage(activity: Activity, url: String, fileName: String?) {
        // fileName must be non-null, because the !! throws on null. The returned id is kept for
        // completionReceiver.
        saveDownloadId = DownloadHelper.downloadFile(activity, url, fileName!!, completionReceiver)
    }

    private fun showOptionsDialog(url: String) {
        (activity as WallpaperMainActivity).adsManager?.logEvent("set_wp")
        var curCtx: Context? = null
        // The order of these labels must match indexes 0 and 1 of the when below; any other index
        // means both screens.
        val options = arrayOf(
            getString(Strings.home_screen),
            getString(Strings.lock_screen),
            getString(Strings.both_screens)
        )
        context?.let {
            curCtx = it
            // curCtx was assigned from the non-null context just above, so the !! holds here and
            // in the click handler.
            AlertDialog.Builder(curCtx!!)
                .setTitle(getString(Strings.set_wallpaper_as))
                .setItems(options) { _, which ->
                    val target = when (which) {
                        0 -> ScreenTarget.HOME_SCREEN
                        1 -> ScreenTarget.LOCK_SCREEN
                        else -> ScreenTarget.BOTH
                    }
                    // The progress bar is shown after the download starts; prepareWallpaper's
                    // error path or applyWallpaper hides it again.
                    prepareWallpaper(curCtx!!, url, target)
                    binding.progressBar.visibility = View.VISIBLE
                }
                .setCancelable(true)
                .show()
        }
    }

    private fun prepareWallpaper(context: Context, imageUrl: String, target: ScreenTarget) {
        // Every set request downloads to the same fixed file name in app storage.
        DownloadHelper.downloadToAppStorage(context, imageUrl, "/set_as_wallpaper.jpg", object : DownloadHelper.DownloadListener {
            override fun onSuccess(path: String) {
                applyWallpaper(context, path, target)
            }

            override fun onError(error: DownloadError) {
                activity?.let { MusicToasts.showError(it, getString(Strings.wallpaper_download_failed)) }
                binding.progressBar.visibility = View.GONE
            }
        })
    }

    private fun applyWallpaper(context: Context, filePath: String, target: ScreenTarget) {
        // Hidden first so that the early returns below also leave the progress bar hidden.
        binding.progressBar.visibility = View.GONE
        val manager = WallpaperManager.getInstance(context)
        // From API 24, a policy that blocks changing the wallpaper stops here with an error toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !manager.isSetWallpaperAllowed) {
            activity?.let { MusicToasts.showError(it, getString(Strings.set_wallpaper_not_allowed)) }
            return
        }
        // From API 23, a device without wallpaper support also stops here with an error toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !manager.isWallpaperSupported) {
            activity?.let { MusicToasts.showError(it, getString(Strings.wallpaper_not_supported)) }
            return
        }

        val bitmap = WallpaperBitmaps.load(filePath, context)

        // Only API 24 and up can target home and lock screens separately. The older call below
        // always sets the system wallpaper and ignores target.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val which = when (target) {
                ScreenTarget.HOME_SCREEN -> WallpaperManager.FLAG_SYSTEM
                ScreenTarget.LOCK_SCREEN -> WallpaperManager.FLAG_LOCK
                // Both screens combine the two flag bits with or, so one call updates both.
                ScreenTarget.BOTH -> WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
            }
            // A null crop hint uses the whole bitmap, and true allows the wallpaper to be backed
            // up.
            manager.setBitmap(bitmap, null, true, which)
        } else {
            @Suppress("DEPRECATION")
            manager.setBitmap(bitmap)
        }

        activity?.let { MusicToasts.showSuccess(it, getString(Strings.wallpaper_applied)) }
    }

    private fun editWallpaper(url: String) {
        (activity as WallpaperMainActivity).adsManager?.logEvent("edit_wp")
        activity?.let {
            startEditor(it, url)
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun startEditor(activity: FragmentActivity, imageUrl: String) {
        val intent = Intent(activity, EditImageActivity::class.java)
        // The editor receives the image URL under the "curUrl" extra key.
        intent.putExtra("curUrl", imageUrl)
        activity.startActivity(intent)
    }

    private fun setImage(view: View, url: String?) {
        // Trace: the flag is set to true, then loadImage applies CENTER_CROP and flips the flag to
        // false, so the next scale press gives CENTER_INSIDE.
        binding.imageWallpaper.scaleType = ImageView.ScaleType.CENTER_CROP
        useCenterCrop = true
        if (url != null) {
            loadImage(view, url)
            // currentUrl changes only for a non-null URL, once the load has been requested.
            currentUrl = url
        }
    }

    // Each call alternates the image between crop and fit
    private fun loadImage(view: View, url: String) {
        binding.imageWallpaper.scaleType = when (useCenterCrop) {
            true -> ImageView.ScaleType.CENTER_CROP
            else -> ImageView.ScaleType.CENTER_INSIDE
        }
        useCenterCrop = !useCenterCrop

        // DiskCacheStrategy.ALL keeps both the source data and the decoded result, so reloads for
        // scale changes can come from the disk cache.
        Glide.with(view)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?,
                    target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide carry on with its own failure handling on the
                    // target; the action controls stay hidden.
                    setControlsVisible(false)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>,
                    dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide place the drawable into the ImageView itself.
                    setControlsVisible(true)
                    return false
                }
            })
            .into(binding.imageWallpaper)
    }

    /**
     * The progress bar is hidden in either case, while the action layout appears only after a
     * successful load.
     */
    private fun setControlsVisible(visible: Boolean) {
        binding.progressBar.visibility = View.GONE
        binding.layoutFunc.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun shareWallpaper(context: Context, url: String) {
        (activity as WallpaperMainActivity).adsManager?.logEvent("share_wp")
        shareImage(context, url)
        binding.progressBar.visibility = View.GONE
    }

    private fun shareImage(context: Context, url: String) {
        // Downloads to the fixed name wallpaper.jpg. An exception thrown in the success path, or a
        // download error, shows the share_failed toast.
        DownloadHelper.downloadToAppStorage(context, url, "wallpaper.jpg", object : DownloadHelper.DownloadListener {
            override fun onSuccess(path: String) {
                try {
                    MediaHelper.insertMedia(activity, "image/*", "wallpaper", ".jpg")
                    binding.progressBar.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity?.let { MusicToasts.showError(it, getString(Strings.share_failed)) }
                }
            }

            override fun onError(error: DownloadError) {
                activity?.let { MusicToasts.showError(it, getString(Strings.share_failed)) }
                binding.progressBar.visibility = View.GONE
            }
        })
    }
}
