/*
 * Shows the detail screen for one charge item, chosen through the navigation arguments. It plays a
 * Lottie animation picked by an index kept in PrefHelper and loads the item's image with Glide.
 * Three buttons are wired up: change steps to the next stored animation, back pops the navigation
 * stack, and enable runs through the activity's showAdThen before it either saves the image or
 * offers a settings dialog. Every activity call casts to ChargeMainActivity, so this fragment must
 * be hosted by it. binding is set in onViewCreated, and onResume and the click handlers read it
 * afterwards.
 */
package com.zenvafen.ui.detail

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zenvafen.ChargeMainActivity
import com.zenvafen.service.ChargeService
import com.google.android.material.snackbar.Snackbar

import databinding.ChargeDetailBinding

import detail.DetailViewModel

import res.R

import util.ChargeAssets
import util.ImageSaver
import util.PermissionHelper
import util.PrefHelper

class DetailFragment : Fragment(R.layout.charge_fragment_detail) {

    private val viewModelDelegate = navArgs<DetailViewModel>()
    private val viewModel by viewModelDelegate

    private lateinit var binding: ChargeDetailBinding
    /**
     * Holds a copy of the animation index; the change handler reads it again from PrefHelper each
     * time, so the stored preference is what counts.
     */
    private var position: Int = 0
    
    override fun onResume() {
        super.onResume()
        val adHelper = (activity as ChargeMainActivity).getModuleIntersConfigure()
        // A banner is requested on every resume, which relies on binding having been assigned in
        // onViewCreated.
        adHelper?.showBanner(requireActivity(), binding.layoutNativeBanner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ChargeDetailBinding.bind(view)
        trackEvent("charge_detail_started")
        val prefHelper = PrefHelper(view.context)
        position = prefHelper.getPosition()
        binding.lottieView.run {
            setImageAssetsFolder("images/")
            // The stored index must lie within ChargeAssets.getAnimations(), or this lookup
            // throws.
            setAnimation(ChargeAssets.getAnimations()[position])
        }
        Glide.with(view)
            .load(viewModel.getCharge().imageSource)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.imgCharge)

        binding.btnChange.setOnClickListener { onChangeClicked(prefHelper, it) }
        binding.btnBack.setOnClickListener { onBackClicked(it) }
        binding.btnEnable.setOnClickListener { onEnableClicked(view, it) }
    }

    private fun trackEvent(event: String) {
        (activity as ChargeMainActivity).getModuleIntersConfigure()?.logEvent(event)
    }

    private fun onChangeClicked(prefHelper: PrefHelper, view: View) {
        trackEvent("charge_change_clicked")
        position = prefHelper.getPosition()
        Log.d("DetailFragmentLog", "onViewCreated: pos:$position")
        // Advances the index and wraps to zero after the last entry: with 3 animations, 0 becomes
        // 1 and 2 becomes 0.
        var mod = if (position < ChargeAssets.getAnimations().size - 1) position + 1 else 0
        Log.d("DetailFragmentLog", "onViewCreated: pos:$mod")
        prefHelper.setPosition(mod)
        binding.lottieView.run {
            setImageAssetsFolder("images/")
            setAnimation(ChargeAssets.getAnimations()[mod])
            // Here the animation loops and starts at once, unlike the first load in onViewCreated,
            // which only sets it.
            repeatCount = 100
            speed = 1.0f
            playAnimation()
        }
    }

    private fun onBackClicked(view: View) {
        findNavController().popBackStack()
    }

    private fun onEnableClicked(rootView: View, v: View) {
        trackEvent("charge_enable_clicked")
        (activity as ChargeMainActivity).showAdThen {
            if (PermissionHelper.isGranted(rootView.context)) saveImage()
            else showPermissionDialog()
        }
    }

    private fun saveImage() {
        (activity as ChargeMainActivity).showAdThen {
            context?.let { context ->
                ImageSaver.save(
                    context,
                    viewModel.getCharge().imageSource
                ) {
                    // The service start and the button disabling run before the isAdded check;
                    // only the snackbar depends on the fragment still being attached.
                    ChargeService.start(context)
                    binding.btnEnable.alpha = 0.7f
                    binding.btnEnable.isEnabled = false
                    if (isAdded.not()) return@save
                    getContext() ?: return@save
                    Snackbar.make(
                        binding.root,
                        getString(R.string.msg_change_charge_ring_success),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun showPermissionDialog() {
        AlertDialog.Builder(context).setMessage(getString(R.string.msg_storage_permission_required))
            .setPositiveButton(getString(R.string.action_settings)
            ) { _, _ ->
                val context = getContext() ?: return@setPositiveButton
                PermissionHelper.openAppSettings(context)
            }
            .setNegativeButton(getString(R.string.action_cancel), null)
            .create()
            .show()
    }

    companion object
}
