/*
 * Binds a web-link or file item. with(model) fills the title, description, sponsored and premium
 * tags, timestamp, expandable description, like state, tag chips and download marker through the
 * base-class helpers, then picks an icon. Web items load a remote thumbnail, document MIME types
 * get their type's icon, and anything else gets the unknown-file icon. Like, options and header
 * clicks are wired by whoever creates the holder.
 */
package za.co.immedia.alchemy.mix.ui.holders

import android.view.View

import androidx.core.content.ContextCompat

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ListItemMixWebFileBinding
import za.co.immedia.alchemy.mix.utils.MixContentUtil
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.utils.DocumentFileType
import za.co.immedia.alchemy.utils.FileType
import za.co.immedia.alchemy.utils.FileTypeHelper

class MixWebFileViewHolder(private val binding: ListItemMixWebFileBinding) :
    MixViewHolder(binding) {

    private val context = binding.root.context

    override fun with(model: MixContentModel) {
        binding.headerTitleTextView.text = MixContentUtil.getTitle(context, model)
        binding.descriptionTextView.text = MixContentUtil.getDescription(context, model)
        binding.sponsoredTag.visibility = if (model.sponsored) View.VISIBLE else View.GONE
        binding.premiumTag.visibility = if (model.premium) View.VISIBLE else View.GONE

        setupIconImageView(model)

        setTimestamp(model, binding.timestampTextView)

        setupDescriptionReadMore(binding.descriptionTextView, binding.readMoreView, model)

        setLiked(binding.likeButton, model.liked)

        setTags(binding.tagContainer, MixContentUtil.getTags(model))

        setupDownloadIndicator(binding.downloadIndicator, model)
    }

    private fun setupIconImageView(model: MixContentModel) {
        // Only the exact contentType "Web" loads a remote thumbnail; every other item is matched
        // by MIME type.
        if ("Web" == model.contentType) {
            setThumbnail(binding.iconImageView, MixContentUtil.getThumbnailUrl(model))
        } else {
            val content = MixContentUtil.getContent(model)
            // A null content or mimeType falls through to the unknown-file icon, as does any MIME
            // type that FileTypeHelper does not class as a document.
            if (content?.mimeType != null && FileType.DOCUMENT == FileTypeHelper.getType(content.mimeType!!)) {
                val documentFileType = DocumentFileType.getType(content.mimeType!!)
                // When DocumentFileType has no entry for the MIME type, no drawable is set.
                documentFileType?.let {
                    binding.iconImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            it.icon
                        )
                    )
                }
            } else {
                binding.iconImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_file_unkown
                    )
                )
            }
        }
    }

    override fun showLikeButton(show: Boolean) {
        // INVISIBLE rather than GONE, so the row keeps the button's space and its layout does not
        // shift.
        binding.likeButton.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    override fun setLiked(liked: Boolean) {
        setLiked(binding.likeButton, liked)
    }

    override fun setOnClickOptionsListener(listener: View.OnClickListener) {
        binding.optionsButton.setOnClickListener(listener)
    }

    override fun setOnClickLikeListener(listener: View.OnClickListener) {
        binding.likeButton.setOnClickListener(listener)
    }

    fun setHeaderClickListener(listener: View.OnClickListener) {
        binding.header.setOnClickListener(listener)
    }
}
