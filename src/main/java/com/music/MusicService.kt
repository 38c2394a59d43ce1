package com.music

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import android.widget.Toast

import androidx.lifecycle.f0_2

import ee.n_2

import io.paperdb.Paper

import app.music.IconRes
import app.music.MusicStrings
import app.music.NotificationDescriptionAdapter
import app.music.PlayerNotificationListener
import app.music.ThemeRes
import app.music.toMediaItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import q7.e_2

import r5.n2_2
import r5.r2_2
import r5.v_2

import w5.a_2

class MusicService : Service() {
    private lateinit var exoPlayer: v_2
    private var playerNotificationManager: e_2? = null
    private lateinit var mediaSessionCompat: MediaSessionCompat
    private var isPlaying= false
    private var songs: List<MusicModel> = n_2.i()
    private var updatesEnabled = true

    private val windowIndexLiveData = f0_2<Int>()
    private val positionLiveData = f0_2<Int>()
    private val durationLiveData = f0_2<Int>()
    private val isPlayingLiveData = f0_2<Boolean>()

    val getWindowIndexLiveData: f0_2<Int>
        get() = windowIndexLiveData

    val getPositionLiveData: f0_2<Int>
        get() = positionLiveData

    val getDurationLiveData: f0_2<Int>
        get() = durationLiveData

    val getIsPlayingLiveData: f0_2<Boolean>
        get() = isPlayingLiveData


    private val serviceJob = SupervisorJob()
    /**
     * Main dispatcher keeps the live data writes and player calls on the main thread.
     * SupervisorJob stops one failed child from cancelling the others.
     */
    private val serviceScope = CoroutineScope(
        Dispatchers.Main + serviceJob)

    // Publishes the playback position every 100 ms while playing and updates are enabled
    private suspend fun updateCurrentPosition() { if (isPlaying &&  updatesEnabled) {
        val currentPosition = exoPlayer. b0()
        positionLiveData. l(currentPosition. toInt())
        delay( 100L )
        // Each call re-checks isPlaying and updatesEnabled, so the loop ends on its own once
        // either turns false. At 100 ms per tick that is ten position updates a second.
        updateCurrentPosition()
    } }

    /**
     * Pushes all four values together. It runs when the player reports state 3 and from the
     * notification adapter's callback.
     */
    private fun syncPlayerState() {
        windowIndexLiveData.l(exoPlayer.Q())
        isPlayingLiveData.l(exoPlayer.O())
        durationLiveData.l(exoPlayer.getDuration().toInt())
        positionLiveData.l(exoPlayer.b0().toInt())
    }

    fun seekToWindow(windowIndex: Int, positionMs: Long) {
        // A failed seek is printed and swallowed, so the window index and duration keep their
        // previous values.
        try {
            exoPlayer.l(windowIndex, positionMs)
            windowIndexLiveData.l(windowIndex)
            durationLiveData.l(exoPlayer.getDuration().toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun seekTo(positionMs: Long) {
        try {
            exoPlayer.n(positionMs)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun skipToNext() {
        // Index and duration are republished even when there is no next item.
        if (exoPlayer.N()) exoPlayer.L()
        windowIndexLiveData.l(exoPlayer.Q())
        durationLiveData.l(exoPlayer.getDuration().toInt())
    }

    fun skipToPrevious() {
        if (exoPlayer.z()) exoPlayer.y()
        windowIndexLiveData.l(exoPlayer. Q())
        durationLiveData.l(exoPlayer.getDuration().toInt())
    }

    fun toggleOrPlay() {
        if (exoPlayer.O()) {
            exoPlayer.E(false)
            isPlaying = false
            isPlayingLiveData.l(false)
        } else {
            exoPlayer.E(true)
            // This must be set before the loop starts, or the loop's first check returns at once.
            isPlaying = true
            isPlayingLiveData.l(true)
            serviceScope.launch { updateCurrentPosition() }
        }
    }

    fun setUpdatesEnabled( enabled: Boolean) {
        updatesEnabled = enabled

        // Disabling only lets the running loop stop at its next check. Enabling starts a fresh
        // one.
        if (enabled) serviceScope.launch { updateCurrentPosition() }
    }

    override fun onBind(intent: Intent): IBinder {
        return LocalBinder()
    }

    override fun onCreate() {
        super .onCreate()
        exoPlayer = v_2. b_2( this) .e()
        // Paper returns the default when the key is absent. The !! throws only if a null was
        // stored.
        songs= Paper.book().read("paper_songs_key", n_2.i())!!

        // Songs are added in stored order, the same list the notification adapter gets.
        songs.forEach { song -> exoPlayer.v( song.toMediaItem() ) }
        exoPlayer.g()
        // 2: repeat the whole playlist
        exoPlayer.k(2)
    }

    override fun onDestroy() {
        playerNotificationManager?.u( null)
        exoPlayer.a()
        super .onDestroy()
    }
    override fun onStartCommand( intent: Intent? , flags: Int, startId: Int): Int {
        val requestCode = 0
        // FLAG_IMMUTABLE exists only from API 23, so older versions get FLAG_UPDATE_CURRENT alone.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        val pendingIntent =
            packageManager?. getLaunchIntentForPackage( this.packageName)?.let {
                PendingIntent. getActivity( this, requestCode, it, flag)
            }
        mediaSessionCompat = MediaSessionCompat( this, "SERVICE_TAG")
        mediaSessionCompat.k( pendingIntent)
        mediaSessionCompat.e( true)
        val mediaSessionConnector = a_2(mediaSessionCompat)
        mediaSessionConnector.I( exoPlayer)

        // 143 is the notification id, "music" the channel id
        playerNotificationManager= e_2.c_2(
                this, 143, "music",
                NotificationDescriptionAdapter( this, songs) { syncPlayerState() }
            ).e( PlayerNotificationListener())
            .d( MusicStrings.channelName)
            .b( MusicStrings.channelDescription)
            .c( 2).a()

        playerNotificationManager?.w( IconRes.notificationIcon)
        playerNotificationManager?.v( 1)
        playerNotificationManager?.x( 1)
        playerNotificationManager?.r( androidx.core.content.a_2. c( this, ThemeRes.themeId))
        playerNotificationManager?.t( mediaSessionCompat. c())

        playerNotificationManager?.u( exoPlayer)

        exoPlayer.m( object: r2_2.d_2 {

            override fun I(state: Int) {
                super.I(state)
                // 3: the player is ready to play
                if ( state == 3) syncPlayerState( )
            }
            override fun X(error: n2_2) {
                super.X(error)
                Toast.makeText( this@MusicService, "An unknown error occurred", Toast.LENGTH_LONG ).show()
            }
        })

        // After being killed the service is recreated, and this runs again with a null intent.
        return START_STICKY
    }
    inner class LocalBinder: Binder() {
        fun getService () = this@MusicService
    }
}
