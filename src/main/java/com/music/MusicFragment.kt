package com.music

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.music.LayoutRes
import app.music.MusicDrawRes
import app.music.MusicListAdapter
import app.music.MusicResIds
import app.music.MusicViewModel
import app.music.ResourceStatus
import com.music.databinding.FragmentMusicBinding
import io.paperdb.Paper
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import utils.RecyclerViewSetup

class MusicFragment : Fragment(LayoutRes.layoutList) {

    private lateinit var binding: FragmentMusicBinding
    private val viewModel: MusicViewModel by viewModels()

    private val adapter: MusicListAdapter by lazy {
        MusicListAdapter()
    }

    private val songs = mutableListOf<MusicModel>()

    // Formats playback times as minutes:seconds
    private val timeFormat = object {
        // Whole minutes then seconds, so 185000 ms shows as 03:05 and an hour and 5 s as 60:05.
        fun format(ms: Number) =
            String.format(Locale.getDefault(), "%02d:%02d", ms.toLong() / 60000, ms.toLong() / 1000 % 60)
    }

    var musicService: MusicService? = null
    var isBound = false
    private var isPlaylistReady = false

    // Service connection for binding MusicService
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast only works when the service runs in this process and returns its
            // LocalBinder.
            musicService = (service as MusicService.LocalBinder).getService()
            isBound = true

