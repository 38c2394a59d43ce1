/*
 * Robolectric tests drive the music module end to end. Each test starts the local catalogue
 * server. It then opens the menu activity and follows the intent that the MUSIC tile launches into
 * MusicMainActivity, waiting until the song rows fill. Setup registers the binder of a
 * MusicService built by a ServiceController, so the activity's bind reaches that same instance;
 * playSecondSong later creates and starts it. Helpers step the main looper until a condition
 * holds, so network loads, playback, downloads and settings work can finish. The tests cover the
 * list, the mini player, the foreground notification, the detail screen, downloads, ringtone and
 * alarm sounds, and sharing.
 */
package com.music

import android.app.Activity
import android.app.AppOpsManager
import android.app.DownloadManager
import android.app.Notification
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ServiceInfo
import android.database.Cursor
import android.media.RingtoneManager
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.music.FileUtils
import app.themes.ThemeCategory
import catalogue.CatalogueServer
import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.R
import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.SecondActivity
import io.paperdb.Paper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import util.AppConfig
import java.io.File
import java.time.Duration
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class MusicModuleTest {
    /**
     * The Robolectric application, used for every shadow lookup, system service and content
     * resolver in these tests.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built anew before each test; playSecondSong creates and starts it, and the destroy test ends
     * it.
     */
    private lateinit var serviceController: ServiceController<MusicService>

    @Before
    fun startServer() {
        // The list and every song URL come from this server, so it must be running before any
        // screen opens.
        CatalogueServer.ensureStarted()
        // Binding reaches the service that the test creates once the list has stored the songs.
        serviceController = Robolectric.buildService(MusicService::class.java)
        // onBind is called on the instance that get() returns before that instance is created;
        // create() runs later in playSecondSong on the same object.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicService::class.java), serviceController.get().onBind(Intent()))
    }

    /**
     * Each round advances the main looper by 20 ms so posted work and timers run, then checks,
     * then sleeps 10 ms of real time so background threads can progress. The 300 rounds give 6 s
     * of looper time and at least 3 s of real sleep before it throws with the awaited name.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Opens the module from the menu's MUSIC tile, as the app does, and waits for the list. */
    private fun openMusic(): MusicMainActivity = openMusicScreen().get()

    /**
     * Returns the controller rather than the activity so a test can drive the lifecycle itself.
     * The extras checked here are the content key and API key the menu must pass on.
     */
    private fun openMusicScreen(): ActivityController<MusicMainActivity> {
        val menu = Robolectric.buildActivity(SecondActivity::class.java).setup().get()
        menu.open(ThemeCategory.MUSIC)
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(AppConfig.CONTENT_KEY, intent.getStringExtra("key"))
        assertEquals(AppConfig.apiKey, intent.getStringExtra("apiKeyValue"))
        val controller = Robolectric.buildActivity(MusicMainActivity::class.java, intent).setup()
        // A row counts only once its name text is non-empty, so an inflated but unbound row does
        // not end the wait.
        waitUntil("the song list") { rows(controller.get()).isNotEmpty() }
        return controller
    }

    /**
     * Reads names from the attached child views, not the adapter, so only laid-out rows count.
     * Before the recycler is inflated it answers an empty list, and rows with empty names are
     * dropped.
     */
    private fun rows(activity: MusicMainActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView) ?: return emptyList()
        return (0 until list.childCount).mapNotNull {
            list.getChildAt(it).findViewById<TextView>(R.id.musicNameText)!!.text.toString().ifEmpty { null }
        }
    }

    @Test
    fun listShowsTheSongsOfTheContentKeyOnly() {
        val activity = openMusic()
        val songs = listOf("Yellow Navy Anthem", "Tribune Drums", "Goal Horn")
        assertEquals(songs, rows(activity))
        // The list also stores the songs with Paper under "paper_songs_key", in the order shown.
        assertEquals(songs, Paper.book().read("paper_songs_key", emptyList<MusicModel>()).map { it.musicName })
        // Opening the list must start MusicService as a started service, not only bind it.
        assertEquals(MusicService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    /**
     * Child index matches adapter position only while every row is on screen, as it is with three
     * songs.
     */
    private fun row(activity: MusicMainActivity, index: Int) =
        activity.findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(index)

    /** Opens the module, starts the second song and waits until it plays. */
    private fun playSecondSong(activity: MusicMainActivity): MusicService {
        // create() then startCommand(0, 1) runs onCreate and onStartCommand, with flags 0 and
        // start id 1, on the instance whose binder setup registered. The tap that follows targets
        // the row at index 1, the second song.
        val service = serviceController.create().startCommand(0, 1).get()
        row(activity, 1).findViewById<TextView>(R.id.musicNameText)!!.performClick()
        waitUntil("playback") { service.isPlayingUpdates.value == true }
        return service
    }

    @Test
    fun tapPlaysTheSongAndTheMiniPlayerActsOnIt() {
        val zone = TimeZone.getDefault()
        // This zone is five and a half hours from UTC, so formatting that went through wall-clock
        // time would shift the minutes; finally restores the zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            val activity = openMusic()
            val service = playSecondSong(activity)
            val title = activity.findViewById<TextView>(R.id.tvSongName)!!
            val play = activity.findViewById<View>(R.id.btnPlay)!!
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.miniPlayer)!!.visibility)
            assertEquals("Tribune Drums", title.text.toString())
            // The button's background resource reflects the state: the pause icon while playing,
            // the play icon once paused.
            assertEquals(R.drawable.music_ic_pause, shadowOf(play.background).createdFromResId)
            // The song lasts 2.96 s: minutes and seconds in any time zone.
            waitUntil("duration") { activity.findViewById<TextView>(R.id.tvDuration)!!.text.toString() == "00:02" }

            // The playlist is the listed songs in their order.
            activity.findViewById<View>(R.id.btnNext)!!.performClick()
            // Next from index 1 moves to index 2, and previous returns to index 1.
            waitUntil("next song") { title.text.toString() == "Goal Horn" }
            activity.findViewById<View>(R.id.btnPrevious)!!.performClick()
            waitUntil("previous song") { title.text.toString() == "Tribune Drums" }

            val seekBar = activity.findViewById<SeekBar>(R.id.seekBar)!!
            val listener = shadowOf(seekBar).onSeekBarChangeListener
            listener.onStartTrackingTouch(seekBar)
            // Setting progress between start and stop of tracking imitates a drag to 2000 ms, near
            // the end of the 2960 ms song.
            seekBar.progress = 2000
            listener.onStopTrackingTouch(seekBar)
            // A null position is read as 0, so the wait lasts until the service reports the seek.
            waitUntil("seek") { (service.positionUpdates.value ?: 0) >= 2000 }

            play.performClick()
            waitUntil("pause") { service.isPlayingUpdates.value == false }
            assertEquals(R.drawable.music_ic_play, shadowOf(play.background).createdFromResId)

            // An hour and 5 s shows in whole minutes.
            service.durationUpdates.value = 3_605_000
            assertEquals("60:05", activity.findViewById<TextView>(R.id.tvDuration)!!.text.toString())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun playbackRunsInTheForegroundWithItsMediaNotification() {
        val activity = openMusic()
        val service = playSecondSong(activity)
        // The foreground notification arrives after playback starts, so it is polled for.
        waitUntil("foreground") { shadowOf(service).lastForegroundNotification != null }
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("music", notification.channelId)
        assertEquals("Tribune Drums", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(MusicMainActivity::class.java.name,
            shadowOf(notification.contentIntent).savedIntent.component!!.className)
        // The manifest must declare the media-playback foreground service type for MusicService.
        val info = app.packageManager.getServiceInfo(ComponentName(app, MusicService::class.java), 0)
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK, info.foregroundServiceType)
    }

    @Test
    fun destroyedServiceStopsPublishingThePosition() {
        val service = playSecondSong(openMusic())
        serviceController.destroy()
        // After destroy, -1 is written as a marker. Half a second of looper time would let any
        // periodic position update overwrite it, so it must stay -1.
        service.positionUpdates.value = -1
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(-1, service.positionUpdates.value)
    }

    @Test
    fun listLeftBeforeTheServiceConnectsUnbindsIt() {
        // The service does not answer the bind, so the list is left before the connection comes.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MusicService::class.java))
        val controller = openMusicScreen()
        // single() also asserts that exactly one bind was requested.
        val connection = shadowOf(app).boundServiceConnections.single()
        // Leaving runs pause, stop and destroy; the connection must be unbound even though it
        // never connected.
        controller.pause().stop().destroy()
        assertTrue(connection in shadowOf(app).unboundServiceConnections)
    }

    /** Opens the detail of the second song with its row's button. */
    private fun openDetail(activity: MusicMainActivity): MusicDetailFragment {
        // The action button of the row at index 1 opens the second song's detail.
        row(activity, 1).findViewById<View>(R.id.actionButton)!!.performClick()
        waitUntil("the detail") { detail(activity) != null }
        return detail(activity)!!
    }

    /**
     * Looks among the nav host's child fragments for a MusicDetailFragment that still has a view.
     * It answers null while navigation is pending or after the detail is left.
     */
    private fun detail(activity: MusicMainActivity) = activity.supportFragmentManager
        .findFragmentById(R.id.music_nav_host)!!.childFragmentManager.fragments
        .firstOrNull { it is MusicDetailFragment && it.view != null } as MusicDetailFragment?

    @Test
    fun rowButtonOpensTheSongDetail() {
        val activity = openMusic()
        val fragment = openDetail(activity)
        assertEquals(R.id.musicDetailFragment, fragment.findNavController().currentDestination!!.id)
        // The action bar title becomes the song's name, and the song URL reaches the detail as the
        // "musicUrl" argument.
        assertEquals("Tribune Drums", activity.supportActionBar!!.title.toString())
        assertTrue(fragment.requireArguments().getString("musicUrl")!!.endsWith("/files/music/tribune.mp3"))

        // Back on the list, each song is listed once.
        activity.onBackPressed()
        // Both conditions are needed: the detail must be gone and the list rows bound again before
        // they are compared.
        waitUntil("the list again") { detail(activity) == null && rows(activity).isNotEmpty() }
        assertEquals(listOf("Yellow Navy Anthem", "Tribune Drums", "Goal Horn"), rows(activity))
    }

    @Test
    fun downloadButtonSavesTheSongToDownloadsAsMp3() {
        val activity = openMusic()
        openDetail(activity)
        activity.findViewById<View>(R.id.downloadButton)!!.performClick()
        val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertEquals(1, manager.requestCount)
        val request = shadowOf(manager.getRequest(0))
        assertTrue(request.uri.toString().endsWith("/files/music/tribune.mp3"))
        // The file name is the song name with its space turned into an underscore plus ".mp3",
        // e.g. "Tribune Drums" becomes "Tribune_Drums.mp3".
        assertEquals("Tribune_Drums.mp3", request.destination.lastPathSegment)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progressBar)!!.visibility)

        // This completion broadcast carries no download id, yet the toast must still appear and
        // the progress bar hide.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        waitUntil("completion") { ShadowToast.getTextOfLatestToast() == "Song downloaded" }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar)!!.visibility)
    }

    /**
     * Switches the app-op behind the write-settings permission for this uid and package;
     * MODE_ERRORED denies it.
     */
    private fun allowWriteSettings(allowed: Boolean) = shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName,
        if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED)

    @Test
    fun setAsRingtoneAsksForWriteSettingsThenSetsTheDefault() {
        val activity = openMusic()
        openDetail(activity)
        // With the right denied, the menu item shows a dialog, and its positive button starts the
        // system write-settings screen for a result.
        allowWriteSettings(false)
        shadowOf(activity).clickMenuItem(R.id.set_ringtone)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work posted by the dialog click so the started activity is recorded.
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.intent.action)

        allowWriteSettings(true)
        // The right is granted but the result is cancelled, so the ringtone being set afterwards
        // shows the right is checked again instead of the result code being used.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        waitUntil("the ringtone") { ShadowToast.getTextOfLatestToast() == "Set as ringtone" }
        // The latest media-store insert must flag the sound as a ringtone and give it the MP3 MIME
        // type.
        val inserted = shadowOf(app.contentResolver).insertStatements.last()
        assertEquals(true, inserted.contentValues.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE))
        assertEquals(inserted.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE), "audio/mpeg")
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE))
    }

    /** Opens the second song's detail with the right to write settings already given. */
    private fun openDetailAllowedToWrite(): MusicMainActivity {
        val activity = openMusic()
        openDetail(activity)
        allowWriteSettings(true)
        return activity
    }

    @Test
    fun alarmMenuSetsOnlyTheAlarmSound() {
        // The alarm item must flag only IS_ALARM and must leave the default ringtone unset.
        val activity = openDetailAllowedToWrite()
        shadowOf(activity).clickMenuItem(R.id.set_alarm)
        waitUntil("the alarm") { ShadowToast.getTextOfLatestToast() == "Set as alarm sound" }
        val values = shadowOf(app.contentResolver).insertStatements.last().contentValues
        assertEquals(true, values.getAsBoolean(MediaStore.Audio.Media.IS_ALARM))
        assertNull(values.get(MediaStore.Audio.Media.IS_RINGTONE))
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM))
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE))
    }

    /** A media store whose inserts fail, as a full or unmounted volume does. */
    class FailingMediaStore : ContentProvider() {
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun failedMediaStoreInsertLeavesTheRingtoneAndSaysSo() {
        val activity = openDetailAllowedToWrite()
        // Registering under MediaStore.AUTHORITY replaces the media store for this test only, so
        // the module's insert gets null.
        Robolectric.setupContentProvider(FailingMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(activity).clickMenuItem(R.id.set_ringtone)
        waitUntil("the warning") { ShadowToast.getTextOfLatestToast() == "The sound could not be set" }
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE))
    }

    @Test
    fun ringtoneIsSetWhenTheDetailIsLeftBeforeTheDownloadEnds() {
        val activity = openDetailAllowedToWrite()
        // The ringtone is requested, then the detail is left at once; executePendingTransactions
        // forces the pop so the fragment is gone before the download ends.
        shadowOf(activity).clickMenuItem(R.id.set_ringtone)
        activity.onBackPressed()
        activity.supportFragmentManager.findFragmentById(R.id.music_nav_host)!!.childFragmentManager
            .executePendingTransactions()
        assertNull(detail(activity))
        // The ringtone still ends up set, so the work must not depend on the detail fragment
        // staying alive.
        waitUntil("the ringtone") { RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE) != null }
    }

    @Test
    fun shareOffersTheSongThroughTheFileProvider() {
        val activity = openMusic()
        openDetail(activity)
        shadowOf(activity).clickMenuItem(R.id.share)
        // The file is prepared before the share starts, so the started activity is polled for.
        waitUntil("the share") { shadowOf(activity).peekNextStartedActivity() != null }
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("audio/*", share.type)
        // The read grant lets the receiving app open the content URI.
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(app.packageName + ".fileProvider", uri.authority)
        // Bytes read back through the provider must equal the stub file the catalogue server
        // serves, read relative to the working directory.
        val sent = app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        assertArrayEquals(File("stubs/catalogue/files/music/tribune.mp3").readBytes(), sent)
    }

    @Test
    fun mimeTypeFollowsTheFileExtension() {
        // The type comes from the extension alone, so a URL without one gives null.
        assertEquals("audio/mpeg", FileUtils.getMimeType("http://host/files/music/goal.mp3"))
        assertNull(FileUtils.getMimeType("http://host/files/music/goal"))
    }
}
