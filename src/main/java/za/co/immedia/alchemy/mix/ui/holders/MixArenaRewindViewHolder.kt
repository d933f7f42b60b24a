/*
 * Binds a mix content model to a rewind-style list row and turns a long press on the row into a
 * drag through the optional ItemTouchHelper. with() fills in the title, premium tag, description
 * with read-more, like state, timestamp with duration, play/pause icon and download indicator. It
 * picks the header, title and icon colours from model.playing. Each bind also creates a new
 * GestureDetector and installs this holder as the row's touch listener, so the gesture callbacks
 * below only run after with() has been called. The caller attaches the options, like and
 * play/pause click listeners through the setters.
 */
package za.co.immedia.alchemy.mix.ui.holders

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ListItemMixArenaRewindBinding
import za.co.immedia.alchemy.mix.utils.MixContentUtil
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.utils.StringUtils
import za.co.immedia.alchemy.utils.ui.ColorFilterUtil
import za.co.immedia.alchemy.utils.ui.FontType

class MixArenaRewindViewHolder(
        private val mTouchHelper: ItemTouchHelper?,
        private val binding: ListItemMixArenaRewindBinding
) : MixViewHolder(binding), View.OnTouchListener, GestureDetector.OnGestureListener {

    private val context = binding.root.context
    /**
     * Stays null until the first with() call, and onTouch skips gesture detection while it is
     * null.
     */
    private var mGestureDetector: GestureDetector? = null

    override fun with(model: MixContentModel) {
        // Rebuilt on every bind, so a recycled holder gets a fresh detector tied to this listener.
        mGestureDetector = GestureDetector(itemView.context, this)
        itemView.setOnTouchListener(this)

        binding.headerTitleTextView.text = MixContentUtil.getTitle(context, model)

        binding.premiumTag.visibility = if (model.premium) View.VISIBLE else View.GONE

        // Style header view based on playing state
        binding.header.setBackgroundColor(
                if (model.playing) ContextCompat.getColor(
                        context,
                        R.color.playingPodcastBackground
                )
                else ContextCompat.getColor(
                        context,
                        R.color.podcastBackground
                )
        )

        // Style header title text view based on playing state
        binding.headerTitleTextView.setTextColor(
                if (model.playing) ContextCompat.getColor(
                        context,
                        R.color.playingPodcastIconsAndText
                )
                else ContextCompat.getColor(
                        context,
                        R.color.podcastIconsAndText
                )
        )

        binding.llLikeTags.visibility = View.VISIBLE

        binding.descriptionTextView.text = MixContentUtil.getDescription(context, model)

        setupDescriptionReadMore(binding.descriptionTextView, binding.readMoreView, model)

        setLiked(binding.likeButton, model.liked)

        setTimestamp(model, binding.timestampTextView)

        setupPlaybackButton(model)

        setupDownloadIndicator(binding.downloadIndicator, model)
    }

    private fun setupPlaybackButton(model: MixContentModel) {
        val playbackIcon =
                ContextCompat.getDrawable(context,
                        if (model.playing) R.drawable.ic_expand_pause else R.drawable.ic_expand_play)
        ColorFilterUtil.setColorFilter(
                playbackIcon,
                if (model.playing) ContextCompat.getColor(
                        context,
                        R.color.playingPodcastIconsAndText
                )
                else ContextCompat.getColor(
                        context,
                        R.color.podcastIconsAndText
                )
        )

        binding.playPauseButton.setImageDrawable(playbackIcon)
    }

    /**
     * Lets the base call write the timestamp first, then reads that text back and appends the
     * duration after two tab characters. For example, 2 days ago and 1:05:00 become 2 days ago,
     * two tabs, then 1:05:00. The combined string is passed on together with the duration and the
     * LIGHT and BOLD font types.
     */
    override fun setTimestamp(model: MixContentModel, textView: TextView) {
        super.setTimestamp(model, textView)

        val duration = MixContentUtil.getDuration(model)
        val combinedText = String.format(("%s\t\t%s"), textView.text, duration)
        textView.text = StringUtils.spannableString(
                combinedText,
                FontType.LIGHT,
                FontType.BOLD,
                duration
        )
    }

    /**
     * Delegates to the base two-argument setLiked so callers can update the like state without
     * knowing which button this layout uses.
     */
    override fun setLiked(liked: Boolean) {
        setLiked(binding.likeButton, liked)
    }

    override fun setOnClickOptionsListener(listener: View.OnClickListener) {
        binding.optionsButton.setOnClickListener(listener)
    }

    override fun setOnClickLikeListener(listener: View.OnClickListener) {
        binding.likeButton.setOnClickListener(listener)
    }

    fun setOnClickPlayPauseButton(listener: View.OnClickListener) {
        binding.playPauseButton.setOnClickListener(listener)
    }

    /**
     * onTouch ignores the detector's return value, so this false has no effect on whether the
     * touch event is consumed.
     */
    override fun onDown(e: MotionEvent?): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent?) {
        // Do Nothing
    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        return true
    }

    override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
    ): Boolean {
        return true
    }

    /**
     * Starts a drag of this row in the list's ItemTouchHelper, and with a null helper a long press
     * does nothing.
     */
    override fun onLongPress(e: MotionEvent?) {
        mTouchHelper?.startDrag(this@MixArenaRewindViewHolder)
    }

    override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float
    ): Boolean {
        // Do nothing
        return false
    }

    /**
     * Calls performClick for each event it receives, passes the event to the detector when one
     * exists, and returns true so the view's own touch handling never sees the event.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        v?.performClick()
        mGestureDetector?.onTouchEvent(event)
        return true
    }
}
