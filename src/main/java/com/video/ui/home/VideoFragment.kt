/*
 * Shows the videos whose key matches the host activity's current key, lets the user sort them by
 * name, and opens a detail screen after an interstitial step. onViewCreated binds the view,
 * attaches the adapter and observes two LiveData sources: a loading/success/error resource of
 * videos and the room view model's video list, which goes to the adapter's setFavoriteVideos.
 * Clicking an item logs an event, then runs navigation inside runAfterInterstitial. The sort menu
 * works on filteredVideos, so it has nothing to sort until a successful emission arrives.
 */
package com.video.ui.home

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.video.R
import com.video.VideoMainActivity
import com.video.VideoModel
import com.video.room.FavViewModel
import resource.ResourceStatus
import databinding.HomeBinding
import videolist.VideoAdapter
import videolist.VideoListViewModel
import utils.MusicToasts
import utils.NavigationUtils
import utils.RecyclerViewSetup

/**
 * The host must be VideoMainActivity, because several calls cast activity to it and another host
 * would throw ClassCastException.
 */
class VideoFragment : Fragment(R.layout.fragment_video) {
    private val videoListViewModel: VideoListViewModel by viewModels()
    private val videoRoomViewModel: FavViewModel by viewModels()
    private lateinit var binding: HomeBinding
    private lateinit var videoAdapter: VideoAdapter
    private var allVideos: List<VideoModel> = emptyList()
    /**
     * Empty until the first SUCCESS emission and replaced by each later one, so a sort lasts only
     * until new data arrives.
     */
    private var filteredVideos: List<VideoModel> = emptyList()

    /**
     * If getInterstitialConfig returns null, the safe call drops the event without an error.
     */
    private fun sendEvent(event: String) {
        (activity as VideoMainActivity).getInterstitialConfig()?.logEvent(event)
    }

    private fun navigateToDetail(video: VideoModel) {
        // The video is passed to insertVideo before navigating, and only its videoId goes to the
        // detail destination.
        videoRoomViewModel.insertVideo(video)
        val action =
            HomeFragmentDirections.actionVideoHomeFragmentToVideoDetailFragment(video.videoId)
        findNavController().navigate(action)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_sort -> {
                // sortedBy returns a new list, ascending and case-sensitive: names "b", "A", "a"
                // come out as "A", "a", "b".
                filteredVideos = filteredVideos.sortedBy { it.videoName }
                // A copy is passed, so the adapter never holds the same list object as
                // filteredVideos.
                videoAdapter.updateList(ArrayList(filteredVideos))
                binding.vdRecyclerView.scrollToPosition(0)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = HomeBinding.bind(view)
        (activity as VideoMainActivity).setupActionBar()

        // The adapter must exist before setupRecyclerView attaches it, or the lateinit access
        // throws.
        videoAdapter = VideoAdapter()
        setupRecyclerView()

        videoAdapter.setOnItemClickListener { video ->
            sendEvent("video_item_clicked")
            (activity as VideoMainActivity).runAfterInterstitial {
                NavigationUtils.navigate(
                    this,
                    R.id.action_detail
                ) { navigateToDetail(video) }
            }
        }

        // Tied to viewLifecycleOwner, so emissions stop reaching the binding once the view is
        // destroyed.
        videoListViewModel.getVideos().observe(viewLifecycleOwner) { videoModel ->
            if (videoModel != null) {
                when (videoModel.status) {
                    ResourceStatus.LOADING -> {
                        binding.vdProgressBar.visibility = View.VISIBLE
                    }

                    ResourceStatus.SUCCESS -> {
                        // Only videos whose key equals VideoMainActivity.getCurrentKey() at the time
                        // of this emission are kept; a later key change has no effect until the
                        // next emission.
                        val filtered = videoModel.data?.filter { it.key == VideoMainActivity.getCurrentKey() }
                        // If data is null, the progress bar stays visible and the list is
                        // unchanged.
                        if (filtered != null) {
                            filteredVideos = filtered
                            binding.vdProgressBar.visibility = View.GONE
                            videoAdapter.updateList(filteredVideos)
                        }
                    }

                    ResourceStatus.ERROR -> {
                        binding.vdProgressBar.visibility = View.GONE
                        // A null message appears as the text "null" in this template.
                        MusicToasts.showMessage("onViewCreated: error: ${videoModel.message}")
                    }

                    else -> {}
                }
            }
        }

        // Null emissions are ignored, and the last non-null list stays in the adapter.
        videoRoomViewModel.videos.observe(viewLifecycleOwner) {
            if (it != null) {
                allVideos = it
                videoAdapter.setFavoriteVideos(it)
            }
        }
        // Needed for onCreateOptionsMenu to run, so the sort action appears.
        setHasOptionsMenu(true)
    }

    private fun setupRecyclerView() {
        binding.vdRecyclerView.setHasFixedSize(true)
        binding.vdRecyclerView.adapter = videoAdapter
        RecyclerViewSetup.setup(binding.vdRecyclerView)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_video, menu)
    }
}
