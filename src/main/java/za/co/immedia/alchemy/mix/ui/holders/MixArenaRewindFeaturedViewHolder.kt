/*
 * Binds a featured arena rewind item to its list row: thumbnail, title, premium tag, description
 * with read-more, like state, timestamp with duration, play/pause button and download indicator.
 * The model's playing flag drives the header background, title colour and the play/pause icon and
 * its tint, so rebinding after playback changes refreshes them all together. Options and
 * play/pause listeners are attached to their buttons here. The like listener and the one-argument
 * setLiked do nothing, so liked state is shown only through the two-argument setLiked call made
 * during with.
 */
package za.co.immedia.alchemy.mix.ui.holders

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import za.co.immedia.alchemy.GlideApp
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ListItemMixArenaRewindFeaturedBinding
import za.co.immedia.alchemy.mix.utils.MixContentUtil
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.utils.StringUtils
import za.co.immedia.alchemy.utils.ui.ColorFilterUtil
import za.co.immedia.alchemy.utils.ui.FontType

class MixArenaRewindFeaturedViewHolder(private val binding: ListItemMixArenaRewindFeaturedBinding) :
    MixViewHolder(binding) {

    private val context: Context = binding.root.context

    override fun with(model: MixContentModel) {
        setThumbnail(model)

        binding.headerTitleTextView.text = MixContentUtil.getTitle(context, model)
        binding.premiumTag.visibility = if (model.premium) View.VISIBLE else View.GONE

        // Header and title take the playing pair of podcast colours while the item plays, and the
        // normal pair otherwise.
        binding.header.setBackgroundColor(
            if (model.playing) {
                ContextCompat.getColor(
                    context,
                    R.color.playingPodcastBackground
                )
            } else {
                ContextCompat.getColor(
                    context,
                    R.color.podcastBackground
                )
            }
        )
        binding.headerTitleTextView.setTextColor(
            if (model.playing) {
                ContextCompat.getColor(
                    context,
                    R.color.playingPodcastIconsAndText
                )
            } else {
                ContextCompat.getColor(
                    context,
                    R.color.podcastIconsAndText
                )
            }
        )

        val descriptionTextView: TextView = binding.descriptionTextView
        val readMoreView: ImageView = binding.readMoreView
        setupDescriptionReadMore(descriptionTextView, readMoreView, model)

        val likeButton: ImageButton = binding.likeButton
        setLiked(likeButton, model.liked)

        val timestampTextView: TextView = binding.timestampTextView
        setTimestamp(model, timestampTextView)

        setupPlaybackButton(model)

        val downloadIndicator: ImageView = binding.downloadIndicator
        setupDownloadIndicator(downloadIndicator, model)
    }

    /**
     * Icon and tint both follow model.playing: the pause icon in the playing colour while playing,
     * the play icon in the normal colour otherwise.
     */
    private fun setupPlaybackButton(model: MixContentModel) {
        val drawable = ContextCompat.getDrawable(
            context,
            if (model.playing) {
                R.drawable.ic_expand_pause
            } else {
                R.drawable.ic_expand_play
            }
        )
        ColorFilterUtil.setColorFilter(
            drawable,
            if (model.playing) {
                ContextCompat.getColor(context, R.color.playingPodcastIconsAndText)
            } else {
                ContextCompat.getColor(
                    context,
                    R.color.podcastIconsAndText
                )
            }
        )
        binding.playPauseButton.setImageDrawable(drawable)
    }

    /**
     * The parent writes its timestamp text first, then this appends two tabs and the duration.
     * With a parent text T and duration D the result is T, two tabs, D, with D styled bold and the
     * rest light.
     */
    override fun setTimestamp(model: MixContentModel, textView: TextView) {
        super.setTimestamp(model, textView)

        val duration = MixContentUtil.getDuration(model)
        // Reading textView.text here depends on the super call above having filled it.
        val text = String.format("%s\t\t%s", textView.text, duration)
        textView.text =
            StringUtils.spannableString(text, FontType.LIGHT, FontType.BOLD, duration)
    }

    private fun setThumbnail(model: MixContentModel) {
        val thumbnail: ImageView = binding.thumbnailImageView

        // Uses the first content entry's thumbnail. A null meta, content or image, or an empty
        // content list, passes null to load.
        GlideApp.with(context)
            .load(
                model.meta?.content?.getOrNull(0)?.image?.thumbnail
            )
            .placeholder(R.drawable.bg_placeholder)
            .fitCenter()
            .into(thumbnail)
    }

    /**
     * Empty, so the like button gets no listener from this holder.
     */
    override fun setOnClickLikeListener(listener: View.OnClickListener) {
    }

    override fun setOnClickOptionsListener(listener: View.OnClickListener) {
        binding.optionsButton.setOnClickListener(listener)
    }

    fun setOnClickPlayPauseButton(listener: View.OnClickListener) {
        binding.playPauseButton.setOnClickListener(listener)
    }

    /**
     * Does nothing; like state reaches the button only through the two-argument setLiked in with.
     */
    override fun setLiked(liked: Boolean) {
    }
}
