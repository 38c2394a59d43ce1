/*
 * Shows one call image beside a random preset contact and lets the user apply the image. Tapping
 * the button requests READ_CONTACTS, and then, whatever the answer, checks whether the app is the
 * default dialer. If it is not, the fragment asks for that role and downloads the image once it is
 * granted. If it already is, the fragment either downloads the image or deletes an existing temp
 * file. Ad event tracking and native banner loading go through the host's interstitialConfigure,
 * so the host must be CallMainActivity.
 */
package com.talvador.ui.detail

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.telecom.TelecomManager
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.callscreen.CallImageLoader
import app.callscreen.R
import args.DetailFragmentArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talvador.activity.CallMainActivity
import com.google.android.material.snackbar.Snackbar
import databinding.FragmentDetailBinding
import kotlin.random.Random

class DetailFragment : Fragment(R.layout.fragment_detail) {

    private lateinit var binding: FragmentDetailBinding
    private val args: DetailFragmentArgs by navArgs()
    /**
     * Assigned in onViewCreated rather than at construction, so it is null until the view exists.
     */
    private var contactsPermissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Registered as a property initializer, so it exists before the fragment starts, as
     * registerForActivityResult requires. RESULT_OK starts the download, and any other result,
     * including a cancel, shows the error dialog.
     */
    private val dialerRoleLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            loadImage()
        } else {
            AlertDialog.Builder(context)
                .setMessage(getString(R.string.default_dialer_error))
                .setPositiveButton(getString(R.string.ok), null)
                .create()
                .show()
        }
    }

    // Runs onAlreadyDefault if this app is the default dialer, otherwise asks the user to make it one.
    private fun requestDefaultDialer(context: Context, onAlreadyDefault: () -> Unit) {
        val packageName = context.packageName
        val telecomManager =
            context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager

        if (packageName == telecomManager.defaultDialerPackage) {
            onAlreadyDefault()
        } else {
            // Below Q the legacy change-dialer intent is used. From Q on, the dialer role is
            // requested through RoleManager, and if that role is unavailable a toast appears and
            // nothing is launched.
            val intent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
            } else {
                val roleManager = context.getSystemService(Context.ROLE_SERVICE) as RoleManager
                if (roleManager.isRoleAvailable(RoleManager.ROLE_DIALER)) {
                    roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER)
                } else {
                    Toast.makeText(context, "ERROR", Toast.LENGTH_SHORT).show()
                    return
                }
            }.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, packageName)
            // The answer arrives in dialerRoleLauncher, not in onAlreadyDefault. A freshly granted
            // role therefore goes straight to loadImage and skips the temp-file check.
            dialerRoleLauncher.launch(intent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentDetailBinding.bind(view)
        trackEvent("call_detail_started")
        // Returns early when detached, after the view has already been bound and the start event
        // tracked.
        val context = context ?: return

        // Picks any index of the preset list.
        val random = Random.nextInt(CallMainActivity.getContacts().size)
        // nextInt(size) yields 0 through size minus 1, which is 0 to 5 for the six presets.
        val preset = CallMainActivity.getContacts()[random]
        binding.avatarImage.setImageResource(preset.imageRes)
        binding.nameText.setText(preset.name)

        // The progress bar hides on both failure and success. Returning false lets Glide still
        // place the result or its error drawable into callImage.
        Glide.with(context)
            .load(args.callModel.imageSource)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.progressBar.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.progressBar.visibility = View.GONE
                    return false
                }
            })
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.callImage)

        // The callback ignores isGranted, so a denied permission still leads to the dialer check.
        contactsPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            requestDefaultDialer(context) {
                val tempImageFile = CallImageLoader.INSTANCE.getTempImageFile(context)
                Log.d(
                    "DetailFragment",
                    "onViewCreated: file.totalSpace:" + tempImageFile.totalSpace
                )
                // totalSpace is 0 when the file does not exist.
                if (tempImageFile.totalSpace == 0L) {
                    loadImage()
                } else {
                    // Example: on the first tap with an existing file, the file is deleted and the
                    // button switches to the clear-cache label. On the next tap the file is gone,
                    // so the same branch calls loadImage.
                    tempImageFile.delete()
                    binding.setButton.setText(getString(R.string.clear_cache_button))
                    binding.setButton.alpha = 1.0f
                }
            }
        }
        binding.setButton.setOnClickListener {
            trackEvent("call_set_clicked")
            contactsPermissionLauncher?.launch(Manifest.permission.READ_CONTACTS)
        }
    }

    /**
     * The cast throws if the fragment sits in another activity, and no event is sent when no ad
     * configuration was passed.
     */
    private fun trackEvent(event: String) {
        (activity as CallMainActivity).interstitialConfigure?.let { interHelper ->
            interHelper.trackEvent(event)
        }
    }

    /**
     * A false result leaves the button untouched. A true result sets the default-dialer label at
     * 0.7 alpha and may show a snackbar.
     */
    private fun loadImage() {
        val context = context ?: return
        CallImageLoader.INSTANCE.downloadCallImage(context, args.callModel.imageSource) { probablySuccess ->
            if (probablySuccess) {
                binding.setButton.setText(R.string.default_dialer_button)
                binding.setButton.alpha = 0.7f
                // getString throws once the fragment is detached, and the download callback can
                // come back after that, so the snackbar is guarded.
                if (isAdded && this@DetailFragment.context != null) {
                    Snackbar.make(
                        binding.root,
                        getString(R.string.permission_granted_message),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Loads the native banner into layoutNativeBanner on every start, using the binding set in
     * onViewCreated.
     */
    override fun onStart() {
        super.onStart()
        (activity as CallMainActivity).interstitialConfigure?.let { interHelper ->
            interHelper.loadInto(requireActivity(), binding.layoutNativeBanner)
        }
    }
}
