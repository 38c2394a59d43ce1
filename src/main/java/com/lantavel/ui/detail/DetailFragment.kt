/*
 * Shows keyboard appearance settings and writes each change straight to the KeyboardSettings held
 * by the hosting KeyboardMainActivity. onViewCreated binds the layout, loads a keyboard preview
 * image from app files, then fills the seek bar and switches from stored values before attaching
 * listeners. Switch toggles are routed through onCheckedChanged by view id. Button clicks first
 * pass through the activity's showAdThen, then navigate back, open a color picker or show an
 * explanation dialog. A picked text color is saved before MyIME.refreshKeyboard is called.
 */
package com.lantavel.ui.detail

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lantavel.KeyboardMainActivity
import com.lantavel.R
import com.lantavel.service.MyIME
import databinding.LivedataKeyboardSettingDetailFragmentBinding as FragmentDetailBinding
import dialogs.ExplanationDialog
import java.io.File
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import app.settings.KeyboardSettings
import utils.NavigationUtils

class DetailFragment : Fragment(R.layout.livedata_keyboard_setting_detail_fragment),
    CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private lateinit var binding: FragmentDetailBinding
    /**
     * Resolved lazily on first use in setupSeekBar; the cast fails if the fragment is not attached
     * to a KeyboardMainActivity at that point.
     */
    private val model: KeyboardSettings by lazy { (activity as KeyboardMainActivity).prefManager }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentDetailBinding.bind(view)
        (activity as KeyboardMainActivity).setupActionBar()
        val imageUrl = context?.filesDir?.absolutePath + File.separator + "keyboard.png"
        // Disk and memory caching are both skipped so keyboard.png is reread on each view creation
        // instead of showing an older cached image for the same path.
        Glide.with(view).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.keyboardPreview)
        setupSeekBar()
        setupCheckBoxes()
        binding.infoButton.setOnClickListener(this)
        binding.colorButton.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
    }

    private fun setupSeekBar() {
        // Progress is stored as a plain 0–100 value; dragging to 40 saves 40 through
        // setKeyboardTransparency.
        binding.transparencySeekBar.max = 100
        binding.transparencySeekBar.progress = model.getKeyboardTransparency()
        binding.transparencySeekBar.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // The fromUser check keeps programmatic progress changes from being written
                    // back, so only user drags are persisted.
                    if (fromUser) model.setKeyboardTransparency(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
    }

    private fun setupCheckBoxes() {
        binding.soundSwitch.isChecked = model.isSoundEnabled()
        binding.vibrationSwitch.isChecked = model.isVibrationEnabled()
        binding.bgAnimationSwitch.isChecked = model.isBgAnimationEnabled()
        // Listeners are attached only after the stored values are applied, so restoring state does
        // not call the setters.
        binding.soundSwitch.setOnCheckedChangeListener(this)
        binding.vibrationSwitch.setOnCheckedChangeListener(this)
        binding.bgAnimationSwitch.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // A null view or an unmatched id falls through the when and changes nothing.
        when (buttonView?.id) {
            R.id.soundSwitch -> model.setSoundEnabled(isChecked)
            R.id.vibrationSwitch -> model.setVibrationEnabled(isChecked)
            R.id.bgAnimationSwitch -> model.setBgAnimationEnabled(isChecked)
        }
    }

    override fun onClick(view: View?) {
        if (view == null) return
        (activity as KeyboardMainActivity).showAdThen {
            when (view.id) {
                // NavigationUtils gets the action id plus a lambda that navigates straight to
                // keyboardsListFragment by destination id.
                R.id.backButton -> NavigationUtils.navigate(
                    this,
                    R.id.action_detailFragment_to_keyboardsListFragment
                ) { findNavController().navigate(R.id.keyboardsListFragment) }

                R.id.colorButton -> showColorDialog()
                R.id.infoButton -> (activity?.supportFragmentManager)?.let {
                    ExplanationDialog().show(it, "TAG")
                }
            }
        }
    }

    private fun showColorDialog() {
        // The picker always opens on blue rather than the saved color; only the positive button
        // stores a color, since the selection listener is empty.
        ColorPickerDialogBuilder.with(context).setTitle(getString(R.string.pick_color))
            .initialColor(Color.BLUE)
            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener { color -> }
            .setPositiveButton(getString(R.string.keyboard_ok)) { dialog, color, allColors ->
                model.setKeyboardTextColor(color)
                // Called after saving so the input method redraws with the color just stored.
                MyIME.refreshKeyboard()
                dialog?.dismiss()
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, which -> dialog?.dismiss() }
            .build().show()
    }
}
