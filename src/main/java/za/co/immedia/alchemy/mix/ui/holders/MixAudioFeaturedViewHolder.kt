/*
 * Binds a mix content model to a featured audio list row with a thumbnail, title, description,
 * sponsored and premium tags, tag list, like button and play/pause button. with() loads the
 * thumbnail through Glide and writes the same title to both the header and the body. It builds the
 * timestamp once in the top text view and then copies it to the second one. The play/pause icon is
 * tinted white whatever the playing state, and the caller wires the options, like and play/pause
 * clicks through the setters.
 */
package za.co.immedia.alchemy.mix.ui.holders

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import za.co.immedia.alchemy.GlideApp
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ListItemMixAudioFeaturedBinding
import za.co.immedia.alchemy.mix.utils.MixContentUtil
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.utils.StringUtils
import za.co.immedia.alchemy.utils.ui.ColorFilterUtil
import za.co.immedia.alchemy.utils.ui.FontType

class MixAudioFeaturedViewHolder(
        private val binding: ListItemMixAudioFeaturedBinding
) : MixViewHolder(binding) {

    private val context = binding.root.context

    override fun with(model: MixContentModel) {
        setThumbnail(model)
        binding.headerTitleTextView.text = MixContentUtil.getTitle(context, model)
        binding.titleTextView.text = MixContentUtil.getTitle(context, model)
        binding.descriptionTextView.text = MixContentUtil.getDescription(context, model)

        binding.sponsoredTag.visibility = if (model.sponsored) View.VISIBLE else View.GONE
        binding.premiumTag.visibility = if (model.premium) View.VISIBLE else View.GONE

        setTimestamp(model, binding.topTimestampTextView)
        // Must come after setTimestamp, because it copies the already combined timestamp and
        // duration text from the top view instead of building it again.
        binding.timestampTextView.text = binding.topTimestampTextView.text

        setupDescriptionReadMore(binding.descriptionTextView, binding.readMoreView, model)

        setLiked(binding.likeButton, model.liked)

        setTags(binding.tagContainer, MixContentUtil.getTags(model))

        setupPlaybackButton(model)

        setupDownloadIndicator(binding.downloadIndicator, model)
    }

    private fun setupPlaybackButton(model: MixContentModel) {
        val playbackIcon =
                ContextCompat.getDrawable(context,
                        if (model.playing) R.drawable.ic_expand_pause else R.drawable.ic_expand_play)
        // The tint stays white in both the playing and paused states, and only the icon itself
        // changes.
        ColorFilterUtil.setColorFilter(
                playbackIcon,
                Color.WHITE
        )

        binding.playPauseButton.setImageDrawable(playbackIcon)
    }

    /**
     * Reads back the text the base call leaves in the view and appends the duration after two tab
     * characters. For example, 1 week ago with 45:12 gives 1 week ago, two tabs, then 45:12. That
     * string goes on with the duration and the LIGHT and BOLD font types.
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

    override fun showLikeButton(show: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the views around
        // it do not shift when it is hidden.
        binding.likeButton.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    private fun setThumbnail(model: MixContentModel) {
        // Only the first content entry supplies the image; a null meta, content, image or
        // thumbnail loads null, and the placeholder is shown. An empty content list loads null
        // too.
        GlideApp.with(context).load(
                model.meta?.content?.firstOrNull()?.image?.thumbnail
        )
                .placeholder(R.drawable.bg_placeholder)
                .into(binding.thumbnailImageView)
    }

    /**
     * Delegates to the base two-argument setLiked using this layout's like button.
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
}
