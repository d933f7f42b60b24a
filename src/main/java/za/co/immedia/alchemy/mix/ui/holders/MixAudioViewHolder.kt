/*
 * Binds an audio card: header and body titles, description with read-more, sponsored and premium
 * tags, like button, tag list, a white play/pause icon and the download indicator. The timestamp
 * with duration is formatted once into the top timestamp view and copied to the lower one. Click
 * listeners for options, like and play/pause are wired by the caller through the setter methods.
 */
package za.co.immedia.alchemy.mix.ui.holders

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ListItemMixAudioBinding
import za.co.immedia.alchemy.mix.utils.MixContentUtil
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.utils.StringUtils
import za.co.immedia.alchemy.utils.ui.ColorFilterUtil
import za.co.immedia.alchemy.utils.ui.FontType

class MixAudioViewHolder(private val binding: ListItemMixAudioBinding) : MixViewHolder(binding) {
    private val context: Context = binding.root.context

    override fun with(model: MixContentModel) {

        binding.headerTitleTextView.text = MixContentUtil.getTitle(context, model)
        // The same title is shown in both the header and the body.
        binding.titleTextView.text = MixContentUtil.getTitle(context, model)
        binding.descriptionTextView.text = MixContentUtil.getDescription(context, model)
        binding.sponsoredTag.visibility = if (model.sponsored) View.VISIBLE else View.GONE
        binding.premiumTag.visibility = if (model.premium) View.VISIBLE else View.GONE

        setTimestamp(model, binding.topTimestampTextView)
        // Copies the already formatted text, duration included, instead of running setTimestamp a
        // second time.
        binding.timestampTextView.text = binding.topTimestampTextView.text

        setupDescriptionReadMore(binding.descriptionTextView, binding.readMoreView, model)
        setLiked(binding.likeButton, model.liked)
        setTags(binding.tagContainer, MixContentUtil.getTags(model))

        setupPlaybackButton(model)
        setupDownloadIndicator(binding.downloadIndicator, model)
    }

    private fun setupPlaybackButton(model: MixContentModel) {
        val icon: Drawable? = ContextCompat.getDrawable(context, if (model.playing) R.drawable.ic_expand_pause else R.drawable.ic_expand_play)
        // Always tinted white, whether or not the item is playing.
        ColorFilterUtil.setColorFilter(icon, Color.WHITE)
        binding.playPauseButton.setImageDrawable(icon)
    }

    /**
     * Appends the duration after two tabs to the parent's timestamp text and styles it with LIGHT
     * and BOLD fonts, the same way as the rewind row.
     */
    override fun setTimestamp(model: MixContentModel, textView: TextView) {
        super.setTimestamp(model, textView)
        val duration = MixContentUtil.getDuration(model)
        val text = java.lang.String.format("%s\t\t%s", textView.text, duration)
        textView.text = StringUtils.spannableString(text, FontType.LIGHT, FontType.BOLD,
        duration)
    }

    /**
     * INVISIBLE keeps the button's space in the layout, so hiding it does not shift neighbouring
     * views.
     */
    override fun showLikeButton(show: Boolean) {
        binding.likeButton.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Lets callers update the like state after binding without a full rebind.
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

    /**
     * Not part of MixViewHolder, so the caller must hold this concrete type to set it.
     */
    fun setOnClickPlayPauseButton(listener: View.OnClickListener) {
        binding.playPauseButton.setOnClickListener(listener)
    }
}
