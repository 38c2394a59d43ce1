/*
 * Plays a saved song list in the background with ExoPlayer and publishes its state to bound
 * clients through LiveData. onCreate reads the list from Paper storage, queues each song and
 * prepares a player that loops the whole list. The first onStartCommand then builds the media
 * session, the player notification and a player listener. Clients reach the instance through
 * LocalBinder and call the seek, skip and toggle methods, which drive the player and push the new
 * index, duration or play state. While playing, a main-thread coroutine republishes the position.
 */
package com.music

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.NotificationUtil

import io.paperdb.Paper

import app.music.IconRes
import app.music.MusicStrings
import app.music.NotificationDescriptionAdapter
import app.music.PlayerNotificationListener
import app.music.MusicModelKt
import app.music.ThemeRes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MusicService : Service() {
    private lateinit var exoPlayer: ExoPlayer
    private var playerNotificationManager: PlayerNotificationManager? = null
    private lateinit var mediaSessionCompat: MediaSessionCompat
    /**
     * Mirrors the play state as last seen here; the position loop reads it, and onIsPlayingChanged
     * compares against it to drop events it already handled.
     */
    private var isPlaying= false
    private var songs: List<MusicModel> = emptyList()
    /**
     * When false, the position loop ends at its next tick; only setUpdatesEnabled(true) or a new
     * play starts it again.
     */
    private var updatesEnabled = true

    /**
     * Position and duration are milliseconds cut from Long to Int by toInt. Writes through value
     * must happen on the main thread, which the Main dispatcher below ensures.
     */
    private val windowIndexLiveData = MutableLiveData<Int>()
    private val positionLiveData = MutableLiveData<Int>()
    private val durationLiveData = MutableLiveData<Int>()
    private val isPlayingLiveData = MutableLiveData<Boolean>()

    /**
     * The getters hand out the same mutable objects, so clients could write to them too.
     */
    val windowIndexUpdates: MutableLiveData<Int>
        get() = windowIndexLiveData

    val positionUpdates: MutableLiveData<Int>
        get() = positionLiveData

    val durationUpdates: MutableLiveData<Int>
        get() = durationLiveData

    val isPlayingUpdates: MutableLiveData<Boolean>
        get() = isPlayingLiveData


    /**
     * Cancelling serviceJob in onDestroy ends every loop launched from serviceScope, and the
     * SupervisorJob keeps one failed child from cancelling the others.
     */
    private val serviceJob = SupervisorJob()
    private val serviceScope = CoroutineScope(
        Dispatchers.Main + serviceJob)
    // The one running position loop; a new start replaces it.
    private var updateJob: Job? = null

    // Starts the position loop in place of the one running.
    private fun startPositionUpdates() {
        // Without the cancel, each new play would add another loop and the 100 ms publish rate
        // would multiply.
        updateJob?.cancel()
        updateJob = serviceScope.launch { updateCurrentPosition() }
    }

    // Publishes the playback position every 100 ms while playing and updates are enabled
    private suspend fun updateCurrentPosition() { if (isPlaying &&  updatesEnabled) {
        // Each pass rechecks both flags after its delay, so a pause or disable stops publishing
        // within about 100 ms.
        positionLiveData.value = exoPlayer.currentPosition.toInt()
        delay( 100L )
        updateCurrentPosition()
    } }

    /**
     * Pushes all four values at once; it runs when the player becomes ready and through the
     * callback handed to the notification adapter.
     */
    private fun syncPlayerState() {
        windowIndexLiveData.value = exoPlayer.currentMediaItemIndex
        isPlayingLiveData.value = exoPlayer.isPlaying
        durationLiveData.value = exoPlayer.duration.toInt()
        positionLiveData.value = exoPlayer.currentPosition.toInt()
    }

    /**
     * Both writes come after the seek, so if it throws, the exception is only printed and the
     * LiveData fields keep their old values.
     */
    fun seekToWindow(windowIndex: Int, positionMs: Long) {
        try {
            exoPlayer.seekTo(windowIndex, positionMs)
            windowIndexLiveData.value = windowIndex
            durationLiveData.value = exoPlayer.duration.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The position field is not written here; the running loop or the next sync picks up the new
     * position.
     */
    fun seekTo(positionMs: Long) {
        try {
            exoPlayer.seekTo(positionMs)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With REPEAT_MODE_ALL, the player reports a next item even on the last song, so skipping
     * there wraps to index 0. Index and duration are published even when no move happened.
     */
    fun skipToNext() {
        if (exoPlayer.hasNextMediaItem()) exoPlayer.seekToNextMediaItem()
        windowIndexLiveData.value = exoPlayer.currentMediaItemIndex
        durationLiveData.value = exoPlayer.duration.toInt()
    }

    fun skipToPrevious() {
        if (exoPlayer.hasPreviousMediaItem()) exoPlayer.seekToPreviousMediaItem()
        windowIndexLiveData.value = exoPlayer.currentMediaItemIndex
        durationLiveData.value = exoPlayer.duration.toInt()
    }

    /**
     * Decides from the player rather than the flag. The flag is set first, so the loop started
     * below does not exit at once, and onIsPlayingChanged later finds the value unchanged and
     * returns early.
     */
    fun toggleOrPlay() {
        if (exoPlayer.isPlaying) {
            exoPlayer.playWhenReady = false
            isPlaying = false
            isPlayingLiveData.value = false
        } else {
            exoPlayer.playWhenReady = true
            isPlaying = true
            isPlayingLiveData.value = true
            startPositionUpdates()
        }
    }

    /**
     * Disabling only flips the flag; the running loop sees it on its next tick.
     */
    fun setUpdatesEnabled( enabled: Boolean) {
        updatesEnabled = enabled

        if (enabled) startPositionUpdates()
    }

    /**
     * Every bind gets a new binder, but each one returns this same service.
     */
    override fun onBind(intent: Intent): IBinder {
        return LocalBinder()
    }

    override fun onCreate() {
        super .onCreate()
        exoPlayer = ExoPlayer.Builder(this).build()
        Paper.init(this)
        // When the key is absent, the default empty list is used, and the player is prepared with
        // no items.
        songs= Paper.book().read("paper_songs_key", emptyList())!!

        // This order sets the window indexes that clients see, and the notification adapter gets
        // the same list.
        songs.forEach { song -> exoPlayer.addMediaItem(MusicModelKt.toMediaItem(song)) }
        exoPlayer.prepare()
        // 2: repeat the whole playlist
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
    }

    override fun onDestroy() {
        playerNotificationManager?.setPlayer(null)
        // The position loop stops with the service, before the player is released.
        serviceJob.cancel()
        // The session exists once the first start has set it up.
        if (::mediaSessionCompat.isInitialized) mediaSessionCompat.release()
        exoPlayer.release()
        super .onDestroy()
    }
    override fun onStartCommand( intent: Intent? , flags: Int, startId: Int): Int {
        // The session and the notification are set up once; later starts only keep the service.
        if (playerNotificationManager != null) return START_STICKY
        // The app's launch intent becomes the session activity; FLAG_IMMUTABLE is added from API
        // 23. If no launch intent is found, null is passed on.
        val requestCode = 0
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        val pendingIntent =
            packageManager?. getLaunchIntentForPackage( this.packageName)?.let {
                PendingIntent. getActivity( this, requestCode, it, flag)
            }
        mediaSessionCompat = MediaSessionCompat( this, "SERVICE_TAG")
        mediaSessionCompat.setSessionActivity( pendingIntent)
        mediaSessionCompat.isActive = true
        // The connector routes session commands, from the notification or media buttons, to
        // exoPlayer.
        val mediaSessionConnector = MediaSessionConnector(mediaSessionCompat)
        mediaSessionConnector.setPlayer( exoPlayer)

        // 143 is the notification id, "music" the channel id
        playerNotificationManager= PlayerNotificationManager.Builder(
                this, 143, "music",
                NotificationDescriptionAdapter( this, songs) { syncPlayerState() }
            ).setNotificationListener( PlayerNotificationListener(this))
            .setChannelNameResourceId( MusicStrings.channelName)
            .setChannelDescriptionResourceId( MusicStrings.channelDescription)
            .setChannelImportance( NotificationUtil.IMPORTANCE_LOW).build()

        playerNotificationManager?.setSmallIcon( IconRes.notificationIcon)
        playerNotificationManager?.setPriority( NotificationCompat.PRIORITY_HIGH)
        playerNotificationManager?.setVisibility( NotificationCompat.VISIBILITY_PUBLIC)
        playerNotificationManager?.setColor( ContextCompat.getColor( this, ThemeRes.accentColor))
        playerNotificationManager?.setMediaSessionToken( mediaSessionCompat.sessionToken)

        playerNotificationManager?.setPlayer( exoPlayer)

        exoPlayer.addListener( object: Player.Listener {

            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                // 3: the player is ready to play
                if ( state == Player.STATE_READY) syncPlayerState( )
            }
            // Play and pause from the notification, the session or the end of the list reach the
            // mini player too.
            override fun onIsPlayingChanged(playing: Boolean) {
                // Events this service caused through toggleOrPlay stop here, so they start no
                // second loop.
                if (playing == isPlaying) return
                isPlaying = playing
                isPlayingLiveData.value = playing
                if (playing) startPositionUpdates()
            }
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                // The same fixed message is shown for every error.
                Toast.makeText( this@MusicService, "An unknown error occurred", Toast.LENGTH_LONG ).show()
            }
        })

        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read, so a null one is accepted.
        return START_STICKY
    }
    /**
     * An inner class, so getService returns the enclosing instance; this works only for clients in
     * the same process.
     */
    inner class LocalBinder: Binder() {
        fun getService () = this@MusicService
    }
}
