/*
 * Shows a paged, snap-scrolling list of search results for tab queries supplied by the host
 * activity, lets the user mark favourites, and opens a detail or favourites screen. onViewCreated
 * wires three things: a tab adapter whose clicks start a new search once the host's ad step
 * finishes, a paging adapter fed by loadGif, and a favourites observer that passes stored
 * favourites to that adapter. The progress bar follows the adapter's refresh load state. Every
 * host call casts activity to GifMainActivity, so the fragment only works inside that activity.
 */
package com.landeza.ui.list

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.paging.LoadState
import com.landeza.GifMainActivity
import com.landeza.GifSubContent
import com.landeza.room.FavModel
import com.landeza.room.FavViewModel
import databinding.FragmentListBinding
import gif.GifContentAdapter
import gif.GifSearchViewModel
import gifs.R
import gifs.TabAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.NavigationUtils
import utils.MusicToasts

class GifListFragment : Fragment(R.layout.fragment_list) {

    private val searchViewModel: GifSearchViewModel by viewModels()
    private val favViewModel: FavViewModel by viewModels()

    private lateinit var binding: FragmentListBinding
    private lateinit var gifContentAdapter: GifContentAdapter

    /**
     * Searches with the host's current source and mode flags and hands each emitted result to the
     * adapter. submitData is a suspend call, so it runs in a coroutine launched in the view
     * lifecycle scope on the main thread.
     */
    private fun loadGif(query: String) {
        searchViewModel.search(GifMainActivity.searchSource, query, GifMainActivity.isGifMode)
            .observe(viewLifecycleOwner, {
                it?.let {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        binding.progressBar.visibility = View.GONE
                        gifContentAdapter.submitData(it)
                        MusicToasts.show(
                            "gifContentAdapter.snapshot().items:${gifContentAdapter.snapshot().items}"
                        )
                    }
                }

            })
    }

    private fun logEvent(event: String) {
        (activity as GifMainActivity).getNativeAdHelper()?.logEvent(event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The favourites action returns true, so the item is consumed; navigation happens only
        // after the host's ad step completes.
        if (item.itemId == R.id.action_fav) {
            logEvent("gif_toolbar_fav")
            (activity as GifMainActivity).runAfterAd {
                NavigationUtils.runOnDestination(this, R.id.gifListFragment) {
                    findNavController().navigate(R.id.gifFavouritesFragment)
                }
            }
            return true
        } else if (item.itemId == android.R.id.home) {
            (activity as GifMainActivity).finish()
        }
        // Home finishes the activity, then still falls through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentListBinding.bind(view)
        (activity as GifMainActivity).onListViewCreated()
        (activity as GifMainActivity).supportActionBar?.setTitle(
            if (GifMainActivity.isGifMode) "GIFs" else "Stickers"
        )

        val tabTitles = (activity as GifMainActivity).getTabTitles()
        val tabQueries = (activity as GifMainActivity).getTabQueries()

        var lastSelectIndex = 0
        // Each tab click maps the clicked index to the query at the same position, so tabTitles
        // and tabQueries must line up index by index.
        var tabAdapter = TabAdapter() {
            logEvent("gif_tab_clicked")
            (activity as GifMainActivity).runAfterAd {
                lastSelectIndex = it
                loadGif(tabQueries[it])
            }
        }
        tabAdapter.submitList(tabTitles.toList())
        binding.tabs.adapter = tabAdapter


        // Built before the adapter is attached and before the first loadGif, because loadGif
        // submits to this lateinit field.
        gifContentAdapter = GifContentAdapter(
            requireContext(),
            object : GifContentAdapter.Listener {
                override fun onFavClick(isFav: Boolean, item: GifSubContent) {
                    // A favourite is both deleted and inserted by its preview URL, so that URL
                    // serves as its identity.
                    if (isFav)
                        favViewModel.delete(item.images.preview_gif.url)
                    else
                        favViewModel.insert(
                            FavModel(
                                title = item.title,
                                previewUrl = item.images.preview_gif.url,
                                originalUrl = item.images.original.url
                            )
                        )
                }

                override fun onItemClick(item: GifSubContent) {
                    logEvent("home_gif_item")
                    val navController = findNavController()
                    // Navigates only while the list is the current destination. This stops a
                    // second quick tap from firing the action again after the first has already
                    // moved to the detail screen.
                    if (navController.currentDestination?.id == R.id.gifListFragment) {
                        navController.navigate(
                            ListFragmentDirections.actionGifListFragmentToGifDetailFragment(
                                item.title,
                                item.images.original.url
                            )
                        )
                    }
                }
            }
        )

        // Shows the bar while a refresh is loading and hides it for any other refresh state,
        // including errors.
        gifContentAdapter.addLoadStateListener { loadState ->
            if (loadState.source.refresh is LoadState.Loading)
                binding.progressBar.visibility = View.VISIBLE
            else
                binding.progressBar.visibility = View.GONE
        }

        binding.gifs.setHasFixedSize(true)
        binding.gifs.adapter = gifContentAdapter
        // Makes each fling settle on exactly one item, page by page.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.gifs)

        // Loads the first tab's query at start, so tabQueries must not be empty.
        loadGif(tabQueries[0])

        // The adapter receives every new favourites list, so items can show their favourite state.
        favViewModel.favorites.observe(viewLifecycleOwner, {
            it?.let {
                gifContentAdapter.setFavorites(it)
            }
        })

        (activity as GifMainActivity).getNativeAdHelper()?.load(
            requireActivity(),
            binding.nativeLarge
        )

        // Without this flag, the fragment's menu callbacks are not called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_gif_list, menu);
    }
}
