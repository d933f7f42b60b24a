/*
 * Binds a news item's title, description, timestamp and an icon chosen from its content type and
 * MIME type. For "Web" content the icon is a remote thumbnail; otherwise a document icon or a
 * generic unknown-file icon is used. The whole root view can take a click listener, and the like
 * listener is ignored.
 */
package za.co.immedia.alchemy.mix.ui.holders

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ListItemMixNewsBinding
import za.co.immedia.alchemy.mix.utils.MixContentUtil
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.utils.DocumentFileType
import za.co.immedia.alchemy.utils.FileType
import za.co.immedia.alchemy.utils.FileTypeHelper

class MixNewsViewHolder(private val binding: ListItemMixNewsBinding) : MixViewHolder(binding) {
    private val context: Context = binding.root.context

    override fun with(model: MixContentModel) {
        binding.headerTitleTextView.text = MixContentUtil.getTitle(context, model)
        binding.descriptionTextView.text = MixContentUtil.getDescription(context, model)
        setupIconImageView(model)
        setTimestamp(model, binding.timestampTextView)
    }

    /**
     * The branch order decides the icon: "Web" gets a thumbnail, a document MIME type gets that
     * document type's icon, and a missing or non-document MIME type gets the unknown-file icon.
     */
    private fun setupIconImageView(model: MixContentModel) {
        if ("Web" == model.contentType) {
            setThumbnail(binding.iconImageView, MixContentUtil.getThumbnailUrl(model))
        } else {
            val content = MixContentUtil.getContent(model)
            if (content?.mimeType != null && FileType.DOCUMENT == FileTypeHelper.getType(
                    content.mimeType!!)
            ) {
                val documentFileType = DocumentFileType.getType(content.mimeType!!)
                // When the document type is not recognised, the image view is left as it was.
                if (documentFileType != null) {
                    binding.iconImageView.setImageDrawable(ContextCompat.getDrawable(context,
                        documentFileType.icon))
                }
            } else {
                binding.iconImageView.setImageDrawable(ContextCompat.getDrawable(context,
                    R.drawable.ic_file_unkown))
            }
        }
    }

    override fun setOnClickOptionsListener(listener: View.OnClickListener) {
        binding.optionsButton.setOnClickListener(listener)
    }

    fun setHeaderClickListener(listener: View.OnClickListener) {
        binding.rootMixNews.setOnClickListener(listener)
    }

    /**
     * Ignores the listener, since this item binds no like view.
     */
    override fun setOnClickLikeListener(listener: View.OnClickListener) {
    }
}
