/*
 * Binds a mix content model to a compact featured rewind row showing a thumbnail, header title,
 * premium tag, timestamp with duration, play/pause button and download indicator. The header
 * background, title colour and play/pause icon tint all switch between the playing and podcast
 * colour pairs on model.playing. These colours are only set in with(), so a row must be rebound
 * for them to follow playback. This row has no like button, description or tags, so the like
 * setter and the like click listener overrides are empty and calls through the shared holder type
 * do nothing here. The caller wires the options and play/pause clicks.
 */
package za.co.immedia.alchemy.mix.ui.holders

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import za.co.immedia.alchemy.GlideApp
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ListItemMixAudioRewindFeaturedBinding
import za.co.immedia.alchemy.mix.utils.MixContentUtil
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.utils.StringUtils
import za.co.immedia.alchemy.utils.ui.ColorFilterUtil
import za.co.immedia.alchemy.utils.ui.FontType

class MixAudioRewindFeaturedViewHolder(
        private val binding: ListItemMixAudioRewindFeaturedBinding
) : MixViewHolder(binding) {

    private val context = binding.root.context

    override fun with(model: MixContentModel) {
        setThumbnail(model)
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

        // There is only one timestamp view here, and the override below appends the duration to
        // whatever the base call wrote.
        setTimestamp(model, binding.timestampTextView)

        setupPlaybackButton(model)

        setupDownloadIndicator(binding.downloadIndicator, model)
    }

    /**
     * Picks the pause or play icon by model.playing and tints it with the same colour as the
     * header title, so icon and text match in both states.
     */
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
     * Joins the base text and the duration with two tab characters, then passes the result on with
     * the duration and the LIGHT and BOLD font types.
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
     * Left empty because this layout binds no like button, though callers may still invoke it
     * through the base type.
     */
    override fun setLiked(liked: Boolean) {
        // Do nothing
    }

    private fun setThumbnail(model: MixContentModel) {
        // Only the first content entry gives the image; a null anywhere in the chain or an empty
        // content list loads null and shows the placeholder. fitCenter scales
        // the whole image to fit the view.
        GlideApp.with(context).load(
                model.meta?.content?.firstOrNull()?.image?.thumbnail
        )
                .placeholder(R.drawable.bg_placeholder)
                .fitCenter()
                .into(binding.thumbnailImageView)
    }

    override fun setOnClickOptionsListener(listener: View.OnClickListener) {
        binding.optionsButton.setOnClickListener(listener)
    }

    fun setOnClickPlayPauseButton(listener: View.OnClickListener) {
        binding.playPauseButton.setOnClickListener(listener)
    }

    /**
     * There is no like button to attach the listener to, so it is dropped and never fires.
     */
    override fun setOnClickLikeListener(listener: View.OnClickListener) {
        // Do nothing
    }
}
