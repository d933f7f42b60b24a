/*
 * Binds an on-demand audio row: title, artist, album year, optional summary, duration, play/pause
 * icon, thumbnail, premium badge and download marker. It then hands the holder to
 * MixDownloadUtil.checkIfDownloading, along with the feedId it was built with and the Podcast
 * telemetry origin. The caller wires the play/pause and options clicks. The like hooks are empty,
 * so likes never show on this row.
 */
package za.co.immedia.alchemy.mix.ui.holders

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ListItemOnDemandMixAudioBinding
import za.co.immedia.alchemy.mix.utils.MixContentUtil
import za.co.immedia.alchemy.mix.utils.MixDownloadUtil
import za.co.immedia.alchemy.models.TelemetryOrigin
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.utils.StringUtils
import za.co.immedia.alchemy.utils.loadImage
import za.co.immedia.alchemy.utils.ui.ColorFilterUtil

class OnDemandMixAudioViewHolder(
    private val binding: ListItemOnDemandMixAudioBinding,
    private val feedId: String
) :
    MixViewHolder(binding) {

    private val context = binding.root.context

    override fun with(model: MixContentModel) {
        binding.headerTitleTextView.text = MixContentUtil.getTitle(context, model)
        MixContentUtil.setArtist(model.artist, binding.tvArtist)
        binding.tvAlbumYear.text = MixContentUtil.getAlbumYear(model.albumnYear)

        if (MixContentUtil.getSummary(model).isEmpty()) {
            // Hidden here and set back to VISIBLE below, so a recycled view shows later items
            // that do have a summary.
            binding.tvAudioDownloadDescription.visibility = View.GONE
        } else {
            binding.tvAudioDownloadDescription.visibility = View.VISIBLE
            binding.tvAudioDownloadDescription.text = MixContentUtil.getSummary(model)
        }
        setTimestamp(model, binding.tvDuration)
        setupPlaybackButton(model)
        setupDownloadIndicator(binding.downloadIndicator, model)

        // Only the first content entry supplies the artwork; a null anywhere in the chain or an
        // empty content list passes null to loadImage.
        loadImage(binding.ivAudioThumb, model.meta?.content?.firstOrNull()?.image?.thumbnail)

        binding.premiumTag.setImageDrawable(MixContentUtil.setPremiumDrawable(context, model))
        // Called last, once every view is bound, passing this holder itself along with feedId.
        MixDownloadUtil.checkIfDownloading(
            model,
            this,
            feedId,
            TelemetryOrigin.Podcast
        )
    }

    private fun setupPlaybackButton(model: MixContentModel) {
        // The icon follows model.playing, so the button only switches between pause and play when
        // the row is rebound.
        val icon = if (model.playing) R.drawable.ic_expand_pause else R.drawable.ic_expand_play
        val drawable = ContextCompat.getDrawable(context, icon)
        // The drawable is tinted white before it is set on the button.
        ColorFilterUtil.setColorFilter(drawable, Color.WHITE)
        binding.playPauseButton.setImageDrawable(drawable)
    }

    override fun setTimestamp(model: MixContentModel, textView: TextView) {
        // The base method's date text is overwritten right after, so the view ends up showing the
        // duration passed through StringUtils.spannableString.
        super.setTimestamp(model, textView)
        val duration = MixContentUtil.getDuration(model)
        textView.text = StringUtils.spannableString(duration)
    }

    override fun setOnClickOptionsListener(listener: View.OnClickListener) {
        binding.optionsButton.setOnClickListener(listener)
    }

    fun setOnClickPlayPauseButton(listener: View.OnClickListener) {
        binding.playPauseButton.setOnClickListener(listener)
    }

    /**
     * Likes are not shown on audio rows, and these empty overrides keep the base hooks inert.
     */
    override fun setLiked(liked: Boolean) {
        // NO-OP
    }

    override fun setOnClickLikeListener(listener: View.OnClickListener) {
        // NO-OP
    }

    override fun showLikeButton(show: Boolean) {
        // NO-OP
    }
}
