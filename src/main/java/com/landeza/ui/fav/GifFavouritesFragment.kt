/*
 * Lists the saved favourites from FavViewModel in a RecyclerView and shows a no-favourites message
 * when the list is empty. Tapping an item's preview passes its URL to the view model. Selecting an
 * item navigates, through the activity's runAction, to the detail screen with the item's title and
 * original URL. Each time the view is created, the host activity is told through
 * onFavouritesShown.
 */
package com.landeza.ui.fav

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.landeza.GifMainActivity
import com.landeza.room.FavModel
import com.landeza.room.FavViewModel
import databinding.FavBinding
import gif.R

class GifFavouritesFragment : Fragment(R.layout.fragment_gif_favourites) {
    private lateinit var binding: FavBinding
    /**
     * The view model is scoped to this fragment.
     */
    private val viewModel: FavViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FavBinding.bind(view)
        (activity as GifMainActivity).onFavouritesShown()
        val adapter = FavAdapter(object : FavAdapter.OnGifClickListener {
            override fun onPreview(previewUrl: String) {
                viewModel.handlePreview(previewUrl)
            }

            override fun onSelect(favModel: FavModel) {
                (activity as GifMainActivity).runAction {
                    // Navigate only while this fragment is still the current destination.
                    if (findNavController().currentDestination?.id == R.id.gifFavouritesFragment) {
                        findNavController().navigate(
                            FavFragmentDirections.actionGifFavouritesFragmentToGifDetailFragment(favModel.title, favModel.originalUrl)
                        )
                    }
                }
            }
        })

        binding.lessonRecycler.apply {
            // This tells the RecyclerView that content changes will not alter its own size.
            setHasFixedSize(true)
            this.adapter = adapter
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed. A null list
        // is ignored and the previous state stays. An empty list shows the message and clears the
        // adapter.
        viewModel.getFavourites().observe(viewLifecycleOwner) {
            if (it != null) {
                binding.textNoFavourites.isVisible = it.isEmpty()
                adapter.submitList(it)
            }

        }

    }
}
