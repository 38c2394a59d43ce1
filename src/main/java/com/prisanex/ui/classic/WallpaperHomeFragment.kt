/*
 * Shows a three-column grid of wallpapers for a key taken from the host WallpaperMainActivity, and
 * lets the user open one in a detail screen or toggle it as a favourite. onViewCreated binds the
 * view, builds the adapter and then calls setupGrid, which wires the grid, the click handlers and
 * the wallpaper observer. On each successful load, curUrlList is rebuilt from the wallpapers'
 * image sources, the list goes to the adapter, and favourites are then observed so the adapter can
 * mark them.
 */
package com.prisanex.ui.classic

import adapter.ImageAdapter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.R
import com.prisanex.WallpaperMainActivity
import com.prisanex.room.classic.ClassicViewModel
import resource.ResourceStatus
import databinding.FragmentWallpaperHomeBinding
import utils.NavigationUtils
import utils.RecyclerViewSetup
import viewmodel.WallpaperViewModel

class WallpaperHomeFragment : Fragment(R.layout.fragment_wallpaper_home) {
    private lateinit var binding: FragmentWallpaperHomeBinding

    private val wallpaperViewModel: WallpaperViewModel by viewModels()
    private val classicViewModel: ClassicViewModel by viewModels()
    /**
     * Image URLs in the same order as the adapter's wallpapers; the detail screen receives the
     * whole list along with the tapped position.
     */
    private val curUrlList: MutableList<String> = arrayListOf()

    private lateinit var imageAdapter: ImageAdapter
    private fun setupGrid() {
        val layoutManager = GridLayoutManager(context, 3)
        // Items of view type 1 take the whole row
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (imageAdapter.getItemViewType(position) == 1) 3 else 1
            }
        })

        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = imageAdapter
            setLayoutManager(layoutManager)
            RecyclerViewSetup.configure(this)
        }
        // The bundle holds curUrlList as it is at click time, so the position indexes into the
        // list the user is looking at.
        imageAdapter.setOnItemClickListener { currentWallpaper, position: Int ->
            val bundle = bundleOf(
                "imageUrl" to currentWallpaper.imageSource,
                "position" to position,
                "curUrlList" to curUrlList
            )
            findNavController().navigate(
                R.id.action_wallpaperHomeFragment2_to_imageDetailFragment,
                bundle
            )
        }

        // isLoved is the state before the tap: a loved wallpaper is removed by its imageSource,
        // otherwise the whole wallpaper is added.
        imageAdapter.setOnFavouriteClickListener { currentWp, isLoved->
            if (isLoved) {
                classicViewModel.deleteFavourite(currentWp.imageSource)
            } else {
                classicViewModel.addFavourite(currentWp)
            }
        }
        // The cast throws if the host is another activity; a null key skips loading, so the grid
        // stays empty.
        val key=(activity as WallpaperMainActivity).getKey()
        if(key!=null){
            wallpaperViewModel.loadWallpapers(key)
            // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; ERROR and
            // LOADING leave the grid unchanged.
            wallpaperViewModel.getWallpapers().observe(viewLifecycleOwner) { listRes ->
                when(listRes.status){
                    ResourceStatus.SUCCESS -> {
                        listRes.data?.let { list->
                            curUrlList.clear()
                            for(i in list){ curUrlList.add(i.imageSource)}
                            imageAdapter.setWallpapers(list)
                            // Favourites are applied after setWallpapers so the marks land on the
                            // list just set.
                            refreshWallpaperList()
                        }
                    }
                    ResourceStatus.ERROR -> {}
                    ResourceStatus.LOADING -> {
                    }
                    else -> {}
                }
            }
        }

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    private fun refreshWallpaperList() {
        classicViewModel.getFavourites().observe(viewLifecycleOwner) { list ->
            list?.let {
                // Each emission replaces the adapter's favourites; a null emission is ignored.
                imageAdapter.setFavourites(list)
            }
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Navigation runs only inside the callback given to showInterstitialThen, and returning
        // true consumes the tap.
        if (item.itemId == R.id.action_favourite) {
            (activity as WallpaperMainActivity).showInterstitialThen {
                NavigationUtils.runOnDestination(this, R.id.wallpaperHomeFragment2) {
                    val action = WallpaperHomeFragmentDirections.actionWallpaperHomeFragment2ToFavouriteFragment(false, false)
                    findNavController().navigate(action)
                }
            }
            return true
        }
        // After finishing the activity, the home item still falls through to the superclass.
        if(item.itemId == android.R.id.home){
            (activity as WallpaperMainActivity).finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentWallpaperHomeBinding.bind(view)
        // Must come before setupGrid, whose span lookup and listeners use this lateinit adapter.
        imageAdapter = ImageAdapter(activity as WallpaperMainActivity)
        (activity as WallpaperMainActivity).setupActionBar()
        setupGrid()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.home_menu, menu)
    }
}
