/*
 * Shows an incoming or ongoing call over the lock screen and, once the call is DISCONNECTED,
 * reveals an after-call panel with the call duration and follow-up actions. Call updates come from
 * the "gsmCall" intent extra, from onNewIntent, from a BindInCallService listener and from the
 * answer/end/reject buttons. All of them end up in CallViewModel, whose callStatus observer
 * toggles the in-call controls, starts the timer and reveals the panel. callStartTime is the
 * shared state between that observer and startTimer. Each after-call action hands off to another
 * activity and then closes this one.
 */
package com.talvador.activity

import adapter.DialpadAdapter
import adapter.IntentAdapter
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.telecom.Call
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.callscreen.CallImageLoader
import app.callscreen.CallManager
import app.callscreen.CallState
import app.callscreen.CallViewModel
import callscreen.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talvador.BindInCallService
import databinding.ActivityAfterCallBinding
import kotlinx.coroutines.launch
import model.GsmCall

class AfterCallActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAfterCallBinding
    private lateinit var callViewModel: CallViewModel
    /**
     * Stays null until the first ACTIVE status. startTimer reads it on every tick, and the
     * DISCONNECTED branch uses it for the final duration and then clears it. Example: a start of
     * 1,000,000 ms and a disconnect at 1,125,000 ms give 125,000 ms, shown as "02:05".
     */
    private var callStartTime: Long? = null
    /**
     * Collects every digit pressed on the dialpad for display. Nothing in the shown code resets it
     * during the activity's life.
     */
    private var dialedDigits = ""
    private var phoneNumber = ""

    /**
     * formatElapsedTime expects seconds, so milliseconds are divided by 1000 with integer
     * truncation; 125,999 ms becomes 125 s, shown as "02:05".
     */
    private val timeFormat by lazy {
        object { fun format(duration: Long) = DateUtils.formatElapsedTime(duration / 1000) }
    }

    companion object {
        /**
         * Reassigned on every onCreate. The private setter means only this class can write it.
         */
        var audioManager: AudioManager? = null
            private set
        var currentCall: Call? = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // API 27 and above use the activity methods; older versions use window flags, which also
        // dismiss the keyguard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            this.window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
        callViewModel = ViewModelProvider(this).get(CallViewModel::class.java)
        // On API 23 and above, a BindInCallService is created here, given to the view model as its
        // actions, and its listener copies each changed GsmCall into mutableCallData.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val service: BindInCallService = BindInCallService()
            callViewModel.setActions(service)
            service.setGsmCallListener(object : BindInCallService.GsmCallListener {
                override fun onGsmCallChanged(gsmCall: GsmCall) {
                    callViewModel.mutableCallData.setValue(gsmCall)
                }
            })
        }
        binding = ActivityAfterCallBinding.inflate(layoutInflater)
        // The lifecycle owner lets the layout's bound expressions follow the view model's
        // observable data.
        binding.setLifecycleOwner(this)
        setContentView(binding.root)
        binding.setViewModel(callViewModel)

        // The caller image comes from the file returned by CallImageLoader. Both listener methods
        // only log and return false, so Glide still does its usual handling of the result.
        Glide.with(this)
            .load(CallImageLoader.INSTANCE.getTempImageFile(this))
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    Log.d("AfterCallActivityLog", "onLoadFailed: ")
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    Log.d("AfterCallActivityLog", "onResourceReady: ")
                    return false
                }

            })
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.imageCaller)


        // Runs before the number label is set further down, so phoneNumber is already filled in by
        // then. Without the extra, the number stays an empty string.
        intent.getParcelableExtra<GsmCall>("gsmCall")?.let { gCall: GsmCall ->
            phoneNumber = gCall.number
            val status = gCall.state.name
            Log.d(
                "AfterCallActivityLog",
                "onCreate: gCall.number:${gCall.number} status:${status}"
            )
            callViewModel.mutableCallData.setValue(gCall)
        }

        callViewModel.callStatus.observe(this) { status: CallState ->
            Log.d("AfterCallActivityLog", "onCreate: callStatus.name:${status.name}")
            // The speaker, mute and dial controls are visible only while the status is ACTIVE;
            // every other status hides them with GONE.
            binding.imageSpeaker.visibility = if ("ACTIVE" == status.name) View.VISIBLE else View.GONE
            binding.imageMute.visibility = if ("ACTIVE" == status.name) View.VISIBLE else View.GONE
            binding.imageDial.visibility = if ("ACTIVE" == status.name) View.VISIBLE else View.GONE

            // Once shown, the after-call panel is never hidden again in this class.
            if (status.name == "DISCONNECTED") {
                showMainRoot()
            }

            // The first ACTIVE emission sets callStartTime and launches the timer in
            // lifecycleScope. It stops at DISCONNECTED or when the activity is destroyed.
            if (status.name == "ACTIVE") {
                // return@observe leaves only this lambda, so a repeated ACTIVE emission cannot
                // start a second timer loop.
                if (callStartTime != null) return@observe
                callStartTime = System.currentTimeMillis()
                lifecycleScope.launch {
                    startTimer()
                }
            } else if (status.name == "DISCONNECTED") {
                // A duration is written only if the call reached ACTIVE. Clearing callStartTime
                // also makes the timer's next tick return.
                callStartTime?.let {
                    val duration = System.currentTimeMillis() - it
                    binding.layoutAfterCall.textDuration.setText(timeFormat.format(duration))
                }
                callStartTime = null
            }
        }
        // The !! makes a null mute state throw.
        callViewModel.muteState.observe(this) { isMuted: Boolean? ->
            binding.imageMute.setImageResource(if (isMuted!!) R.drawable.ic_mute_on else R.drawable.ic_mute_off)
        }

        callViewModel.speakerState.observe(this) { isSpeaker: Boolean? ->
            binding.imageSpeaker.setImageResource(if (isSpeaker!!) R.drawable.ic_speaker_on else R.drawable.ic_speaker_off)
        }

        binding.buttonAnswer.setOnClickListener { view: View -> onAnswerClicked(view) }
        binding.buttonEnd.setOnClickListener { view: View -> onEndClicked(view) }
        binding.buttonReject.setOnClickListener { view: View -> onRejectClicked(view) }

        // Only the first character of each digit string is sent as DTMF, but the whole string is
        // appended to the display.
        val d: DialpadAdapter = DialpadAdapter { digit: String ->
            callViewModel.actions.sendDtmf(digit.toCharArray()[0])
            dialedDigits += digit
            binding.textDialed.setText(dialedDigits)
        }
        binding.recyclerDialpad.setAdapter(d)

        binding.layoutAfterCall.textNumber.setText(phoneNumber)
        binding.layoutAfterCall.buttonClose.setOnClickListener { view: View -> onCloseClicked(view) }
        // Each action intent opens in a fresh, cleared task, and this activity's own task is then
        // removed.
        val callback: IntentAdapter = IntentAdapter { intent: Intent ->
            intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            startActivity(intent)
            finishAndRemoveTask()
        }
        binding.layoutAfterCall.recyclerActions.setAdapter(callback)
        binding.layoutAfterCall.buttonAddContact.setOnClickListener { view: View -> this.onAddContactClicked(view) }
        binding.layoutAfterCall.buttonCall.setOnClickListener { view: View -> onCallClicked(view) }
        binding.layoutAfterCall.buttonMessage.setOnClickListener { view: View -> onMessageClicked(view) }
    }

    private fun onAnswerClicked(view: View) {
        callViewModel.actions.answer()
        // Besides telling the call actions to answer, this pushes an ACTIVE GsmCall for the
        // current number into the view model, which drives the callStatus observer.
        callViewModel.updateCall(GsmCall(CallState.ACTIVE, phoneNumber))
    }

    private fun onEndClicked(view: View) {
        callViewModel.actions.hangUp()
        callViewModel.updateCall(GsmCall(CallState.DISCONNECTED, phoneNumber))
    }

    private fun onRejectClicked(view: View) {
        // Rejecting does exactly what ending does: hang up and push a DISCONNECTED state.
        callViewModel.actions.hangUp()
        callViewModel.updateCall(GsmCall(CallState.DISCONNECTED, phoneNumber))
    }

    /** Later states of the call arrive here while the screen is shown (launchMode singleTop). */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        intent.getParcelableExtra<GsmCall>("gsmCall")?.let { callViewModel.updateCall(it) }
    }

    override fun onResume() {
        super.onResume()
        // On every resume, if CallManager has actions, they are passed to attachActions.
        CallManager.INSTANCE.actions?.let {
            Log.d("AfterCallActivityLog", "onResume: cAction:${it}")
            callViewModel.attachActions(
                it
            )
        }
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onAddContactClicked(view: View) {
        val intent = Intent(Intent.ACTION_INSERT_OR_EDIT)
        // Uri.decode turns percent-escapes back into characters, so "%2B1555" becomes "+1555".
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, Uri.decode(phoneNumber))
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE)
        launchIntent(intent)
    }

    private fun onCallClicked(view: View) {
        // The number is inserted into the tel: URI as it is, and ACTION_CALL dials it directly.
        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phoneNumber"))
        launchIntent(intent)
    }

    private fun onMessageClicked(view: View) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNumber"))
        launchIntent(intent)
    }

    /**
     * NEW_TASK is added for each hand-off, and finish then closes this screen.
     */
    private fun launchIntent(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    private fun showMainRoot() {
        binding.layoutAfterCall.mainRoot.setVisibility(View.VISIBLE)
    }

    // Refreshes the elapsed call time once a second.
    private suspend fun startTimer() {
        // Each tick re-reads callStartTime, so the loop ends once the DISCONNECTED branch sets it
        // to null. Example: after 61,500 ms the label shows "01:01".
        val start = callStartTime ?: return
        val duration = System.currentTimeMillis() - start
        val formatted = timeFormat.format(duration)
        binding.textTimer.setText(formatted)
        // delay suspends inside lifecycleScope, so destroying the activity cancels the loop here.
        kotlinx.coroutines.delay(1000L)

        startTimer()
    }
}
