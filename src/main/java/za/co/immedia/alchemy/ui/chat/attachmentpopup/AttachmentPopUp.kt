/*
 * Shows a dialog that previews one pending chat attachment or the message being replied to, with a
 * text box, and passes the typed text back through DialogListener. onCreate picks a content layout
 * from contentType, and addContentViewToPopUp wraps it in either the reply shell or the general
 * shell before sizing the window. For attachments, the send button returns the text together with
 * the unchanged contentType and mediaContent. For replies, getReplyPopUp builds sendChatRequest,
 * and the send button is wired only once text is typed; it then fills in the message and calls
 * sendReply. Audio previews keep a MediaPlayer in a field that the play, stop and close handlers
 * all act on.
 */
package za.co.immedia.alchemy.ui.chat.attachmentpopup

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import timber.log.Timber
import za.co.immedia.alchemy.GlideApp
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.CustomInputDialogBaseBinding
import za.co.immedia.alchemy.databinding.CustomInputDialogReplyBinding
import za.co.immedia.alchemy.databinding.IncludeAttachmentLayoutAudioBinding
import za.co.immedia.alchemy.databinding.IncludeAttachmentLayoutFileBinding
import za.co.immedia.alchemy.databinding.IncludeAttachmentLayoutReplyBinding
import za.co.immedia.alchemy.databinding.IncludeAttachmentLayoutThumbnailBinding
import za.co.immedia.alchemy.models.chat.ChatItemResponse
import za.co.immedia.alchemy.models.chat.SendChatRequest
import za.co.immedia.alchemy.models.chat.enums.AttachmentType
import za.co.immedia.alchemy.utils.Utility
import za.co.immedia.alchemy.viewholder.chat.ReplyHelper
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * mediaContent is parsed as a Uri for audio, loaded by Glide for images and gifs, and read as a
 * file path for video thumbnails; chatItem is read only in reply mode.
 */
