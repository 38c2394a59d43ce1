/*
 * Plays one video in an embedded YouTube player, using an id taken from the navigation arguments.
 * onViewCreated binds the view and reads the id. setupPlayer then attaches the player view to the
 * fragment lifecycle and adds a listener that loads the video when ready, shows a toast on errors
 * and runs the activity's interstitial step after playback ends.
 */
package com.video.ui.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import args.VideoDetailViewModel
import com.video.VideoMainActivity
import databinding.FragmentVideoDetailBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import resources.R
import utils.MusicToasts

class VideoDetailFragment : Fragment(R.layout.fragment_video_detail) {

    private lateinit var binding: FragmentVideoDetailBinding
    /**
     * Resolved lazily from the navigation arguments on first access, which happens in
     * onViewCreated.
     */
    private val viewModel: VideoDetailViewModel by navArgs()
    private var videoId: String? = null

    private var youTubePlayer: YouTubePlayer? = null

    private fun setupPlayer(videoId: String) {
        // Adding the view as a lifecycle observer lets it follow the fragment's lifecycle events
        // without manual calls.
        lifecycle.addObserver(binding.youtubePlayerView)
        binding.youtubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                this@VideoDetailFragment.youTubePlayer = youTubePlayer
                // The ready player is kept on the fragment, and 0f starts playback from the
                // beginning.
                this@VideoDetailFragment.youTubePlayer?.loadVideo(videoId, 0f)
            }

            override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
                super.onError(youTubePlayer, error)
                // activity is null once the fragment is detached, and then no toast is shown.
                activity?.let { activity ->
                    MusicToasts.show(activity, getString(R.string.error_message))
                }
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                super.onStateChange(youTubePlayer, state)
                if (state == PlayerConstants.PlayerState.ENDED) {
                    (activity as VideoMainActivity).runAfterInterstitial {}
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentVideoDetailBinding.bind(view)
        videoId = viewModel.getVideoId()

        // With a null id, no player or listener is set up.
        videoId?.let { setupPlayer(it) }
    }
}
