/*
 * Shows the list of keyboard themes and walks the user through enabling and selecting the app's
 * input method before a theme can be applied. onViewCreated binds the layout and, when the
 * activity's ad flag is still unset, shows an interstitial and defers setupViews to its callback;
 * otherwise setupViews runs at once. setupViews wires the shared view model, the theme click
 * handler, the list loading and the two setup buttons. Tapping a theme runs an ad, checks that the
 * keyboard is enabled and then selected, downloads the theme image into the app's files directory
 * and then offers the detail screen. onResume re-dims the three controls to match the current
 * setup step.
 */
package com.lantavel.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.lantavel.KeyboardMainActivity
import databinding.KeyboardFragmentHomeBinding as FragmentHomeBinding
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.lantavel.ui.home.KeyboardHomeAdapter as HomeAdapter
import com.lantavel.ui.home.KeyboardHomeViewModel as HomeViewModel
import res.R
import app.settings.AppNavigator
import shared.ShareViewModel
import state.Status
import utils.DownloadDialogs
import utils.RecyclerViewSetup
import utils.ViewVisibility
import utils.log
import utils.show

class HomeFragment : Fragment(R.layout.keyboard_fragment_home) {
    /**
     * Assigned in onViewCreated; every view access below goes through it, so nothing may touch it
     * before that call.
     */
    private lateinit var binding: FragmentHomeBinding

    private lateinit var homeAdapter: HomeAdapter
    private val viewModel: HomeViewModel by viewModels()
    /**
     * Initialised in setupViews, not at construction, because it is scoped to the hosting
     * activity.
     */
    private lateinit var shareViewModel: ShareViewModel

    /**
     * Can run inside the interstitial's callback, so it may run some time after onViewCreated
     * returns.
     */
    private fun setupViews() {
        (activity as KeyboardMainActivity).getModuleIntersConfigure()?.showNative(
            requireActivity(),
            binding.nativeBig
        )


        // Scoping to the activity rather than the fragment lets other screens of the same activity
        // see the same keyboardSelected value.
        shareViewModel = ViewModelProvider(activity as KeyboardMainActivity).get(
            ShareViewModel::class.java
        )

        // Only a true value changes the alphas; false or null leaves whatever
        // updateKeyboardIndicators last set.
        shareViewModel.keyboardSelected.observe(viewLifecycleOwner, Observer { isSelected: Boolean? ->
            if (isSelected == true) {
                log("isKeyboardSelected value is true")
                binding.enableKeyboard.alpha = 0.5f
                binding.selectKeyboard.alpha = 0.5f
                binding.recyclerView.alpha = 1.0f
            }
        })

        // Each tap first goes through the activity's ad step, then checks enabled before selected,
        // so a keyboard that is not enabled always gets the enable message, even if it would count
        // as selected.
        homeAdapter = HomeAdapter { model ->
            (activity as KeyboardMainActivity).showAdThen {
                // With no context (fragment detached) the tap does nothing.
                context?.let { ctx ->
                    if (AppNavigator.isKeyboardEnabled(activity)) {
                        if (AppNavigator.isKeyboardSelected(context)) {
                            ViewVisibility.show(binding.progressBar)
                            // Every theme is saved under the same file name, keyboard.png, in the
                            // app's files directory.
                            PRDownloader
                                .download(model.url, ctx.filesDir.absolutePath, "keyboard.png")
                                .build()
                                .start(object : OnDownloadListener {
                                    override fun onDownloadComplete() {
                                        ViewVisibility.hide(binding.progressBar)
                                        // The dialog is tied to the detail destination, and its
                                        // callback performs the navigation.
                                        DownloadDialogs.show(
                                            this@HomeFragment,
                                            R.id.detailFragment
                                        ) { navigateToDetail() }
                                    }

                                    // The error is only logged; the user sees a generic message
                                    // and stays on the list.
                                    override fun onError(error: Error) {
                                        log("error in pr downloader error:$error")
                                        ViewVisibility.hide(binding.progressBar)
                                        activity?.let {
                                            show(
                                                it,
                                                "Unknown error occurred!"
                                            )
                                        }
                                    }
                                })
                        } else {
                            Toast
                                .makeText(
                                    context,
                                    getString(R.string.select_your_keyboard),
                                    Toast.LENGTH_SHORT
                                )
                                .show()
                        }
                    } else {
                        Toast
                            .makeText(
                                context,
                                getString(R.string.enable_your_keyboard),
                                Toast.LENGTH_SHORT
                            )
                            .show()
                    }
                }

            }
        }

        // Fixed size is declared because item changes do not resize the list itself.
        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = homeAdapter
        }

