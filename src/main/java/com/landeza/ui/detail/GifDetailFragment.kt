/*
 * Shows one GIF's title and preview, and lets the user download or share it. The title and URL
 * come from the navigation arguments and are copied into fields in onViewCreated, so the later
 * button and permission callbacks reuse them. Each button logs an event and then passes its work
 * to the host GifMainActivity through runAction. Download asks for storage permission first on
 * older Android versions and saves directly otherwise. onResume asks the activity's native ad
 * helper to fill the ad slot, and relies on binding having been set in onViewCreated.
 */
package com.landeza.ui.detail

import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import args.GifDetailFragmentArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.landeza.GifMainActivity
import databinding.GifDetailBinding
import gif.GifFileHelper
import gif.R

class GifDetailFragment : Fragment(R.layout.fragment_gif_detail) {
    private lateinit var binding: GifDetailBinding

    private val args: GifDetailFragmentArgs by navArgs()
    private lateinit var requestWriteStoragePermission: ActivityResultLauncher<String>

    /**
     * Stays empty until onViewCreated fills it from the arguments.
     */
    private var url: String = ""
    private var title: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = GifDetailBinding.bind(view)
        url = args.getUrl()
        title = args.getTitle()
        binding.titleTxt.text = title
        Glide.with(view.context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.photoPreview)

        // If the fragment has no activity, neither the permission launcher nor the button
        // listeners are set up. The lateinit launcher is then never touched, because downloadGif
        // is only reached from the download button registered here.
        activity?.let { mActivity ->
            requestWriteStoragePermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                if (isGranted) {
                    // The file is saved only when permission is granted; a denial does nothing.
                    GifFileHelper.download(mActivity, url, title)
                }
            }

            binding.downloadBtn.setOnClickListener { _ ->
                logEvent("gif_download")
                (activity as GifMainActivity).runAction {
                    downloadGif(mActivity)
                }
            }

            binding.shareBtn.setOnClickListener { _ ->
                logEvent("gif_share")
                (activity as GifMainActivity).runAction {
                    GifFileHelper.share(mActivity, url)
                }
            }
        }

    }

    private fun logEvent(key: String) {
        // getNativeAdHelper may return null, and then the event is silently not logged.
        val helper = (activity as GifMainActivity).getNativeAdHelper()
        helper?.logEvent(key)
    }

    private fun downloadGif(activity: Activity) {
        // Before Android 10 saving the file needs the storage write permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // When permission is needed, the download runs later in the launcher's result
            // callback, not here.
            requestWriteStoragePermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            GifFileHelper.download(activity, url, title)
        }
    }

    override fun onResume() {
        super.onResume()
        val nativeAdHelper = (activity as GifMainActivity).getNativeAdHelper()
        nativeAdHelper?.showNativeAd(requireActivity(), binding.layoutNative)
    }
}