class AttachmentPopUp(
    private val c: Context,
    private val mediaContent: String?,
    private val contentType: String?,
    private val mediaFileName: String?,
    private val chatItem: ChatItemResponse?,
    private val listener: DialogListener
) : Dialog(c) {

    /**
     * Only the bindings that match contentType are ever inflated; this one exists only in reply
     * mode, and both the window sizing and the send-button tint methods rely on that.
     */
    private lateinit var binding: CustomInputDialogReplyBinding
    private lateinit var bindingBase: CustomInputDialogBaseBinding
    private lateinit var thumbnailBinding: IncludeAttachmentLayoutThumbnailBinding
    private lateinit var audioBinding: IncludeAttachmentLayoutAudioBinding
    private lateinit var fileBinding: IncludeAttachmentLayoutFileBinding

    /**
     * sendAttachment gets the raw edit-text contents, possibly empty; sendReply gets the request
     * from getReplyPopUp with its message filled in.
     */
    interface DialogListener {
        fun sendAttachment(message: String, contentType: String?, mediaContent: String?)
        fun sendReply(sendChatRequest: SendChatRequest)
    }
    /**
     * Assigned by getReplyPopUp; the reply send handler dereferences it with !!, so it must be set
     * before any text is typed.
     */
    var sendChatRequest: SendChatRequest? = null
    /**
     * Loaded before any layout is inflated because the text watcher's tint calls unwrap it with
     * !!.
     */
    private var unwrappedDrawable: Drawable? = null
    /**
     * Null until initAudioPopUp runs, and replaced on every play press. After a stop or completion
     * it still points at the released player, so the close handlers wrap their isPlaying check in
     * a catch for IllegalStateException.
     */
    private var mediaPlayer: MediaPlayer? = null

    var utility: Utility = Utility()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        unwrappedDrawable = ContextCompat.getDrawable(c, R.drawable.drawable_background_send_button)
        // Android requires window features to be requested before any content view is set, and
        // every branch below sets one.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A null contentType shows the toast and returns before any content view is set.
        when (contentType ?: run {
            Toast.makeText(c, "Unable to show dialog", Toast.LENGTH_SHORT).show()
            return
        }) {
            "attachment_reply" -> {
                // chatItem must be non-null here, because getReplyPopUp ends by dereferencing it
                // with !! to build the request.
                addContentViewToPopUp(getReplyPopUp(chatItem))
            }
            "attachment_image" -> {
                // Images and gifs take the same Glide path (isVideo false); only the video branch
                // asks for a frame-based thumbnail.
                thumbnailBinding = IncludeAttachmentLayoutThumbnailBinding.inflate(layoutInflater)
                addContentViewToPopUp(thumbnailBinding.root)
                initThumbnailPopUp(false, mediaContent)
            }
            "attachment_gif" -> {
                thumbnailBinding = IncludeAttachmentLayoutThumbnailBinding.inflate(layoutInflater)
                addContentViewToPopUp(thumbnailBinding.root)
                initThumbnailPopUp(false, mediaContent)
            }
            "attachment_audio" -> {
                audioBinding = IncludeAttachmentLayoutAudioBinding.inflate(layoutInflater)
                addContentViewToPopUp(audioBinding.root)
                // With null mediaContent the audio layout still appears, but no player is created
                // and the play button has no handler.
                mediaContent?.let {
                    initAudioPopUp(it)
                }
            }
            "attachment_video" -> {
                thumbnailBinding = IncludeAttachmentLayoutThumbnailBinding.inflate(layoutInflater)
                addContentViewToPopUp(thumbnailBinding.root)
                initThumbnailPopUp(true, mediaContent)
            }
            "attachment_file" -> {
                fileBinding = IncludeAttachmentLayoutFileBinding.inflate(layoutInflater)
                addContentViewToPopUp(fileBinding.root)
                // File attachments show only the name; the view is found on the dialog, so this
                // must run after setContentView.
                findViewById<TextView>(R.id.attachment_file_name_text_view).text = mediaFileName
            }
            else -> {
                Toast.makeText(c, "Unable to show dialog", Toast.LENGTH_SHORT).show()
            }
        }
    }

    //region base view for all dialogs
    private fun addContentViewToPopUp(contentView: View) {
        if (contentType == "attachment_reply") {
            binding = CustomInputDialogReplyBinding.inflate(layoutInflater)
            setContentView(binding.root)
            // beforeTextChanged greys the button on every edit, and the other two callbacks
            // re-enable it only for non-empty text. For example, deleting the last character
            // leaves "", so the button stays grey and not clickable.
            binding.attachmentEditText.addTextChangedListener(object: TextWatcher{
                override fun afterTextChanged(editable: Editable?) {
                    if (editable.toString().length > 0) {
                        enableSendButton()
                    }
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    disableSendButton()
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    if (p0.toString().isNotEmpty()){
                        enableSendButton()
                    }
                }
            })
            binding.attachmentEditText.setHint(R.string.label_attachment_reply_pop_up)
            binding.attachmentParentLayout.addView(contentView)
            // Any playing audio is stopped and released before the dialog closes, so playback does
            // not outlive it.
            binding.icCloseImageView.setOnClickListener {
                try {
                    mediaPlayer?.let {
                        if(it.isPlaying) {
                            stopMediaPlayer()
                        }
                    }

                }catch (exception: IllegalStateException) {
                    Timber.e(exception)
                }
                dismiss()
            }
        } else {
            bindingBase = CustomInputDialogBaseBinding.inflate(layoutInflater)
            setContentView(bindingBase.root)
            // Unlike reply mode, this handler is set at once, so an attachment can be sent with an
            // empty caption.
            bindingBase.attachmentSendButton.setOnClickListener {
                listener.sendAttachment(
                    bindingBase.attachmentEditText.text.toString(),
                    contentType,
                    mediaContent
                )
                dismiss()
            }
            bindingBase.attachmentEditText.setHint(R.string.label_attachment_pop_up)
            bindingBase.attachmentParentLayout.addView(contentView)
            bindingBase.icCloseImageView.setOnClickListener {
                try {
                    mediaPlayer?.let {
                        if(it.isPlaying) {
                            stopMediaPlayer()
                        }
                    }

                }catch (exception: IllegalStateException) {
                    Timber.e(exception)
                }
                dismiss()
            }
        }
        // The dialog is 95% of screen width, 40% of its height in reply mode and 50% otherwise,
        // and is pinned to the top. On a 1080×2400 screen that gives 1026×960 for a reply and
        // 1026×1200 for an attachment.
        val displayMetrics = DisplayMetrics()
        this.window!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = (displayMetrics.widthPixels * 0.95).toInt()
        val popUpSizePercentage = if(this::binding.isInitialized) 0.4 else 0.5
        val height = (displayMetrics.heightPixels * popUpSizePercentage).toInt()
            this.window?.setGravity(Gravity.TOP)
        this.window?.setLayout(width, height)

    }
    //endregion

    private fun enableSendButton() {
        // Runs on every keystroke that leaves text in the box. Each call re-wraps the shared
        // drawable, tints it blue and sets the click handler again. The handler copies the current
        // text into sendChatRequest before handing it to the listener.
        binding.attachmentSendButton.apply {
            isClickable = true
            val drawable =  DrawableCompat.wrap(unwrappedDrawable!!)
            DrawableCompat.setTint(drawable, Color.parseColor("#FF33B5E5"))
            background = drawable
            setOnClickListener {
                sendChatRequest!!.message  = binding.attachmentEditText.text.toString()
                listener.sendReply(sendChatRequest!!)
                dismiss()
            }
        }
    }

    /**
     * Tints grey and clears clickability; the earlier click listener stays attached.
     */
    private fun disableSendButton() {
        binding.attachmentSendButton.apply {
            isClickable = false
            val drawable = DrawableCompat.wrap(unwrappedDrawable!!)
            DrawableCompat.setTint(drawable, Color.parseColor("#C6C6C6"))
            background = drawable
        }
    }

    //region audio
    private fun initAudioPopUp(mediaContent: String) {
        // This first player is used only to read the duration for the label. MediaPlayer.create
        // returns null when it cannot prepare the source, and the !! below then throws.
        val intent = Uri.parse(mediaContent)
        mediaPlayer = MediaPlayer.create(c, intent)
        val playButton = findViewById<ImageView>(R.id.audio_control_play)
        val stopButton = findViewById<ImageView>(R.id.audio_control_stop)
        val timeDisplay = findViewById<TextView>(R.id.time_duration_text_view)
        timeDisplay.text = getTimeString(mediaPlayer?.duration!!)
        playButton.setImageResource(R.drawable.ic_audio_attachment_play)
        stopButton.setImageResource(R.drawable.ic_attachment_audio_stop)
        // Each press releases the old player and creates a fresh one, so pressing play always
        // restarts from the beginning.
        playButton.setOnClickListener {
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer.create(c, intent)

            mediaPlayer?.apply {
                // MediaPlayer.create returns a player that is already prepared, so the UI and
                // playback start straight away.
                onAudioStarted(duration)
                start()
                // When playback ends naturally, the UI resets and the player is released.
                setOnCompletionListener { mp ->
                    onAudioStopped()
                    mp.release()
                }
            }
        }

        stopButton.setOnClickListener {
            stopMediaPlayer()
        }
    }

    /**
     * stop is called before release; onAudioStopped then restores the play button and resets the
     * elapsed timer.
     */
    private fun stopMediaPlayer() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        onAudioStopped()
    }

    /**
     * The progress bar gets the full duration in milliseconds. The chronometer's base is set to
     * now so it counts up from 00:00.
     */
    private fun onAudioStarted(duration: Int) {
        val circularProgressBar = findViewById<CircularProgressBar>(R.id.audio_control_progress)
        val timeElapsedDisplay = findViewById<Chronometer>(R.id.time_elapsed_text_view)
        val playButton = findViewById<ImageView>(R.id.audio_control_play)
        val stopButton = findViewById<ImageView>(R.id.audio_control_stop)
        playButton.visibility = View.GONE
        stopButton.visibility = View.VISIBLE
        circularProgressBar.visibility = View.VISIBLE
        circularProgressBar.start(duration)
        timeElapsedDisplay.base = SystemClock.elapsedRealtime()
        timeElapsedDisplay.start()
    }

    /**
     * Resetting the base after stop makes the chronometer read 00:00 again rather than holding the
     * last elapsed time.
     */
    private fun onAudioStopped() {
        val timeElapsedDisplay = findViewById<Chronometer>(R.id.time_elapsed_text_view)
        val playButton = findViewById<ImageView>(R.id.audio_control_play)
        val stopButton = findViewById<ImageView>(R.id.audio_control_stop)
        val circularProgressBar = findViewById<CircularProgressBar>(R.id.audio_control_progress)
        playButton.visibility = View.VISIBLE
        stopButton.visibility = View.GONE
        circularProgressBar.visibility = View.INVISIBLE
        timeElapsedDisplay.stop()
        timeElapsedDisplay.base = SystemClock.elapsedRealtime()
    }

    /**
     * Whole minutes, then the seconds left over after those minutes; for example, 125000 ms gives
     * 2 minutes and 125 − 120 = 5 seconds, which prints "02:05". Minutes are not capped, so an
     * hour-long clip prints "60:00" or more.
     */
    private fun getTimeString(millis: Int): String {
        return String.format(
            Locale.ENGLISH, "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millis.toLong()), TimeUnit.MILLISECONDS.toSeconds(millis.toLong()) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis.toLong()))
        )
    }
    //endregion

    private fun getReplyPopUp(replyObject: ChatItemResponse?): View {
        // Fills a reply preview with the sender name, the trusted badge, the reply text from
        // ReplyHelper and, if there are any attachments, a thumbnail and icon taken from the first
        // attachment only.
        val binding = IncludeAttachmentLayoutReplyBinding.inflate(layoutInflater)
        val view = binding.root
        val replyHelper = ReplyHelper(c)
        if (replyObject != null) {
            val thumbnailImageView = view.findViewById<ImageView>(R.id.attachment_reply_thumbnail_image_view)
            val iconImageView = view.findViewById<ImageView>(R.id.attachment_reply_icon_image_view)
            val replyThumbnailCardView = view.findViewById<CardView>(R.id.attachment_reply_thumbnail_card_view)
            val horizontalSpacer = view.findViewById<View>(R.id.horizontal_spacer)

            view.findViewById<TextView>(R.id.list_item_chat_username_text_view).text =
                replyObject.sender.username
            view.findViewById<AppCompatImageView>(R.id.attachment_reply_trusted_image_view).let {
                if (replyObject.sender.trustedSender) {
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }
            view.findViewById<TextView>(R.id.attachment_reply_message_text_view).text = replyHelper.getReplyText(replyObject)
            if (replyObject.attachments.size > 0) {
                val firstAttachement = replyObject.attachments[0]
                val attachmentType = firstAttachement.attachmentType
                //Use thumbnail from either picture, video or gif attachment.
                if (attachmentType == AttachmentType.PICTURE || attachmentType == AttachmentType.VIDEO ||
                    attachmentType == AttachmentType.GIF) {
                    GlideApp.with(thumbnailImageView.context)
                        .load(firstAttachement.thumbnail)
                        .placeholder(R.drawable.bg_placeholder)
                        .into(thumbnailImageView)

                    replyThumbnailCardView.visibility = View.VISIBLE
                    thumbnailImageView.visibility = View.VISIBLE
                } else {
                    replyThumbnailCardView.visibility = View.GONE
                    thumbnailImageView.visibility = View.GONE
                }

                //Use icon denoting the attachment type.
                if (attachmentType == AttachmentType.PICTURE || attachmentType == AttachmentType.VIDEO || attachmentType == AttachmentType.GIF ||
                    attachmentType == AttachmentType.AUDIO || attachmentType == AttachmentType.FILE) {
                    iconImageView.setImageResource(replyHelper.getIconForAttachment(attachmentType))
                    iconImageView.visibility = View.VISIBLE
                    horizontalSpacer.visibility = View.VISIBLE
                } else {
                    iconImageView.visibility = View.GONE
                    horizontalSpacer.visibility = View.GONE
                }
            }
        }
        // The message starts empty and is filled in at send time; the group id and item id tie the
        // reply to the original message.
        sendChatRequest = SendChatRequest("", replyObject!!.groupId, replyObject.id)
        return view
    }

    //region thumbnail (image and video)
    private fun initThumbnailPopUp(isVideo: Boolean, mediaContent: String?) {
        // thumbnailBinding is inflated only for image, gif and video, so any other caller returns
        // here without effect.
        if (!::thumbnailBinding.isInitialized) {
            return
        }
        val thumbnail = thumbnailBinding.attachmentImageView
        val attachmentVideoOverlay = thumbnailBinding.attachmentVideoOverlay
        if (isVideo) {
            // ThumbnailUtils reads a local file path, not a content Uri; if no frame can be
            // extracted, it returns null and the image is left empty.
            thumbnail.setImageBitmap(
                ThumbnailUtils.createVideoThumbnail(
                    mediaContent!!,
                    MediaStore.Video.Thumbnails.FULL_SCREEN_KIND
                )
            )
            attachmentVideoOverlay.visibility = View.VISIBLE
        } else {
            // The image is center-cropped to fill the preview, with a placeholder shown while
            // Glide loads it.
            GlideApp.with(c)
                .load(mediaContent)
                .centerCrop()
                .placeholder(R.drawable.bg_chat_group_placeholder)
                .into(thumbnail)
        }
    }
    //endregion

}