        RecyclerViewSetup.setup(binding.recyclerView)

        // Loading starts before observing; a LiveData observer still receives the latest value
        // when it attaches, so an early result is not lost.
        viewModel.loadKeyboards(KeyboardMainActivity.getOpenKey())
        viewModel.keyboards.observe(viewLifecycleOwner, Observer { resource ->
            if (resource != null) {
                when (resource.status) {
                    Status.LOADING -> {
                        ViewVisibility.show(binding.progressBar)
                    }

                    Status.SUCCESS -> {
                        // A success with null data leaves the progress bar visible and the list
                        // unchanged.
                        resource.data?.let {
                            ViewVisibility.hide(binding.progressBar)
                            homeAdapter.setItems(it)
                        }
                    }

                    // Errors are only logged, so the previous list, if any, stays on screen.
                    Status.ERROR -> {
                        ViewVisibility.hide(binding.progressBar)
                        log("error message: " + resource.message)
                    }

                    else -> {}
                }
            }

        })

        binding.enableKeyboard.setOnClickListener { view: View -> openKeyboardSettings(view) }
        // Reset on each setup; showInputMethodPicker sets it back to true when the picker opens.
        KeyboardMainActivity.isPickingIME = false
        binding.selectKeyboard.setOnClickListener { view: View -> showInputMethodPicker(view) }
        setHasOptionsMenu(true)
    }

    private fun openKeyboardSettings(view: View) {
        // The new-task flag starts the system input settings screen outside this app's task.
        startActivity(
            Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    private fun showInputMethodPicker(view: View) {
        // The picker is only offered once the keyboard is enabled, since otherwise it could not be
        // chosen there.
        if (AppNavigator.isKeyboardEnabled(activity)) {
            val inputMethodManager = getContext()?.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            inputMethodManager.showInputMethodPicker()
            KeyboardMainActivity.isPickingIME = true
        } else {
            Toast.makeText(context, getString(R.string.enable_your_keyboard), Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentHomeBinding.bind(view)
        (activity as KeyboardMainActivity).setupActionBar()
        // The interstitial is shown only once; the views are set up after it
        if (!KeyboardMainActivity.isAdShowing()) {
            // The flag is set before the ad is shown, so a re-created view skips the ad and calls
            // setupViews directly.
            KeyboardMainActivity.setAdShowing(true)
            (activity as KeyboardMainActivity).getModuleIntersConfigure()?.showInterstitial(activity as KeyboardMainActivity) {
                setupViews()
            }
        } else {
            setupViews()
        }
    }

    /**
     * Sets one of three states by alpha. Example: keyboard enabled but not selected gives enable
     * 0.5, select 1.0 and list 0.5, pointing the user at the picker as the next step.
     */
    private fun updateKeyboardIndicators(context: Context) {
        if (AppNavigator.isKeyboardSelected(context)) {
            binding.enableKeyboard.alpha = 0.5f  // Enable keyboard - gray out
            binding.selectKeyboard.alpha = 0.5f  // Pick keyboard - gray out
            binding.recyclerView.alpha = 1.0f    // Keyboard list - active/highlighted
        } else if (AppNavigator.isKeyboardEnabled(context)) {
            binding.enableKeyboard.alpha = 0.5f  // Enable keyboard - gray out
            if (AppNavigator.isKeyboardSelected(context)) {
                binding.selectKeyboard.alpha = 0.5f  // Pick keyboard - gray out
                binding.recyclerView.alpha = 1.0f    // Keyboard list - active/highlighted
            } else {
                binding.selectKeyboard.alpha = 1.0f  // Make pick keyboard active/highlighted
                binding.recyclerView.alpha = 0.5f    // Keep keyboard list grayed out
            }
        } else {
            binding.enableKeyboard.alpha = 1.0f  // Enable keyboard - active/highlighted
            binding.recyclerView.alpha = 0.5f    // Keyboard list - gray out
            binding.selectKeyboard.alpha = 0.5f  // Ensure pick keyboard is also gray out
        }
    }

    private fun navigateToDetail() {
        findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToDetailFragment())
    }

    /**
     * The up arrow closes the whole activity, but the result from the superclass is still
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            (activity as KeyboardMainActivity).finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs again after returning from the system settings or the picker, so the dimming
        // follows any change made there.
        context?.let { updateKeyboardIndicators(it) }
    }
}
