/*
 * A billboard fragment that shows a pulsing audio interaction button. Tapping the button opens a
 * dialog whose play button and player controls drive the shared RewindMediaPlayerJ and
 * RewindPlaybackState singletons. The billboard model travels as a string argument: newInstance
 * stores it, and onCreate converts it back. onViewCreated then themes the button and wires its
 * click. The click builds the dialog, the play button toggles playback, and dismissing the dialog
 * stops the player and clears the state. playControlView and playButton are bound only inside
 * getAudioDialog, so every method that touches them must run after a dialog has been built. The
 * pulse starts in onResume and is cancelled in onPause through handlerAnimation.
 */
package za.co.immedia.smartbillboards.fragments

import android.app.Dialog
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerControlView

import za.co.immedia.alchemy.rewind.RewindMediaPlayerJ
import za.co.immedia.alchemy.rewind.listeners.RewindPlayerStateListener
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.model.SmartBillboardModel
import za.co.immedia.smartbillboards.R
import za.co.immedia.smartbillboards.components.InteractionButton

class AudioBillboardFragment : BaseBillboardFragment(), RewindPlayerStateListener {

    lateinit var playControlView: PlayerControlView
    lateinit var playButton: ImageView
    /**
     * Set on each tap but not read anywhere in this class.
     */
    var buttonShown = false

    companion object {
        /**
         * The value stored under "position" is the serialised model, and onCreate converts it into
         * a SmartBillboardModel.
         */
        fun newInstance(position: String?): AudioBillboardFragment {
            val bundle = Bundle()
            bundle.putString("position", position)
            val fragment = AudioBillboardFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    var billboardModel : SmartBillboardModel? = null
    /**
     * Handler() binds to the looper of the thread that constructs the fragment. audioBtnAnim and
     * all its delayed steps are posted here.
     */
    private val handlerAnimation = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // If conversion yields null, billboardModel stays null, and togglePlayPauseAudio then
            // does nothing because it has no url.
            billboardModel = AppHelper.getInstance().convertStringToObject(requireArguments().getString("position"), SmartBillboardModel::class.java) as SmartBillboardModel?
            super.newInstanceBaseFragment(billboardModel)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_audio, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the button its slide distance from the base fragment's screen height.
        requireView().findViewById<InteractionButton>(R.id.audio_button).setScreenHeight(getScreenHeight())

        initActionButton()
    }

    private fun initActionButton() {
        // The same secondary colour also tints the three pulse rings in audioBtnAnim.
        val color = getColor(billboardModel?.secondaryColorHex)
        requireView().findViewById<InteractionButton>(R.id.audio_button).setColorFilter(color)
        requireView().findViewById<InteractionButton>(R.id.audio_button).setOnClickListener {
            buttonShown = true
            postTelemetry(2)

            val dialog: Dialog = getAudioDialog(R.layout.dialog_audio_player_billboard)
            dialog.show()
        }
    }

    private fun getAudioDialog(layout: Int): Dialog {
        // A new dialog is built on every tap, so each open starts from the dialog layout's initial
        // state.
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        if (dialog.window != null) {
            // A transparent window background leaves only the layout's own drawing visible.
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }

        dialog.setCancelable(true)
        dialog.setContentView(layout)

        // Runs on any dismissal, including back and outside taps, because the dialog is
        // cancelable. It stops the shared player and clears state before resetting the controls.
        dialog.setOnDismissListener {
            stopMediaPlayer()
            resetAudio()
        }

        // These overwrite the lateinit fields, so they always point at the most recently built
        // dialog.
        playControlView = dialog.findViewById(R.id.audio_exo_controller)
        playButton = dialog.findViewById(R.id.audio_play_button)

        playButton.setOnClickListener {
            // Only a non-billboard stream that is PLAYING is stopped here. A billboard that is
            // already playing is left for togglePlayPauseAudio to pause.
            if (RewindPlaybackState.getInstance().streamState == RewindPlaybackState.State.PLAYING) {
                // Something is already playing
                if (RewindPlaybackState.getInstance().streamType != RewindPlaybackState.StreamType.BILLBOARD) {
                    stopMediaPlayer()
                }
            }

            togglePlayPauseAudio()
        }

        // Must come after the two fields above are bound. Called earlier, it would throw
        // UninitializedPropertyAccessException.
        applyButtonTheming()

        return dialog
    }

    override fun onResume() {
        super.onResume()

        // Starts the repeating pulse; onPause removes the next scheduled run and any queued steps.
        audioBtnAnim.run()
    }

    override fun onPause() {
        super.onPause()

        // A null token removes every pending post on this handler: the next cycle and any queued
        // show or hide steps.
        handlerAnimation.removeCallbacksAndMessages(null)
    }

    private fun togglePlayPauseAudio() {
        // Does nothing when the model or its url is null. A null stream state starts a new
        // billboard stream. PLAYING pauses, PAUSED resumes, and any other state leaves both
        // playback and the icon unchanged.
        billboardModel?.url?.let {
            if (RewindPlaybackState.getInstance().streamState != null) {
                when (RewindPlaybackState.getInstance().streamState) {
                    RewindPlaybackState.State.PLAYING -> {
                        RewindMediaPlayerJ.getInstance().pause()

                        playButton.setImageResource(R.drawable.ic_play_icon)
                    }
                    RewindPlaybackState.State.PAUSED -> {
                        RewindMediaPlayerJ.getInstance().resume()

                        playButton.setImageResource(R.drawable.ic_pause_icon)
                    }
                    else -> {}
                }
            } else {
                playAudioBillboard(it)

                playButton.setImageResource(R.drawable.ic_pause_icon)
            }

            applyButtonTheming()
        }
    }

    private fun applyButtonTheming() {
        // Uses the tertiary colour, unlike the secondary colour on the interaction button.
        val color = getColor(billboardModel?.tertiaryColorHex)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            playButton.colorFilter = (BlendModeColorFilter(
                color,
                BlendMode.SRC_ATOP
            ))
        } else {
            playButton.setColorFilter(
                color,
                PorterDuff.Mode.SRC_ATOP
            )
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The position and duration labels and the progress bar take the same colour as the
            // play button.
            playControlView.findViewById<TextView>(R.id.exo_position).setTextColor(color)
            playControlView.findViewById<TextView>(R.id.exo_duration).setTextColor(color)

            val progress = playControlView.findViewById<DefaultTimeBar>(R.id.exo_progress)
            progress.setPlayedColor(color)
            progress.setScrubberColor(color)
        }
    }

