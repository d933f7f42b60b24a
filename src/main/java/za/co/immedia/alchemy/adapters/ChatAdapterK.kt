/*
 * Drives a RecyclerView chat list. getItemViewType maps each ChatItemResponse to a ChatBubbleType
 * ordinal, onCreateViewHolder inflates the matching holder, and onBindViewHolder wires that holder
 * to ChatInteractionInterface callbacks. Batches passed to addAll first go through insertHeaders,
 * which interleaves locally built day-header and last-read items. Audio and stream bubbles share
 * one MediaPlayer: playingPosition and two lateinit holders record which row owns it, and a
 * main-looper Handler reschedules itself every 100 ms to move that row's seek bar until playback
 * stops. Playback start and completion are posted as a sticky EventBus MessageEvent.
 */
package za.co.immedia.alchemy.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.models.chat.ChatItemResponse
import za.co.immedia.alchemy.models.chat.ChatSenderResponse
import za.co.immedia.alchemy.models.chat.enums.AttachmentType
import za.co.immedia.alchemy.models.chat.enums.ChatDirection
import za.co.immedia.alchemy.models.chat.enums.ChatType
import za.co.immedia.alchemy.ui.home.MessageEvent
import za.co.immedia.alchemy.utils.ui.ColorFilterUtil
import za.co.immedia.alchemy.viewholder.chat.ListItemChat
import za.co.immedia.alchemy.viewholder.chat.ListItemChatAudio
import za.co.immedia.alchemy.viewholder.chat.ListItemChatBlock
import za.co.immedia.alchemy.viewholder.chat.ListItemChatFile
import za.co.immedia.alchemy.viewholder.chat.ListItemChatGif
import za.co.immedia.alchemy.viewholder.chat.ListItemChatHeader
import za.co.immedia.alchemy.viewholder.chat.ListItemChatImage
import za.co.immedia.alchemy.viewholder.chat.ListItemChatLastRead
import za.co.immedia.alchemy.viewholder.chat.ListItemChatReply
import za.co.immedia.alchemy.viewholder.chat.ListItemChatReport
import za.co.immedia.alchemy.viewholder.chat.ListItemChatStream
import za.co.immedia.alchemy.viewholder.chat.ListItemChatUrlPreview
import za.co.immedia.alchemy.viewholder.chat.ListItemChatVideo
import za.co.immedia.alchemy.viewholder.chat.ListItemChatVideoLink
import za.co.immedia.alchemy.viewholder.chat.ListItemChatVideoYoutube

/**
 * `items` is the adapter's backing list and is mutated in place by addAll, insertHeaders,
 * deleteItem and addItem. The adapter is also its own Handler.Callback, so seek-bar ticks from
 * uiUpdateHandler arrive in handleMessage.
 */
