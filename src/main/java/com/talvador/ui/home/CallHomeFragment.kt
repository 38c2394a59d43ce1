/*
 * Shows call screens in a two-column grid, loaded by the view model using the host activity's call
 * key. Once the view exists, the fragment binds the layout and sets up an adapter whose clicks go
 * through the activity's showAdThen to a detail-navigation callback. It also observes the view
 * model's LiveData. A successful result with data replaces the progress bar with the list after a
 * short pause. The host must be a CallMainActivity, since every activity access casts to it.
 */
package com.talvador.ui.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import callscreen.R
import com.talvador.activity.CallMainActivity
import com.talvador.model.CallModel
import databinding.FragmentHomeBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.music.ResourceStatus
import utils.MusicToasts
import utils.NavigationUtils
import home.HomeViewModel

class CallHomeFragment : Fragment(R.layout.fragment_home) {
    private val viewModel: HomeViewModel by viewModels()
    private lateinit var binding: FragmentHomeBinding

    /**
     * This runs on each resume, not just the first, so the action bar is set up again whenever the
     * fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        (activity as CallMainActivity).configureActionBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentHomeBinding.bind(view)
        val callAdapter = CallListAdapter(activity as CallMainActivity) { model ->
            val activity = this@CallHomeFragment.activity as CallMainActivity
            activity.showAdThen(NavigateToDetail(this, model))
        }
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = GridSpanLookup(callAdapter)

        binding.rvCall.layoutManager = layoutManager
        binding.rvCall.adapter = callAdapter

        // With a null key, no load starts and no observer is attached, so the list is never
        // filled.
        val key = (activity as CallMainActivity).callKey
        if (key != null) {
            viewModel.fillAllCallScreens(key)
            viewModel.getCallsLiveData().observe(viewLifecycleOwner) {
                // Only SUCCESS with non-null data changes the views; any other status, or null
                // data, leaves them as they are.
                if (it.status == ResourceStatus.SUCCESS) {
                    it.data?.let { myList ->
                        MusicToasts.log("myList.size:${myList.size}")
                        lifecycleScope.launch {
                            // Keep the progress bar up briefly before showing the list
                            delay(1500)
                            binding.progressBar.visibility = View.GONE
                            binding.rvCall.visibility = View.VISIBLE
                            callAdapter.updateCallModels(myList)
                        }
                    }
                }
            }
        }
    }

    /**
     * This callable is passed to showAdThen and holds the fragment and the tapped model, so the
     * navigation can run later.
     */
    private class NavigateToDetail(
        private val fragment: CallHomeFragment,
        private val callModel: CallModel
    ) : () -> Unit {
        override fun invoke() {
            NavigationUtils.runOnDestination(
                fragment,
                R.id.callHomeFragment
            ) {
                navigate()
            }
        }

        /**
         * Builds the directions action that carries the tapped CallModel and navigates with the
         * fragment's NavController.
         */
        private fun navigate() {
            val action = HomeFragmentDirections.toCallDetail(callModel)
            fragment.findNavController().navigate(action)
        }
    }

    private class GridSpanLookup(
        private val adapter: CallListAdapter
    ) : GridLayoutManager.SpanSizeLookup() {
        /**
         * With two spans, a keypad-type item takes the full row and every other item takes one
         * column; a keypad followed by four items gives one full row, then two rows of two.
         */
        override fun getSpanSize(position: Int): Int {
            return if (adapter.getItemViewType(position) == CallListAdapter.keypadViewType()) {
                2
            } else {
                1
            }
        }
    }
}