    private fun playAudioBillboard(url: String) {
        // The state fields are filled before play() because play receives this state object.
        RewindPlaybackState.getInstance().setContainsAdvert(false)
        RewindPlaybackState.getInstance().setStreamType(RewindPlaybackState.StreamType.BILLBOARD)
        RewindPlaybackState.getInstance().billboardUrl = url

        // The player is initialised before play() and before getExoPlayer() is read below.
        RewindMediaPlayerJ.getInstance().initExoPlayer(context)

        RewindMediaPlayerJ.getInstance().play(RewindPlaybackState.getInstance())

        // Registering this fragment routes player errors to onPlaybackError.
        RewindMediaPlayerJ.getInstance().setPlayerStateListenerPlayback(this)

        // Attaching the player lets the controls show position and duration. resetAudio detaches
        // it again.
        playControlView.player = RewindMediaPlayerJ.getInstance().getExoPlayer()
        playControlView.show()
    }

    private fun resetAudio() {
        // Make play icon also
        playControlView.player = null

        playButton.setImageResource(R.drawable.ic_play_icon)
        applyButtonTheming()
    }

    /**
     * Runs only when all three ring views exist. In each 2000 ms cycle, ring 3 appears at 700 ms,
     * ring 2 at 1200 ms and ring 1 at 1700 ms. All three are hidden at 2000 ms. The hide step is
     * posted before the rescheduled cycle with the same delay, so it runs first and the next cycle
     * starts from hidden rings.
     */
    private val audioBtnAnim: Runnable = object : Runnable {
        override fun run() {
            if (requireView().findViewById<ImageView>(R.id.audio_button_anim1) != null && requireView().findViewById<ImageView>(R.id.audio_button_anim2) != null && requireView().findViewById<ImageView>(
                    R.id.audio_button_anim3
                ) != null) {
                val color: Int = getColor(billboardModel?.secondaryColorHex)

                requireView().findViewById<ImageView>(R.id.audio_button_anim1).setColorFilter(color)
                requireView().findViewById<ImageView>(R.id.audio_button_anim2).setColorFilter(color)
                requireView().findViewById<ImageView>(R.id.audio_button_anim3).setColorFilter(color)

                // These delayed steps go on the same Handler as the cycle, so onPause cancels
                // them together with the next cycle.
                val handler = handlerAnimation

                handler.postDelayed({
                    if (requireView().findViewById<ImageView>(R.id.audio_button_anim3) != null) {
                        requireView().findViewById<ImageView>(R.id.audio_button_anim3)
                            .setVisibility(View.VISIBLE)
                    }
                }, 700)

                handler.postDelayed({
                    if (requireView().findViewById<ImageView>(R.id.audio_button_anim2) != null) {
                        requireView().findViewById<ImageView>(R.id.audio_button_anim2)
                            .setVisibility(View.VISIBLE)
                    }
                }, 1200)

                handler.postDelayed({
                    if (requireView().findViewById<ImageView>(R.id.audio_button_anim1) != null) {
                        requireView().findViewById<ImageView>(R.id.audio_button_anim1)
                            .setVisibility(View.VISIBLE)
                    }
                }, 1700)

                handler.postDelayed({
                    if (requireView().findViewById<ImageView>(R.id.audio_button_anim1) != null && requireView().findViewById<ImageView>(
                            R.id.audio_button_anim2
                        ) != null && requireView().findViewById<ImageView>(R.id.audio_button_anim3) != null) {
                        requireView().findViewById<ImageView>(R.id.audio_button_anim1)
                            .setVisibility(View.INVISIBLE)
                        requireView().findViewById<ImageView>(R.id.audio_button_anim2)
                            .setVisibility(View.INVISIBLE)
                        requireView().findViewById<ImageView>(R.id.audio_button_anim3)
                            .setVisibility(View.INVISIBLE)
                    }
                }, 2000)

                handlerAnimation.postDelayed(this, 2000)
            }
        }
    }

    override fun onStartPlayback() {
    }

    override fun onStopPlayback() {
        super.onStop()
    }

    private fun stopMediaPlayer() {
        // Stop Playback
        RewindMediaPlayerJ.getInstance().stop()
        // Set this to null as we're done playing audio.
        RewindPlaybackState.getInstance().setInstanceNull()
    }

    override fun onPausePlayback() {
    }

    override fun onResumePlayback() {
    }

    override fun onPlaybackError() {
        // A long toast is shown whenever the player reports a playback error.
        Toast.makeText(context, R.string.toast_audio_not_available, Toast.LENGTH_LONG).show()
    }

    override fun checkForStreamData(streamType: RewindPlaybackState.StreamType?): Boolean {
        // Always returns false, whatever stream type is passed.
        return false
    }
}
