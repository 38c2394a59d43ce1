package com.video.ui.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import args.VideoDetailViewModel
import com.video.VideoMainActivity
import databinding.FragmentVideoDetailBinding
import oc.c_2
import oc.d_2
import oc.f_2
import pc.a_2
import resources.R
import utils.MusicToasts

class VideoDetailFragment : Fragment(R.layout.fragment_video_detail) {

    private lateinit var binding: FragmentVideoDetailBinding
    private val viewModel: VideoDetailViewModel by navArgs()
    private var videoId: String? = null

    private var youTubePlayer: f_2? = null

    private fun setupPlayer(videoId: String) {
        // Registering the view as an observer ties it to this fragment's lifecycle.
        lifecycle.addObserver(binding.youtubePlayerView)
        binding.youtubePlayerView.f(object : a_2() {
            override fun a(youTubePlayer: f_2) {
                this@VideoDetailFragment.youTubePlayer = youTubePlayer
                this@VideoDetailFragment.youTubePlayer?.b(videoId, 0f)
            }

            override fun g(youTubePlayer: f_2, error: c_2) {
                super.g(youTubePlayer, error)
                // activity is null once the fragment is detached, so no toast is shown then.
                activity?.let { activity ->
                    MusicToasts.show(activity, getString(R.string.error_message))
                }
            }

            override fun i(youTubePlayer: f_2, state: d_2) {
                super.i(youTubePlayer, state)
                // The cast fails if the host activity is not VideoMainActivity; the empty block
                // means nothing further runs after the interstitial.
                if (state == d_2.ENDED) {
                    (activity as VideoMainActivity).runAfterInterstitial {}
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentVideoDetailBinding.bind(view)
        videoId = viewModel.getVideoId()

        // Without a video id, the player is never set up.
        videoId?.let { setupPlayer(it) }
    }
}
