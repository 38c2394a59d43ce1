/*
 * Shows a three-column grid of favourite wallpapers from one of two sources, chosen by the
 * isClassic navigation argument. When isClassic is true, it observes PixabayFavViewModel.favorites
 * and maps each entry into a WallpaperModel. Otherwise it shows the items from
 * ClassicViewModel.getFavorites() directly. Each emission refills urlList, passes the list to the
 * adapter and toggles the empty-state text. A tap opens gestureFragment with the position and
 * urlList, and a delete goes to the matching view model by imageSource.
 */
package com.prisanex.ui.fav

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.prisanex.R
import com.prisanex.WallpaperMainActivity
import com.prisanex.adapter.WallpaperAdapter
import com.prisanex.databinding.FragmentFavouriteBinding
import com.prisanex.model.WallpaperModel
import com.prisanex.room.classic.ClassicViewModel
import com.prisanex.room.pixabay.PixabayFavViewModel
import com.prisanex.room.video.VideoViewModel

class FavouriteFragment : Fragment(R.layout.fragment_favourite) {

    private lateinit var binding: FragmentFavouriteBinding
    private val classicViewModel: ClassicViewModel by viewModels()
    private val pixabayViewModel: PixabayFavViewModel by viewModels()
    private val videoViewModel: VideoViewModel by viewModels()
    private val navArgs: FavouriteFragmentArgs by navArgs()
    /**
     * Holds the shown URLs in adapter order, so a tapped position indexes the same wallpaper in
     * this list; it is cleared on each emission rather than appended to.
     */
    private val urlList = mutableListOf<String>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentFavouriteBinding.bind(view)

        (activity as WallpaperMainActivity).setupActionBar()

        // When context is null, no adapter or observer is set up and the grid stays empty.
        context?.let {
            if (navArgs.isClassic) {
                val wpAdapter = WallpaperAdapter(it)
                binding.recyclerView.apply {
                    setHasFixedSize(true)
                    layoutManager = GridLayoutManager(context, 3)
                    adapter = wpAdapter
                }

                val wallpapers = pixabayViewModel.favorites
                wallpapers.observe(viewLifecycleOwner) { wallpapers ->
                    if (wallpapers != null) {
                        urlList.clear()
                        for (i in wallpapers) {
                            urlList.add(i.largeURL)
                        }
                        // Each item pairs the activity's key, or an empty string when getKey()
                        // returns null, with largeURL, so both branches feed the adapter
                        // WallpaperModel items.
                        val wpList = wallpapers.map { wallpaper ->
                            WallpaperModel(
                                (activity as WallpaperMainActivity).getKey() ?: "",
                                wallpaper.largeURL
                            )
                        }
                        wpAdapter.setWallpapers(wpList)
                        wpAdapter.updateWallpapers(wpList)
                        // An emission with zero items shows textNoFav, and any non-empty one hides
                        // it again.
                        binding.textNoFav.visibility =
                            if (wallpapers.isEmpty()) View.VISIBLE else View.GONE
                    }
                }
                // Only the position and urlList are sent, and the clicked model goes unused. The
                // list is the shared reference, so it holds the URLs from the latest emission at
                // click time.
                wpAdapter.setOnItemClickListener { wpModel, position ->
                    val args = bundleOf(
                        "position" to position,
                        "curUrlList" to urlList
                    )
                    findNavController().navigate(R.id.gestureFragment, args)
                }
                // This parameter named it shadows the outer context it, so it.imageSource reads
                // from the tapped model.
                wpAdapter.setOnDeleteListener { it, _ ->
                    pixabayViewModel.deleteWallpaper(it.imageSource)
                }
            } else {
                val wpAdapter = WallpaperAdapter(it)
                binding.recyclerView.apply {
                    setHasFixedSize(true)
                    layoutManager = GridLayoutManager(context, 3)
                    adapter = wpAdapter
                }

                val wallpapers = classicViewModel.getFavorites()
                // These items go to the adapter unchanged, and urlList is built from their
                // imageSource.
                wallpapers.observe(viewLifecycleOwner) { wallpapers ->
                    if (wallpapers != null) {
                        urlList.clear()
                        for (i in wallpapers) {
                            urlList.add(i.imageSource)
                        }
                        wpAdapter.setWallpapers(wallpapers)
                        wpAdapter.updateWallpapers(wallpapers)
                        binding.textNoFav.visibility =
                            if (wallpapers.isEmpty()) View.VISIBLE else View.GONE
                    }
                }
                // Unlike the other branch, this also sends the tapped item's imageSource as
                // imageUrl.
                wpAdapter.setOnItemClickListener { wallpaper, position ->
                    val args = bundleOf(
                        "imageUrl" to wallpaper.imageSource,
                        "position" to position,
                        "curUrlList" to urlList
                    )
                    findNavController().navigate(R.id.gestureFragment, args)
                }
                // Removes the favourite whose imageSource matches the tapped item, through
                // ClassicViewModel rather than the Pixabay store.
                wpAdapter.setOnDeleteListener { it, _ ->
                    classicViewModel.deleteWallpaper(it.imageSource)
                }
            }
        }
    }
}
