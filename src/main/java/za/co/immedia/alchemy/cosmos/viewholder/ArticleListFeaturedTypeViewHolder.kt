/*
 * Fills one featured news card from a single list item each time the recycler binds or rebinds
 * this holder. It sets the title and a white-tinted content-type icon, shows the video icon only
 * for a positive video count, and picks a category label by a fixed fallback order. It then loads
 * the first image or clears the thumbnail. Every branch sets the view state both ways, so a
 * recycled card never keeps the previous item's icon, label or picture.
 */
package za.co.immedia.alchemy.cosmos.viewholder

import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.GlideApp
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.cosmos.helper.CosmosWidgetHelper
import za.co.immedia.alchemy.databinding.CosmosFeaturedNewsCardItemBinding
import za.co.immedia.alchemy.remote.model.news.NewsGetAllResponse
import za.co.immedia.alchemy.utils.gone
import za.co.immedia.alchemy.utils.loadImage
import za.co.immedia.alchemy.utils.visible

class ArticleListFeaturedTypeViewHolder(
    val binding: CosmosFeaturedNewsCardItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(parentItem: NewsGetAllResponse.NewsGetAllResponseItem) {

        binding.tvNewsTitle.text = parentItem.title
        CosmosWidgetHelper.loadContentTypeImage(
            binding.ivLockIcon,
            parentItem.content_type,
            R.color.white
        )

        // A null count and a zero or negative count both hide the icon.
        if (parentItem.count_video != null) {
            if (parentItem.count_video > 0) {
                binding.ivVideoIcon.visible()
            } else {
                binding.ivVideoIcon.gone()
            }
        } else {
            binding.ivVideoIcon.gone()
        }

        // The subsection name wins, then the first entry of sections, then section; a present but
        // empty name counts as missing. For example, a subsection named "" with sections[0] named
        // "Sport" shows "Sport".
        if (parentItem.subsection != null && !parentItem.subsection?.name.isNullOrEmpty()) {
            binding.tvCategory.text = parentItem.subsection?.name
            binding.tvCategory.visible()
        } else if (!parentItem.sections.isNullOrEmpty() && !parentItem.sections?.get(0)?.name.isNullOrEmpty()) {
            binding.tvCategory.text = parentItem.sections?.get(0)?.name
            binding.tvCategory.visible()
        } else if (parentItem.section != null && !parentItem.section?.name.isNullOrEmpty()) {
            binding.tvCategory.text = parentItem.section?.name
            binding.tvCategory.visible()
        } else {
            // With no usable name from any of the three sources, the label is removed from the
            // layout rather than left blank.
            binding.tvCategory.gone()
        }

        if (!parentItem.images.isNullOrEmpty()) {
            loadImage(
                binding.ivNewsThumb,
                "https:" + parentItem.images?.get(0)?.filepath.toString()
            )
        } else {
            // Clearing through Glide cancels any request still pending for this reused view, so an
            // older item's image cannot land after the rebind.
            GlideApp.with(binding.ivNewsThumb.context).clear(binding.ivNewsThumb)
            binding.ivNewsThumb.setImageDrawable(null)
        }
    }
}
