/*
 * Binds one MixContentModel into an audio row whose header background, title colour and play/pause
 * icon all switch on `model.playing`, and whose timestamp line gets the duration appended. Every
 * touch on the row goes through `onTouch`, which performs a click and then feeds a GestureDetector
 * built in `with`. A long press hands the holder to the ItemTouchHelper so the row can be dragged.
 * Like-related hooks from MixViewHolder are accepted but do nothing here.
 */
package za.co.immedia.alchemy.mix.ui.holders

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ListItemMixAudioRewindBinding
import za.co.immedia.alchemy.mix.utils.MixContentUtil
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.utils.StringUtils
import za.co.immedia.alchemy.utils.ui.ColorFilterUtil
import za.co.immedia.alchemy.utils.ui.FontType

class MixAudioRewindViewHolder(
    private val mTouchHelper: ItemTouchHelper?,
    private val binding: ListItemMixAudioRewindBinding
) : MixViewHolder(binding), View.OnTouchListener, GestureDetector.OnGestureListener {
    private val context: Context = binding.root.context
    /**
     * Stays null until the first `with` call, so touches before binding skip gesture detection.
     */
    private var mGestureDetector: GestureDetector? = null

    override fun with(model: MixContentModel) {
        // A fresh detector is built on every bind, with this holder as its listener.
        mGestureDetector = GestureDetector(itemView.context, this)
        itemView.setOnTouchListener(this)
        binding.headerTitleTextView.text = MixContentUtil.getTitle(context, model)
        binding.premiumTag.visibility = if (model.premium) View.VISIBLE else View.GONE
        // Header background and title text share the `playing` flag, so a playing row gets the
        // playing background and the playing text colour together.
        binding.header.setBackgroundColor(if (model.playing) ContextCompat.getColor(context,
            R.color.playingPodcastBackground) else ContextCompat.getColor(context, R.color.podcastBackground))
        binding.headerTitleTextView.setTextColor(if (model.playing) ContextCompat.getColor(context,
            R.color.playingPodcastIconsAndText) else ContextCompat.getColor(context,
            R.color.podcastIconsAndText))

        setTimestamp(model, binding.timestampTextView)
        setupPlaybackButton(model)
        setupDownloadIndicator(binding.downloadIndicator, model)
    }

    private fun setupPlaybackButton(model: MixContentModel) {
        // Shows the pause icon while playing and the play icon otherwise, tinted with the same
        // colour as the title text.
        val icon: Drawable? = ContextCompat.getDrawable(context, if (model.playing) R.drawable.ic_expand_pause else R.drawable.ic_expand_play)
        ColorFilterUtil.setColorFilter(icon, if (model.playing) ContextCompat.getColor(context, R.color.playingPodcastIconsAndText) else ContextCompat.getColor(context, R.color.podcastIconsAndText))
        binding.playPauseButton.setImageDrawable(icon)
    }

    /**
     * The parent writes its timestamp text first, then this appends the duration after two tabs.
     * For example, "2h ago" and "12:30" become "2h ago\t\t12:30", which is then passed to
     * spannableString with LIGHT, BOLD and the duration string.
     */
    override fun setTimestamp(model: MixContentModel, textView: TextView) {
        super.setTimestamp(model, textView)
        val duration = MixContentUtil.getDuration(model)
        val text = java.lang.String.format("%s\t\t%s", textView.text, duration)
        textView.text = StringUtils.spannableString(text, FontType.LIGHT, FontType.BOLD,
        duration)
    }

    /**
     * Ignores the flag, since this row binds no like view.
     */
    override fun setLiked(liked: Boolean) {}

    override fun setOnClickOptionsListener(listener: View.OnClickListener) {
        binding.optionsButton.setOnClickListener(listener)
    }

    /**
     * Ignores the listener, since this row binds no like view.
     */
    override fun setOnClickLikeListener(listener: View.OnClickListener) {}

    fun setOnClickPlayPauseButton(listener: View.OnClickListener) {
        binding.playPauseButton.setOnClickListener(listener)
    }

    /**
     * Performs a click before gesture detection, so every touch event, including moves, triggers
     * the row's click listener. Returning true consumes the event, so the view's own touch
     * handling never runs. The detector's result is ignored, so the gesture callbacks' return
     * values below have no effect.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        v?.performClick()
        mGestureDetector?.onTouchEvent(event)
        return true
    }

    /**
     * Returning false here does not stop long-press detection, which is scheduled on the down
     * event regardless.
     */
    override fun onDown(e: MotionEvent?): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent?) {
    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    // A long press starts dragging this item
    override fun onLongPress(e: MotionEvent?) {
        // ItemTouchHelper requires this holder to belong to the RecyclerView the helper is
        // attached to.
        mTouchHelper?.startDrag(this)
    }

}
