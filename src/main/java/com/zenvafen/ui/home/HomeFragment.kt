/*
 * Lists charge items in a RecyclerView and leads to the detail screen. onViewCreated asks the host
 * activity to configure its action bar and builds a ChargeAdapter. A click on an item goes through
 * the activity's showAdThen, then navigates to the detail screen with that charge as its argument.
 * Data is loaded only when the activity supplies a key, and the observed resource status then
 * drives the progress bar, the adapter items or an error toast.
 */
package com.zenvafen.ui.home

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.zenvafen.ChargeMainActivity

import databinding.ChargeHomeBinding

import extensions.hide
import extensions.safeNavigate
import extensions.show
import extensions.showToast

import home.ChargeAdapter

import res.R

import resource.ResourceStatus

class HomeFragment : Fragment(R.layout.charge_fragment_home) {

    private val viewModelDelegate by viewModels<ChargeHomeViewModel>()
    private val viewModel: ChargeHomeViewModel
        get() = viewModelDelegate

    private lateinit var binding: ChargeHomeBinding

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as ChargeMainActivity).configureActionBar()
        binding = ChargeHomeBinding.bind(view)

        val chargeAdapter = ChargeAdapter(onClicked = { charge ->
            (activity as ChargeMainActivity).showAdThen {
                // Navigation is wrapped in safeNavigate with the home destination id, so the
                // action comes from HomeFragmentDirections for that screen.
                safeNavigate(R.id.homeFragment) {
                    val action = HomeFragmentDirections.actionHomeFragmentToDetailFragment(charge)
                    findNavController().navigate(action)
                }
            }
        })
        binding.recyclerView.adapter = chargeAdapter
        val key = (activity as ChargeMainActivity).getKey()
        // With a null key nothing is loaded or observed, so the list stays empty and the progress
        // bar is never touched.
        if (key != null) {
            viewModel.load(key)
            // Observing with viewLifecycleOwner stops updates when the view is destroyed, so
            // binding is never read after that.
            viewModel.charges().observe(viewLifecycleOwner) {
                it ?: return@observe
                when (it.status) {
                    ResourceStatus.LOADING -> binding.progressBar.show()
                    ResourceStatus.SUCCESS -> {
                        val charges = it.data
                        // A SUCCESS with null data changes nothing, so the progress bar stays in
                        // whatever state it was in.
                        if (charges != null) {
                            binding.progressBar.hide()
                            chargeAdapter.setItems(charges)
                        }
                    }
                    ResourceStatus.ERROR -> {
                        binding.progressBar.hide()
                        showToast("error message: ${it.message}")
                    }
                    else -> {}
                }
            }
        }
    }
}