class ChatAdapterK(
    private var items: kotlin.collections.ArrayList<ChatItemResponse>,
    private val appContext: FragmentActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Handler.Callback {

    /**
     * Compared with item.sender.id to decide which messages get outbound bubbles. A non-empty
     * value is also required before onBindViewHolder shows the username header.
     */
    private var userId = ""
    /**
     * Nullable because it is set after construction. onBindViewHolder dereferences it with `!!`
     * for setLongClickListener, so one of the two setters must run before the first chat bubble is
     * bound.
     */
    private var chatInteractionInterface: ChatInteractionInterface? = null
    /**
     * Type strings given to the synthetic items that getHeaderItem and getLastReadItem create.
     */
    private val TYPE_HEADER = "Header"
    private val TYPE_LAST_READ = "lastread"
    /**
     * Timestamp in the same format toLocalDate parses. insertLastRead parses it for every item
     * after the first in a batch, so it must hold a parseable value before addAll receives more
     * than one item.
     */
    var lastReadDate: String = ""


    /**
     * Bound to the main looper, so handleMessage and every seek-bar update it makes run on the UI
     * thread.
     */
    private val uiUpdateHandler: Handler = Handler(Looper.getMainLooper(), this)
    /**
     * Used only as Message.what codes. Keeping this value and updateStreamSeekBar distinct lets
     * the audio and stream tick loops be scheduled and cancelled separately through
     * removeMessages.
     */
    private val updateSeekBar = 500
    private val updateStreamSeekBar = 400


    private var currentItemPlaybackDuration = 0
    private var currentItemPlaybackProgress = 0
    /**
     * Holder of the audio row that last started playback. It is lateinit, so every reader outside
     * the tick path checks isInitialized first.
     */
    private lateinit var playingHolder: ListItemChatAudio
    /**
     * The single player shared by audio and stream bubbles. Starting either kind releases whatever
     * this currently holds.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Adapter position of the row that owns mediaPlayer, or -1 when no row does. A click on the
     * same position toggles play/pause; a click on any other position creates a new player.
     */
    private var playingPosition = -1

    /**
     * Stream counterpart of playingHolder. It is guarded the same way with isInitialized.
     */
    private lateinit var playingStreamHolder: ListItemChatStream
    /**
     * A single MessageEvent instance is reused for every post. mMessage is overwritten before each
     * postSticky, and getMessage returns this same object.
     */
    private val message = MessageEvent()

    /**
     * Ordinals of these constants serve as RecyclerView view types. getItemViewType returns them
     * and onCreateViewHolder turns them back into constants with values(), so both sides follow
     * any reordering automatically.
     */
    enum class ChatBubbleType {
        AUDIO_INBOUND,
        AUDIO_OUTBOUND,
        FILE_INBOUND,
        FILE_OUTBOUND,
        GIF_INBOUND,
        GIF_OUTBOUND,
        HEADER_ITEM,
        LAST_READ_ITEM,
        IMAGE_INBOUND,
        IMAGE_OUTBOUND,
        TEXT_INBOUND,
        TEXT_OUTBOUND,
        REPLY_INBOUND,
        REPLY_OUTBOUND,
        URL_INBOUND,
        URL_OUTBOUND,
        VIDEO_OUTBOUND,
        VIDEO_INBOUND,
        VIDEOLINK_INBOUND,
        VIDEOLINK_OUTBOUND,
        YOUTUBE_INBOUND,
        YOUTUBE_OUTBOUND,
        REPORT_INBOUND, REPORT_OUTBOUND, BLOCK_INBOUND,
        STREAM_INBOUND, STREAM_OUTBOUND
    }

    /**
     * Host-side callbacks that bound bubbles call on click and long-press. The adapter never
     * handles opening media itself.
     */
    interface ChatInteractionInterface {
        fun showImageView(
            username: String,
            message: String,
            imageUrlList: java.util.ArrayList<String>,
            direction: String,
            time: String
        )

        fun showVideoView(
            videoUrl: String,
            contentType: AttachmentType
        )

        fun showVideoLinkView(videoUrl: String)

        fun showFileView(url: String, fileName: String)
        /**
         * attachmentType is a fixed integer chosen per bubble kind in onBindViewHolder. Several
         * kinds share the same code, for example video, video-link and YouTube.
         */
        fun onAttachmentLongPress(chatItemResponse: ChatItemResponse, attachmentType: Int)
        fun onTextLongPress(chatItem: ChatItemResponse?)
        fun onUsernameLongPress(chatSenderResponse: ChatSenderResponse)
        fun stopAudioMessage(chatItem: ChatItemResponse?)
    }


    /**
     * A null id is ignored, so the previously set userId stays in effect.
     */
    fun setUserId(id: String?) {
        if (id != null) {
            userId = id
        }
    }


    fun updatePlaybackProgress(duration: Int, progress: Int) {
        currentItemPlaybackDuration = duration
        currentItemPlaybackProgress = progress
    }

    /**
     * Writes the same field as setChatInteractionInterface, so whichever of the two is called last
     * wins.
     */
    fun setPodcastPlayPauseClickListener(chatInteractionInterface: ChatInteractionInterface) {
        this.chatInteractionInterface = chatInteractionInterface
    }


    /**
     * Checks run in a fixed order and the first match wins: header, last-read marker, blocked
     * sender, removed inbound content, own outbound messages, then inbound. Within each direction
     * a reply takes precedence over attachments. For example, an outbound item from userId with a
     * parent id and a PICTURE attachment becomes REPLY_OUTBOUND, not IMAGE_OUTBOUND.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        if (item.getType() === ChatType.HEADER_ITEM) {
            return ChatBubbleType.HEADER_ITEM.ordinal
        }

        if (item.getType() === ChatType.LAST_READ_LOCATION) {
            return ChatBubbleType.LAST_READ_ITEM.ordinal
        }

        // The nested null check lets a missing isFromBlockMember fall through to the checks below
        // instead of being treated as blocked.
        if (item.isFromBlockMember != null) {
            if (item.isFromBlockMember) return ChatBubbleType.BLOCK_INBOUND.ordinal
        }
        // Removed inbound content becomes a report bubble before reply or attachment types are
        // considered.
        if (item.contentRemoved && item.getDirection() === ChatDirection.INBOUND) return ChatBubbleType.REPORT_INBOUND.ordinal
        // Outbound bubbles need both a non-INBOUND direction and a sender id equal to userId. Any
        // other combination falls through to the inbound rules below.
        if (item.getDirection() !== ChatDirection.INBOUND && item.sender.id == userId) {
            if (item.contentRemoved && item.getDirection() === ChatDirection.OUTBOUND) return ChatBubbleType.REPORT_OUTBOUND.ordinal
            if (item.getDirection() === ChatDirection.OUTBOUND) {

                // A parentMessage whose id is empty is not treated as a reply.
                if (item.parentMessage != null) {
                    if (item.parentMessage.id.isNotEmpty()) return ChatBubbleType.REPLY_OUTBOUND.ordinal
                }

                // Only the first attachment picks the bubble. Any type not listed, or an empty
                // attachment list, gives a plain text bubble.
                return if (item.attachments.isNotEmpty()) {
                    when (item.attachments[0].attachmentType) {
                        AttachmentType.AUDIO -> ChatBubbleType.AUDIO_OUTBOUND.ordinal
                        AttachmentType.PICTURE -> ChatBubbleType.IMAGE_OUTBOUND.ordinal
                        AttachmentType.VIDEO -> ChatBubbleType.VIDEO_OUTBOUND.ordinal
                        AttachmentType.URL -> ChatBubbleType.URL_OUTBOUND.ordinal
                        AttachmentType.FILE -> ChatBubbleType.FILE_OUTBOUND.ordinal
                        AttachmentType.VIDEOLINK -> ChatBubbleType.VIDEOLINK_OUTBOUND.ordinal
                        AttachmentType.YOUTUBE -> ChatBubbleType.YOUTUBE_OUTBOUND.ordinal
                        AttachmentType.GIF -> ChatBubbleType.GIF_OUTBOUND.ordinal
                        AttachmentType.STREAM -> ChatBubbleType.STREAM_OUTBOUND.ordinal
                        else -> ChatBubbleType.TEXT_OUTBOUND.ordinal
                    }
                } else ChatBubbleType.TEXT_OUTBOUND.ordinal
            }
            return position
        }

        // Same reply rule as the outbound branch: a parent with a non-empty id wins over
        // attachments.
        if (item.parentMessage != null) {
            if (item.parentMessage.id.isNotEmpty()) return ChatBubbleType.REPLY_INBOUND.ordinal
        }

        // Inbound mirror of the outbound mapping. For example, an inbound item whose first
        // attachment is STREAM maps to STREAM_INBOUND.
        return if (item.attachments.isNotEmpty()) {
            when (item.attachments[0].attachmentType) {
                AttachmentType.AUDIO -> ChatBubbleType.AUDIO_INBOUND.ordinal
                AttachmentType.PICTURE -> ChatBubbleType.IMAGE_INBOUND.ordinal
                AttachmentType.VIDEO -> ChatBubbleType.VIDEO_INBOUND.ordinal
                AttachmentType.URL -> ChatBubbleType.URL_INBOUND.ordinal
                AttachmentType.FILE -> ChatBubbleType.FILE_INBOUND.ordinal
                AttachmentType.VIDEOLINK -> ChatBubbleType.VIDEOLINK_INBOUND.ordinal
                AttachmentType.YOUTUBE -> ChatBubbleType.YOUTUBE_INBOUND.ordinal
                AttachmentType.GIF -> ChatBubbleType.GIF_INBOUND.ordinal
                AttachmentType.STREAM -> ChatBubbleType.STREAM_INBOUND.ordinal
                else -> ChatBubbleType.TEXT_INBOUND.ordinal
            }
        } else ChatBubbleType.TEXT_INBOUND.ordinal
    }

    fun setChatInteractionInterface(chatInteractionInterface: ChatInteractionInterface) {
        this.chatInteractionInterface = chatInteractionInterface
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {

        // RecyclerView passes the view type from getItemViewType in the `position` parameter, and
        // it is used as an index into values(). It must therefore be a valid ChatBubbleType
        // ordinal, or this lookup throws.
        val type: ChatBubbleType = ChatBubbleType.values()[position]

        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null

        when (type) {
            ChatBubbleType.AUDIO_INBOUND -> {
                viewHolder = ListItemChatAudio(
                    inflater.inflate(
                        R.layout.list_item_chat_inbound_audio,
                        parent,
                        false
                    )
                )
            }
            ChatBubbleType.AUDIO_OUTBOUND -> {
                viewHolder = ListItemChatAudio(
                    inflater.inflate(
                        R.layout.list_item_chat_outbound_audio,
                        parent,
                        false
                    )
                )
            }
            ChatBubbleType.FILE_INBOUND -> {
                viewHolder = ListItemChatFile(
                    inflater.inflate(
                        R.layout.list_item_chat_inbound_file,
                        parent,
                        false
                    )
                )
            }
            ChatBubbleType.FILE_OUTBOUND -> {
                viewHolder = ListItemChatFile(
                    inflater.inflate(
                        R.layout.list_item_chat_outbound_file,
                        parent,
                        false
                    )
                )
            }
            // GIF, image, video, video-link and YouTube bubbles all inflate the same thumbnail
            // layout for a given direction. They differ only in holder class, which decides how
            // onBindViewHolder binds them.
            ChatBubbleType.GIF_INBOUND -> {
                viewHolder = ListItemChatGif(
                    inflater.inflate(
                        R.layout.list_item_chat_inbound_thumbnail,
                        parent,
                        false
                    )
                )
            }
            ChatBubbleType.GIF_OUTBOUND -> {
                viewHolder = ListItemChatGif(
                    inflater.inflate(
                        R.layout.list_item_chat_outbound_thumbnail,
                        parent,
                        false
                    )
                )
            }
            ChatBubbleType.HEADER_ITEM -> {
                viewHolder = ListItemChatHeader(
                    inflater.inflate(
                        R.layout.list_item_chat_header,
                        parent,
                        false
                    )
                )
            }
            ChatBubbleType.IMAGE_INBOUND -> {
                viewHolder = ListItemChatImage(
                    inflater.inflate(
                        R.layout.list_item_chat_inbound_thumbnail,
                        parent,
                        false
                    )
                )
            }
            ChatBubbleType.IMAGE_OUTBOUND -> {
                viewHolder = ListItemChatImage(
                    inflater.inflate(
                        R.layout.list_item_chat_outbound_thumbnail,
                        parent,
                        false
                    )
                )
            }
            ChatBubbleType.REPLY_INBOUND -> {
                viewHolder = ListItemChatReply(
                    inflater.inflate(R.layout.list_item_chat_inbound_reply, parent, false)
                )
            }
            ChatBubbleType.REPLY_OUTBOUND -> {
                viewHolder = ListItemChatReply(
                    inflater.inflate(R.layout.list_item_chat_outbound_reply, parent, false)
                )
            }
            ChatBubbleType.TEXT_INBOUND -> {
                viewHolder = ListItemChat(
                    inflater.inflate(R.layout.list_item_chat_inbound_text, parent, false)
                )
            }
            ChatBubbleType.TEXT_OUTBOUND -> {
                viewHolder = ListItemChat(
                    inflater.inflate(R.layout.list_item_chat_outbound_text, parent, false)
                )
            }
            // URL preview holders receive the parent's Context as well as the inflated view.
            ChatBubbleType.URL_INBOUND -> {
                viewHolder = ListItemChatUrlPreview(
                    inflater.inflate(
                        R.layout.list_item_chat_inbound_urlpreview,
                        parent,
                        false
                    ), parent.context
                )
            }
            ChatBubbleType.URL_OUTBOUND -> {
                viewHolder = ListItemChatUrlPreview(
                    inflater.inflate(
                        R.layout.list_item_chat_outbound_urlpreview, parent, false
                    ), parent.context
                )
            }
            ChatBubbleType.VIDEO_INBOUND -> {
                viewHolder = ListItemChatVideo(
                    inflater.inflate(
                        R.layout.list_item_chat_inbound_thumbnail, parent, false
                    )
                )
            }
            ChatBubbleType.VIDEO_OUTBOUND -> {
                viewHolder = ListItemChatVideo(
                    inflater.inflate(
                        R.layout.list_item_chat_outbound_thumbnail, parent, false
                    )
                )
            }
            ChatBubbleType.VIDEOLINK_INBOUND -> {
                viewHolder = ListItemChatVideoLink(
                    inflater.inflate(
                        R.layout.list_item_chat_inbound_thumbnail, parent, false
                    )
                )
            }
            ChatBubbleType.VIDEOLINK_OUTBOUND -> {
                viewHolder = ListItemChatVideoLink(
                    inflater.inflate(
                        R.layout.list_item_chat_outbound_thumbnail, parent, false
                    )
                )
            }
            ChatBubbleType.YOUTUBE_INBOUND -> {
                viewHolder = ListItemChatVideoYoutube(
                    inflater.inflate(
                        R.layout.list_item_chat_inbound_thumbnail, parent, false
                    )
                )
            }
            ChatBubbleType.YOUTUBE_OUTBOUND -> {
                viewHolder = ListItemChatVideoYoutube(
                    inflater.inflate(
                        R.layout.list_item_chat_outbound_thumbnail, parent, false
                    )
                )
            }

            ChatBubbleType.LAST_READ_ITEM -> {
                viewHolder = ListItemChatLastRead(
                    inflater.inflate(
                        R.layout.list_item_chat_last_read_location, parent, false
                    )
                )
            }

            // Report and block bubbles inflate the same moderation layout. The holder class alone
            // makes onBindViewHolder set a report title or a block title.
            ChatBubbleType.REPORT_INBOUND -> {
                viewHolder = ListItemChatReport(
                    inflater.inflate(
                        R.layout.list_item_chat_inbound_content_moderation, parent, false
                    )
                )
            }

            ChatBubbleType.REPORT_OUTBOUND -> {
                viewHolder = ListItemChatReport(
                    inflater.inflate(
                        R.layout.list_item_chat_outbound_content_moderation, parent, false
                    )
                )
            }

            ChatBubbleType.BLOCK_INBOUND -> {
                viewHolder = ListItemChatBlock(
                    inflater.inflate(
                        R.layout.list_item_chat_inbound_content_moderation, parent, false
                    )
                )
            }

            ChatBubbleType.STREAM_INBOUND -> {
                viewHolder = ListItemChatStream(
                    inflater.inflate(
                        R.layout.list_item_chat_inbound_stream, parent, false
                    )
                )
            }
            ChatBubbleType.STREAM_OUTBOUND -> {
                viewHolder = ListItemChatStream(
                    inflater.inflate(
                        R.layout.list_item_chat_outbound_stream, parent, false
                    )
                )
            }
        }
        // Every ChatBubbleType constant has a branch above, so viewHolder is assigned whenever the
        // type lookup succeeds.
        return viewHolder!!
    }

    override fun getItemCount(): Int {
        return items.size
    }


    /**
     * Header and last-read rows are bound and returned early. All other rows are first cast to
     * ListItemChat for the shared text, time, username and reactions setup, then receive per-type
     * setup in the `when` below. Listeners are reassigned on every bind, so a recycled holder
     * never keeps the previous item's closures.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Synthetic header items carry their label in message, which getHeaderItem sets.
        if (holder is ListItemChatHeader) {
            val headerHolder = holder as ListItemChatHeader
            headerHolder.mChatHeaderTextView.text = item.message
            return
        } else if (holder is ListItemChatLastRead) {
            val readHolder = holder as ListItemChatLastRead
            readHolder.lastReadLayout.visibility = View.VISIBLE
            return
        }

        // Reached by every holder type other than header and last-read, and the shared setup below
        // relies on this cast succeeding.
        val chatHolder = holder as ListItemChat
        chatHolder.setMessageText(item.message)
        chatHolder.setTimeText(item.updatedAt)
        // Uses `!!`, so binding any chat bubble before an interface is set throws here.
        chatHolder.setLongClickListener(chatInteractionInterface!!, item)

        // Default bubble long-press with its own code. Most per-type branches below call
        // setOnLongClickListener on the same view again, which replaces this listener.
        chatHolder.mBubbleParent?.setOnLongClickListener {
            chatInteractionInterface?.onAttachmentLongPress(item, 9)
            true
        }

        // The username header is wired only when all three hold. Otherwise it keeps whatever state
        // its layout or an earlier bind left.
        if (item.sender != null && userId.isNotEmpty() && chatHolder.mChatUsernameHeader != null) {
            chatHolder.initUsername(item)
            chatHolder.mChatUsernameHeader?.setOnClickListener {
                chatInteractionInterface?.onUsernameLongPress(item.sender)
            }
        }


        // INVISIBLE rather than GONE, so the reactions area keeps its space when it is empty.
        if (item.reactionsList.isNotEmpty()) chatHolder.initReactions(item) else chatHolder.reactionsLayout?.visibility = View.INVISIBLE


        when (holder) {
            is ListItemChatAudio -> {
                // Toggle logic: a click on the row that owns the player pauses it by releasing it,
                // or resumes it. A click on any other row tears down the current player and
                // creates a new one for this row's first attachment.
                holder.mAudioMessagePlayButton.setOnClickListener {

                    // bindingAdapterPosition is read at click time, not captured at bind time, so
                    // the comparison still holds after rows shift.
                    if (holder.bindingAdapterPosition == playingPosition) {
                        // The player is checked for null here because playingPosition can match
                        // while no player exists.
                        val isPlaying = mediaPlayer != null && mediaPlayer!!.isPlaying
                        if (isPlaying) {
                            stopAudioPlayer(true)
                            updateAudioNotPlaying(holder)
                            return@setOnClickListener
                        }
                        // Reached when this row owns the player but it is not playing. Playback
                        // resumes from the current position.
                        mediaPlayer?.start()
                    } else {

                        // new track, reset non-prepared views,
                        // reset progress tracking and update playing position
                        // to reflect new playing item.
                        playingPosition = holder.bindingAdapterPosition

                        // Resets the previous audio row's seek bar and icon before its player is
                        // released, so its tick loop is cancelled first.
                        if (mediaPlayer != null) {
                            if (this@ChatAdapterK::playingHolder.isInitialized) {
                                updateAudioNotPlaying(playingHolder)
                            }
                            mediaPlayer?.release()
                        }

                        playingHolder = holder

                        // MediaPlayer.create returns null when the source cannot be opened, which
                        // the next check handles.
                        mediaPlayer = MediaPlayer.create(
                            appContext, Uri.parse(
                                item.attachments[0].messageAttachmentValue
                            )
                        )
                        // Clears ownership so a later click on this row is treated as a new track
                        // rather than a resume.
                        if (mediaPlayer == null) {
                            playingPosition = -1
                            return@setOnClickListener
                        }
                        // Duration in milliseconds. A 30-second clip gives 30000, which
                        // setTimeView receives.
                        val duration = mediaPlayer?.duration!!.toInt()
                        holder.setTimeView(duration)

                        // true selects the audio-holder views in the listeners that
                        // startMediaPlayer registers.
                        startMediaPlayer(true)
                    }
                }
                holder.mAudioSeekbar.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        // Only drags by the user seek the player. The progress writes from
                        // handleMessage and the update methods report fromUser false, so they do
                        // not loop back into seekTo.
                        if (fromUser) {
                            mediaPlayer?.seekTo(progress)
                        }
                    }

                    override fun onStartTrackingTouch(p0: SeekBar) {}

                    override fun onStopTrackingTouch(p0: SeekBar) {}

                })

                // Replaces the generic bubble long-press registered above with the audio code.
                holder.mBubbleParent?.setOnLongClickListener {
                    chatInteractionInterface?.onAttachmentLongPress(item, 3)
                    true
                }
            }
            is ListItemChatFile -> {

                holder.initFilePreview(item)

                // The stored attachment itself is mutated when its name is null or empty. The
                // click below and any later bind then read the default string resource.
                val fileName = item.attachments[0].originalFileName
                if (fileName == null || fileName.isEmpty()) {
                    item.attachments[0]
                        .originalFileName = appContext.resources.getString(R.string.default_file_name)
                }

                // URL and name are read at click time, so they reflect the defaulting above.
                holder.mBubbleLayout?.setOnClickListener {
                    val fileUrl = item.attachments[0].messageAttachmentValue
                    val fileName = item.attachments[0].originalFileName

                    chatInteractionInterface?.showFileView(fileUrl, fileName)

                }

                holder.mBubbleLayout?.setOnLongClickListener {
                    chatInteractionInterface?.onAttachmentLongPress(item, 5)
                    true
                }

            }
            is ListItemChatGif -> {
                holder.initGifPreview(item)

                // Opens the holder's GIF URI through the video viewer, with AttachmentType.GIF as
                // the content type.
                holder.mChatItemImageView.setOnClickListener {
                    val videoUri = holder.gifUri

                    chatInteractionInterface?.showVideoView(videoUri, AttachmentType.GIF)
                }


                holder.mChatItemImageView.setOnLongClickListener {
                    chatInteractionInterface?.onAttachmentLongPress(item, 7)
                    true
                }
                holder.mBubbleParent?.setOnLongClickListener {
                    chatInteractionInterface?.onAttachmentLongPress(item, 7)
                    true
                }
            }
            is ListItemChatImage -> {

                holder.initImagePreview(item)
                // Sets message to an empty string on the item so showImageView below receives a
                // non-null value.
                if (item.message == null) {
                    item.setMessage("")
                }
                // Passes the holder's image URI list together with sender, direction and time to
                // the host's image viewer.
                holder.mChatItemImageView.setOnClickListener {

                    val username = item.sender.username!!
                    val message = item.message
                    val imageList = holder.imageUriList
                    val direction = item.direction
                    val time = item.updatedAt

                    chatInteractionInterface?.showImageView(
                        username,
                        message,
                        imageList,
                        direction,
                        time
                    )

                }

                // Image bubbles register the same long-press code on both the image and the bubble
                // parent, so a press on either reports the same action.
                holder.mChatItemImageView.setOnLongClickListener {
                    chatInteractionInterface?.onAttachmentLongPress(item, 1)
                    true
                }

                holder.mBubbleParent?.setOnLongClickListener {
                    chatInteractionInterface?.onAttachmentLongPress(item, 1)
                    true
                }


            }
            is ListItemChatReply -> {
                holder.initReplyLayout(item)
                // Reply bubbles report a long-press as a text long-press, not an attachment
                // long-press.
                holder.mBubbleParent?.setOnLongClickListener {
                    chatInteractionInterface?.onTextLongPress(item)
                    true
                }



            }
            is ListItemChatUrlPreview -> {

                holder.initUrlPreview(item)

                holder.mBubbleParent?.setOnLongClickListener {
                    chatInteractionInterface?.onAttachmentLongPress(item, 8)
                    true
                }

            }

            is ListItemChatVideo -> {

                holder.initVideoPreview(item)

                // Besides opening the viewer, this posts the shared MessageEvent with mMessage set
                // to 1, the same value startMediaPlayer posts when audio starts.
                holder.mChatItemVideoView.setOnClickListener {

                    val videoUri = holder.videoUri
                    val contentType = holder.contentType

                    chatInteractionInterface?.showVideoView(videoUri, contentType)
                    message.mMessage = 1
                    EventBus.getDefault().postSticky(message)
                }


                holder.mChatItemVideoView.setOnLongClickListener {
                    chatInteractionInterface?.onAttachmentLongPress(item, 2)
                    true
                }

                holder.mBubbleParent?.setOnLongClickListener {
                    chatInteractionInterface?.onAttachmentLongPress(item, 2)
                    true
                }

            }

            is ListItemChatVideoLink -> {

                holder.initVideoLink(item)

                // Video-link bubbles open their URI through showVideoLinkView rather than the
                // video player callback.
                holder.mChatItemVideoView.setOnClickListener {
                    val videoLinkUri = holder.videoLinkUri

                    chatInteractionInterface?.showVideoLinkView(videoLinkUri)
                }


                holder.mChatItemVideoView.setOnLongClickListener {
                    chatInteractionInterface?.onAttachmentLongPress(item, 2)
                    true
                }

                holder.mBubbleParent?.setOnLongClickListener {
                    chatInteractionInterface?.onAttachmentLongPress(item, 2)
                    true
                }
            }
            is ListItemChatVideoYoutube -> {
                holder.initYoutubeVideo(item)
                // YouTube bubbles also go through showVideoLinkView, passing the holder's YouTube
                // URI.
                holder.mChatItemVideoView.setOnClickListener {
                    val youtubeVideoUri = holder.youtubeVideoUri

                    chatInteractionInterface?.showVideoLinkView(youtubeVideoUri)
                }



                holder.mChatItemVideoView.setOnLongClickListener {
                    chatInteractionInterface?.onAttachmentLongPress(item, 2)
                    true
                }

                holder.mBubbleParent?.setOnLongClickListener {
                    chatInteractionInterface?.onAttachmentLongPress(item, 2)
                    true
                }

            }

            is ListItemChatReport -> {

                holder.setTitleReport(item)
                // Returning true consumes the long-press without notifying the host, so a removed
                // message offers no actions.
                holder.mBubbleParent?.setOnLongClickListener {

                    true
                }

            }
            is ListItemChatBlock -> {
                // Hides the shared text and time set above; only the block title stays visible.
                chatHolder.hideMessageText()
                chatHolder.hideTimeText()
                holder.setTitleBlock()
                holder.mBubbleParent?.setOnLongClickListener {
                    true
                }
            }
            is ListItemChatStream -> {
                chatHolder.hideMessageText()
                // A second attachment of type URL adds a link preview. The first attachment is
                // still the audio source used by the play button below.
                if (item.attachments.size > 1) {
                    if (item.attachments[1].attachmentType === AttachmentType.URL) {
                        holder.setUrlPreviewLayout(item.attachments[1].messageAttachmentValue)
                    }
                }


                // Same toggle as the audio bubble, but it tracks playingStreamHolder and uses the
                // stream icons through isAudio false.
                holder.mAudioMessagePlayButton.setOnClickListener {
                    if (holder.bindingAdapterPosition == playingPosition) {
                        val isPlaying =
                            mediaPlayer != null && mediaPlayer!!.isPlaying
                        if (isPlaying) {
                            stopAudioPlayer(false)
                            updateAudioStreamNotPlaying(holder)
                            return@setOnClickListener
                        }
                        mediaPlayer?.start()
                    } else {
                        // new track, reset non-prepared views,
                        // reset progress tracking and update playing position
                        // to reflect new playing item.
                        playingPosition = holder.bindingAdapterPosition

                        // Resets only the previous stream row before the player is released.
                        if (mediaPlayer != null) {
                            if (this@ChatAdapterK::playingStreamHolder.isInitialized) {
                                updateAudioStreamNotPlaying(playingStreamHolder)
                            }
                            mediaPlayer?.release()
                        }

                        playingStreamHolder = holder

                        mediaPlayer = MediaPlayer.create(
                            appContext, Uri.parse(
                                item.attachments[0].messageAttachmentValue
                            )
                        )
                        if (mediaPlayer == null) {
                            playingPosition = -1
                            return@setOnClickListener
                        }
                        val duration = mediaPlayer?.duration!!.toInt()
                        holder.setTimeView(duration)

                        // false routes the prepared and completion listeners to the stream-holder
                        // views.
                        startMediaPlayer(false)
                    }
                }

                holder.mAudioSeekbar.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        if (fromUser) {
                            mediaPlayer?.seekTo(progress)
                        }
                    }

                    override fun onStartTrackingTouch(p0: SeekBar) {}

                    override fun onStopTrackingTouch(p0: SeekBar) {}

                })

                // Stream bubbles share the audio long-press code.
                holder.mBubbleParent?.setOnLongClickListener {
                    chatInteractionInterface?.onAttachmentLongPress(item, 3)
                    true
                }
            }
        }

    }


    /**
     * Truncates to midnight in the default Calendar time zone. Two instants on the same local day
     * therefore compare equal.
     */
    private fun discardTime(date: Date): Date {
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = date
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time
    }

    /**
     * Counts whole calendar days between two dates, ignoring the time of day and the argument
     * order.
     */
    private fun getDifferenceInDays(
        timestampToday: Date,
        offset: Date
    ): Int {
        val date1: Date = discardTime(timestampToday)
        val date2: Date = discardTime(offset)
        // abs makes the result order-independent. For example, 23:50 on one day and 00:10 on the
        // next both truncate to midnight, giving a 24-hour diff, and convert returns 1.
        val diff: Long = abs(date1.time - date2.time)
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt()
    }

    /**
     * A difference of 0 days from now gives "Today" and 1 gives "Yesterday". Anything larger is
     * formatted with an English month abbreviation, the day and the year.
     */
    @Throws(ParseException::class)
    private fun getHeaderText(timestampToday: Date, offset: Date): String {

        return when (getDifferenceInDays(timestampToday, offset)) {
            0 -> "Today"
            1 -> "Yesterday"
            else -> SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH).format(offset)
        }
    }

    /**
     * Returns Date.compareTo's sign: negative when firstDate is earlier, 0 when equal, positive
     * when later.
     */
    @Throws(ParseException::class)
    private fun compareDates(firstDate: Date, secondDate: Date): Int {
        return firstDate.compareTo(secondDate)
    }


    /**
     * Locally built marker item that insertHeaders places where the last-read time falls between
     * two messages.
     */
    private fun getLastReadItem(): ChatItemResponse {
        val c = ChatItemResponse()
        c.setType(TYPE_LAST_READ)
        return c
    }

    /**
     * The label is stored as both header text and message. onBindViewHolder displays message for
     * header rows.
     */
    fun getHeaderItem(message: String): ChatItemResponse {
        val item = ChatItemResponse()
        item.setIsHeader(true)
        item.setHeaderText(message)
        item.setMessage(message)
        item.setType(TYPE_HEADER)
        return item
    }

    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    private fun toLocalDate(date: String): Date? {
        // The regex keeps only the first three fractional-second digits, because the SSS pattern
        // expects milliseconds. For example, a seconds part of 05.1234567 becomes 05.123 before
        // parsing.
        var parsed = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            Locale.getDefault()
        ).parse(date.replace(Regex("(\\.\\d{3})\\d+"), "\$1"))!!
        // Adds the default zone's offset at that instant to the parsed time. In a zone two hours
        // ahead of UTC, 7,200,000 ms are added.
        val tz = TimeZone.getDefault()
        val milliseconds = parsed.time + tz.getOffset(parsed.time)
        parsed = Date(milliseconds)
        return parsed
    }


    /**
     * Returns the adapter's own list, not a copy. Changes made through it bypass the notify calls.
     */
    fun getChatItems(): MutableList<ChatItemResponse> {
        return items
    }

    /**
     * Clears isPlaying on every item, then rebinds all rows.
     */
    fun resetAllItems() {
        items.forEach { it.isPlaying = false }
        notifyDataSetChanged()
    }

    /**
     * The batch is appended after header and marker insertion, and the whole list is then redrawn.
     */
    fun addAll(chatResponseItems: List<ChatItemResponse>) {
        items.addAll(insertHeaders(chatResponseItems))
        notifyDataSetChanged()
    }

    // Interleaves day headers and the last-read marker with the given chat items.
    @Throws(ParseException::class)
    private fun insertHeaders(chatItems: List<ChatItemResponse>): List<ChatItemResponse> {

        // An empty or null batch is returned as is, adding nothing.
        if (chatItems.isNullOrEmpty()) return chatItems
        val currentDate = Date()
        var cdate: String? = null
        // The day tracking starts from the first new item when the list is empty, or otherwise
        // from the last item already shown.
        if (items.isEmpty()) {
            cdate = chatItems.get(0).createdAt
        } else {
            var index = items.size - 1
            // A trailing header from the previous batch is removed from items so the day it labels
            // can continue into this batch. If the new batch starts on another day, the loop
            // re-emits that header in the right place.
            if (items.get(index).getIsHeader()) {
                items.removeAt(index)
                index -= 1

            }
            cdate = items.get(index).createdAt
        }

        val finalList = kotlin.collections.ArrayList<ChatItemResponse>()

        // Without a start timestamp nothing from the batch is returned, so addAll appends nothing.
        if (cdate == null) return finalList
        var offset: Date = toLocalDate(cdate)!!
        for (i in 0 until chatItems.size) {

            // Marker rule: item i and item i-1 straddle lastReadDate when it is later than item i
            // and earlier than item i-1. For example, with i-1 at t=100, i at t=90 and last read
            // at t=95, the marker goes just before item i.
            if (i > 0) {
                var previousDate1 = chatItems[i].createdAt
                var previousDate2 = chatItems[i-1].createdAt
                if (insertLastRead(previousDate1!!, previousDate2!!))
                    finalList.add(getLastReadItem())
            }

            cdate = chatItems[i].createdAt
            val cDate: Date = toLocalDate(cdate!!)!!
            // When item i falls on a different day than offset, a header labelled with offset's
            // day is added first, closing that day's run. offset then moves to item i's day.
            if (getDifferenceInDays(cDate, offset) > 0) {
                finalList.add(getHeaderItem(getHeaderText(currentDate, offset)))
                offset = cDate
            }

            finalList.add(chatItems[i])
            // After the last item of a batch of fewer than 20, a header for the final day's run is
            // appended. Larger batches leave that run open for the next addAll.
            if (i == chatItems.indices.last) {
                if (chatItems.size < 20) {
                    finalList.add(getHeaderItem(getHeaderText(currentDate, offset)))
                }
            }
        }
        return finalList
    }

    @Throws(ParseException::class)
    private fun insertLastRead(cdate1: String, cdate2: String): Boolean {
        // Parses lastReadDate on every call, so a value toLocalDate cannot parse throws
        // ParseException out of addAll.
        val lastReadParor: Date = toLocalDate(lastReadDate)!!
        val previous: Date = toLocalDate(cdate1)!!
        val current: Date = toLocalDate(cdate2)!!

        // Both comparisons are strict, so a message timestamp exactly equal to the last-read time
        // never triggers a marker.
        return compareDates(lastReadParor,previous) > 0 && compareDates(lastReadParor,current) < 0
    }


    /**
     * The old size is captured before clearing, so the removal notification covers every former
     * row.
     */
    fun clearChatItems() {
        val size = items.size
        items.clear()
        items = ArrayList()
        notifyItemRangeRemoved(0, size)
    }

    /**
     * Only the first item with a matching id is removed.
     */
    fun deleteItem(c: ChatItemResponse) {
        for (chatItem in items) {
            if (c.id == chatItem.id) {
                val i = items.indexOf(chatItem)
                items.remove(chatItem)
                notifyItemRemoved(i)
                // Stopping right after the removal keeps the for-each from advancing over a list
                // it has just modified, which would throw ConcurrentModificationException.
                break
            }
        }
    }

    /**
     * Inserts at index 0 without running insertHeaders, so no day header or last-read marker is
     * added for this item.
     */
    fun addItem(c: ChatItemResponse) {
        items.add(0, c)
        notifyItemInserted(0)
    }


    /**
     * Cancels pending audio ticks only when this holder is the one they update. Resetting some
     * other row leaves the live tick loop running.
     */
    private fun updateAudioNotPlaying(audioHolder: ListItemChatAudio) {
        if (this@ChatAdapterK::playingHolder.isInitialized && audioHolder === playingHolder) {
            uiUpdateHandler.removeMessages(updateSeekBar)
        }
        // The seek bar is disabled so a row without a player ignores drags.
        audioHolder.mAudioSeekbar.isEnabled = false
        audioHolder.mAudioSeekbar.progress = 0
        audioHolder.mAudioMessagePlayButton.setImageResource(R.drawable.ic_play_circle_filled)
        DrawableCompat.setTint(
            audioHolder.mAudioMessagePlayButton.drawable,
            ContextCompat.getColor(
                audioHolder.mAudioMessagePlayButton.context,
                R.color.colorPrimary
            )
        )

    }


    /**
     * Stream counterpart of updateAudioNotPlaying. It uses the expand play icon filtered white
     * instead of a colorPrimary tint.
     */
    private fun updateAudioStreamNotPlaying(audioHolder: ListItemChatStream) {
        if (this@ChatAdapterK::playingStreamHolder.isInitialized && audioHolder === playingStreamHolder) {
            uiUpdateHandler.removeMessages(updateStreamSeekBar)
        }
        audioHolder.mAudioSeekbar.isEnabled = false
        audioHolder.mAudioSeekbar.progress = 0
        val playIcon = ContextCompat.getDrawable(
            audioHolder.mAudioMessagePlayButton.context,
            R.drawable.ic_expand_play
        )
        ColorFilterUtil.setColorFilter(playIcon, Color.WHITE)
        audioHolder.mAudioMessagePlayButton.setImageDrawable(playIcon)
    }


    /**
     * Needs a non-null mediaPlayer and an initialized playingStreamHolder. It sizes the seek bar
     * in milliseconds, then either starts the tick loop with a pause icon or cancels it with a
     * play icon.
     */
    private fun updateAudioStreamPlayingView() {

        playingStreamHolder.mAudioSeekbar.max = mediaPlayer!!.duration
        playingStreamHolder.mAudioSeekbar.progress = mediaPlayer!!.currentPosition
        playingStreamHolder.mAudioSeekbar.isEnabled = true

        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {

            // Starts the tick loop. handleMessage then reschedules itself every 100 ms until
            // removeMessages cancels it.
            uiUpdateHandler.sendEmptyMessageDelayed(updateStreamSeekBar, 100L)

            val playIcon = ContextCompat.getDrawable(
                playingStreamHolder.mAudioMessagePlayButton.context,
                R.drawable.ic_expand_pause
            )
            ColorFilterUtil.setColorFilter(playIcon, Color.WHITE)
            playingStreamHolder.mAudioMessagePlayButton.setImageDrawable(playIcon)

        } else {
            uiUpdateHandler.removeMessages(updateStreamSeekBar)

            val playIcon = ContextCompat.getDrawable(
                playingStreamHolder.mAudioMessagePlayButton.context,
                R.drawable.ic_expand_play
            )
            ColorFilterUtil.setColorFilter(playIcon, Color.WHITE)
            playingStreamHolder.mAudioMessagePlayButton.setImageDrawable(playIcon)
        }
    }

    /**
     * Audio counterpart of updateAudioStreamPlayingView. For a 30000 ms clip the seek bar max is
     * 30000, and each tick moves progress to the current position.
     */
    private fun updateAudioPlayingView() {

        playingHolder.mAudioSeekbar.max = mediaPlayer!!.duration
        playingHolder.mAudioSeekbar.progress = mediaPlayer!!.currentPosition
        playingHolder.mAudioSeekbar.isEnabled = true

        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {

            uiUpdateHandler.sendEmptyMessageDelayed(updateSeekBar, 100L)
            playingHolder.mAudioMessagePlayButton.setImageResource(
                R.drawable.ic_stop_black_48dp
            )
            DrawableCompat.setTint(
                playingHolder.mAudioMessagePlayButton.drawable,
                ContextCompat.getColor(
                    playingHolder.mAudioMessagePlayButton.context,
                    R.color.colorPrimary
                )
            )
        } else {
            uiUpdateHandler.removeMessages(updateSeekBar)

            playingHolder.mAudioMessagePlayButton.setImageResource(R.drawable.ic_play_circle_filled)
            DrawableCompat.setTint(
                playingHolder.mAudioMessagePlayButton.drawable,
                ContextCompat.getColor(
                    playingHolder.mAudioMessagePlayButton.context,
                    R.color.colorPrimary
                )
            )
        }
    }

    /**
     * Releases the shared player and resets the holder chosen by isAudio. It does nothing while no
     * player has been created.
     */
    fun stopAudioPlayer(isAudio: Boolean) {
        if (mediaPlayer != null) {
            releaseMediaPlayer(isAudio)
        }
    }


    /**
     * Returns the shared MessageEvent whose mMessage the adapter last posted.
     */
    fun getMessage(): MessageEvent {
        return message
    }


    /**
     * Registers listeners on the freshly created player. isAudio is captured, so later callbacks
     * update the matching holder kind.
     */
    private fun startMediaPlayer(isAudio: Boolean) {

        mediaPlayer!!.setOnCompletionListener { releaseMediaPlayer(isAudio) }
        // On prepare, posts mMessage 1, starts playback and switches the matching row to its
        // playing view, which begins the seek-bar ticks.
        mediaPlayer!!.setOnPreparedListener {
            message.mMessage = 1
            EventBus.getDefault().postSticky(message)

            mediaPlayer!!.start()
            if (isAudio) {
                updateAudioPlayingView()
            } else updateAudioStreamPlayingView()
        }
        // On completion, releases the player and resets its row, then posts mMessage 2.
        mediaPlayer!!.setOnCompletionListener {
            releaseMediaPlayer(isAudio)
            message.mMessage = 2
            EventBus.getDefault().postSticky(message)
        }
    }


    /**
     * Resets the row's view before release. This cancels pending ticks that would otherwise call
     * currentPosition on the released player.
     */
    private fun releaseMediaPlayer(isAudio: Boolean) {

        if (isAudio) {
            if (this@ChatAdapterK::playingHolder.isInitialized) {
                updateAudioNotPlaying(playingHolder)
            }
        } else {
            if (this@ChatAdapterK::playingStreamHolder.isInitialized) {
                updateAudioStreamNotPlaying(playingStreamHolder)
            }
        }

        mediaPlayer!!.release()
        // Clears ownership, so the next click on any row creates a new player.
        playingPosition = -1
    }


    /**
     * Each tick copies the player's current position into the owning row's seek bar and queues the
     * next tick 100 ms later. Returning true marks the message handled; any other what code
     * returns false.
     */
    override fun handleMessage(message: Message): Boolean {
        if (message.what == updateSeekBar) {
            playingHolder.mAudioSeekbar.progress = mediaPlayer!!.currentPosition
            uiUpdateHandler.sendEmptyMessageDelayed(updateSeekBar, 100)
            return true
        } else if (message.what == updateStreamSeekBar) {
            playingStreamHolder.mAudioSeekbar.progress = mediaPlayer!!.currentPosition
            uiUpdateHandler.sendEmptyMessageDelayed(updateStreamSeekBar, 100)
            return true
        }
        return false
    }

}