            // Observe service LiveData once bound
            observeService()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            isBound = false
        }
    }

    /**
     * Initializes the RecyclerView to display the list of songs.
     * Sets up LiveData observers for the songs.
     */
    private fun setupList() {

        // RecyclerView setup
        val recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        RecyclerViewSetup.setup(recyclerView)

        viewModel.songsLiveData.observe(viewLifecycleOwner) { resource ->
            resource?.let {
                when (it.status) {
                    ResourceStatus.SUCCESS -> it.data?.let { song ->
                        pendingSongs = song
                        isPlaylistReady = true

                        // Keep only the songs matching the selected key
                        val selectedKey = (activity as MusicMainActivity).selectedKey
                        // With no selected key nothing is listed and the service is neither
                        // started nor bound.
                        selectedKey?.let { keyId ->
                            songs.clear()
                            song.forEach { s -> if (s.key == keyId) songs.add(s) }
                            adapter.setMusicList(songs)

                            // Persist the filtered list
                            Paper.book().write("paper_songs_key", songs)

                            // Start/bind service
                            startMusicService()
                            // Started before binding, so the service keeps running after
                            // onDestroyView unbinds it.
                            bindMusicService()

                            // Show native ad after a short delay
                            lifecycleScope.launch {
                                delay(1000)
                                (activity as MusicMainActivity).nativeAdHelper?.showAd(
                                    requireActivity(),
                                    binding.nativeLarge
                                )
                            }
                        }
                    }

                    else -> {}
                }
            }
        }

        setupItemNavigation()
        adapter.setItemClickListener { _, position ->
            logEvent("music_item_clicked")
            // The adapter position is used as the playlist index, starting at 0 ms.
            musicService?.seekToWindow(position, 0L)
            if (musicService?.isPlayingUpdates?.value != true) musicService?.toggleOrPlay()
        }
    }

    // Full song list from the last successful load
    private var pendingSongs: List<MusicModel> = emptyList()

    /**
     * Binds the MusicService to this fragment.
     * Called after the service is started.
     */
    private fun bindMusicService() {
        val intent = Intent(activity as MusicMainActivity, MusicService::class.java)
        (activity as MusicMainActivity).bindService(
            intent,
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
        // Unbound with the view even when the connection has not come yet.
        isBound = true
    }

    /**
     * Opens the detail screen for the selected song on long click.
     */
    private fun setupItemNavigation() {
        adapter.setItemLongClickListener { item, _ ->
            val isInMusicBookmark = findNavController().currentDestination?.id == MusicResIds.musicFragment // Only navigate while the music list is the current destination
            if (isInMusicBookmark) {
                (activity as MusicMainActivity).openDetail {
                    findNavController().navigate(
                        MusicFragmentDirections.actionMusicFragmentToMusicDetailFragment(
                            item.musicName, item.musicUrl
                        )
                    )
                }
            }
        }
    }

    /**
     * Observes LiveData from MusicService to update playback UI.
     * Observes:
     * - Playback state (play/pause)
     * - Total duration
     * - Current playback position
     * - Current playback index
     */
    private fun observeService() {
        // Bound to the view lifecycle, so these observers stop when the view is destroyed; each
        // new connection adds another set.
        musicService?.isPlayingUpdates?.observe(viewLifecycleOwner) { isPlaying ->
            binding.miniPlayer.btnPlay.setBackgroundResource(
                if (isPlaying) MusicDrawRes.ic_pause else MusicDrawRes.ic_play
            )
        }

        musicService?.durationUpdates?.observe(viewLifecycleOwner) { duration ->
            duration?.let {
                // Max, progress and seekTo all use milliseconds, so the thumb maps straight to a
                // playback position.
                binding.miniPlayer.seekBar.max = it.toInt()
                binding.miniPlayer.tvDuration.text = timeFormat.format(it)
            }
        }

        musicService?.positionUpdates?.observe(viewLifecycleOwner) { position ->
            position?.let {
                binding.miniPlayer.seekBar.progress = it.toInt()
                binding.miniPlayer.tvCurrentTime.text = timeFormat.format(it)
            }
        }

        musicService?.windowIndexUpdates?.observe(viewLifecycleOwner) { index ->
            index?.let {
                // The window index from the service is read as a position in songs, the same list
                // the adapter shows and whose positions are passed to seekToWindow, so the
                // service's playlist order must match it.
                binding.miniPlayer.tvSongName.text = songs[it].musicName
                binding.miniPlayer.root.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Sets up button listeners and SeekBar interactions.
     * Play, Pause, Next, Previous, and SeekBar changes.
     *
     */
    private fun setupControls() {
        binding.miniPlayer.btnPlay.setOnClickListener {
            musicService?.toggleOrPlay()
        }

        binding.miniPlayer.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Position updates also set progress and the observer already writes the label, so
                // only drags update the text here.
                if (fromUser) {
                    // UI update only
                    binding.miniPlayer.tvCurrentTime.text = timeFormat.format(progress.toLong())
                }
            }

            // Otherwise the position observer would keep overwriting seekBar.progress while the
            // thumb is being dragged.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Stop position updates while dragging
                musicService?.setUpdatesEnabled(false)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    // Seek first, then re-enable updates, so the next position value comes from
                    // the new spot and does not snap the thumb back.
                    musicService?.seekTo(it.progress.toLong())
                    // Resume position updates after seeking
                    musicService?.setUpdatesEnabled(true)
                }
            }
        })


        binding.miniPlayer.btnNext.setOnClickListener {
            musicService?.skipToNext()
        }

        binding.miniPlayer.btnPrevious.setOnClickListener {
            musicService?.skipToPrevious()
        }
    }

    private fun logEvent(key: String) {
        (activity as MusicMainActivity).nativeAdHelper?.logEvent(key)
    }

    /**
     * Starts the MusicService to handle playback.
     * Called once a playlist is available.
     */
    private fun startMusicService() {
        val intent = Intent(activity as MusicMainActivity, MusicService::class.java)
        (activity as MusicMainActivity).startService(intent)
        // The controls get listeners only once a filtered list exists; until then the mini player
        // buttons do nothing.
        setupControls()
    }

    // Unbinds the service connection
    private fun unbindMusicService() {
        val intent = Intent(activity as MusicMainActivity, MusicService::class.java)
        (activity as MusicMainActivity).unbindService(serviceConnection)
    }

    override fun onDestroyView() {
        // unbindService throws IllegalArgumentException for a connection that is not bound, so it
        // is skipped unless bound.
        if (isBound) {
            unbindMusicService()
            isBound = false
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (activity as MusicMainActivity).onFragmentResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMusicBinding.bind(view)

        // On the first run the helper loads before the list is set up
        val musicApp = MusicMainActivity.Companion
        // The flag is set before the load completes, so a view created again takes the else branch
        // and sets up the list at once.
        if (!musicApp.isAdShown()) {
            musicApp.setAdShown(
                true
            )

            val activity = this.activity as MusicMainActivity
            activity.nativeAdHelper?.loadAd(activity) {
                setupList()
            }
        } else {
            // Already handled once: set up the list directly
            setupList()
        }
    }

}
