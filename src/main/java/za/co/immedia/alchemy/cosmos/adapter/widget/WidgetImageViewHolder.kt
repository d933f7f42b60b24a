/*
 * Binds one image widget in a news detail list: it loads the picture from its filepath, reports
 * taps with the full URL, and sets up a collapsible info panel for the image's description and
 * author. Once the panel has any text, the toggle icon and the panel swap visibility on each tap,
 * so exactly one of them shows at a time.
 */
package za.co.immedia.alchemy.cosmos.adapter.widget

import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.databinding.NewsDetailWidgetImageBinding
import za.co.immedia.alchemy.remote.model.news.NewsDetailResponse
import za.co.immedia.alchemy.utils.gone
import za.co.immedia.alchemy.utils.loadImage
import za.co.immedia.alchemy.utils.visible

class WidgetImageViewHolder(val binding: NewsDetailWidgetImageBinding) :
    RecyclerView.ViewHolder(
        binding.root
    ) {
    fun bind(parentItem: NewsDetailResponse.Widget, imageClick: (String) -> Unit) {
        binding.ivNewsThumb.loadImage("https:" + parentItem.data.image.filepath)
        binding.ivNewsThumb.setOnClickListener {
            imageClick("https:" + parentItem.data.image.filepath)
        }
        // Nothing to show in the info panel, so hide its toggle and skip the rest
        if (parentItem.data.image.description.isNullOrEmpty() && parentItem.data.image.author.isNullOrEmpty()) {
            binding.ivDescription.gone()
            binding.clImageInfo.gone()
            return
        }
        binding.ivDescription.visible()
        // The panel starts collapsed on every bind, because a recycled holder may have been left
        // open by an earlier item.
        binding.clImageInfo.gone()

        // Each line is hidden when its field is empty, so an image with a description but no
        // author shows only the description line.
        if (parentItem.data.image.description.isNullOrEmpty() == false) {
            binding.tvNewsImageDesc.text = parentItem.data.image.description
            binding.tvNewsImageDesc.visible()
        } else {
            binding.tvNewsImageDesc.gone()
        }

        if (parentItem.data.image.author.isNullOrEmpty() == false) {
            binding.tvNewsImageSourceName.text = parentItem.data.image.author
            binding.tvNewsImageSourceName.visible()
        } else {
            binding.tvNewsImageSourceName.gone()
        }

        binding.ivDescription.setOnClickListener {
            binding.clImageInfo.visible()
            binding.ivDescription.gone()
        }

        binding.ivDescriptionClose.setOnClickListener {
            binding.clImageInfo.gone()
            binding.ivDescription.visible()
        }
    }
}
