/*
 * Fills one regular news card from a list item, following the same steps as the featured card but
 * with a grey-tinted content-type icon and an extra sponsored label. Where no category name is
 * found, the category view stays in the layout with empty text instead of being hidden. Each
 * visibility and image branch resets both states, because the recycler reuses this holder for
 * different items.
 */
package za.co.immedia.alchemy.cosmos.viewholder

import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.GlideApp
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.cosmos.helper.CosmosWidgetHelper
import za.co.immedia.alchemy.databinding.CosmosNewsCardItemBinding
import za.co.immedia.alchemy.remote.model.news.NewsGetAllResponse
import za.co.immedia.alchemy.utils.gone
import za.co.immedia.alchemy.utils.loadImage
import za.co.immedia.alchemy.utils.visible

class ArticleListRegularTypeViewHolder(
    val binding: CosmosNewsCardItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(parentItem: NewsGetAllResponse.NewsGetAllResponseItem) {

        binding.tvNewsTitle.text = parentItem.title
        CosmosWidgetHelper.loadContentTypeImage(
            binding.ivLockIcon,
            parentItem.content_type,
            R.color.text_color_grey
        )

        // The fallback order is subsection, then the first entry of sections, then section; an
        // empty name is skipped. So an item with only section named "News" shows "News".
        if (parentItem.subsection != null && !parentItem.subsection?.name.isNullOrEmpty()) {
            binding.tvCategory.text = parentItem.subsection?.name
        } else if (!parentItem.sections.isNullOrEmpty() && !parentItem.sections?.get(0)?.name.isNullOrEmpty()) {
            binding.tvCategory.text = parentItem.sections?.get(0)?.name
        } else if (parentItem.section != null && !parentItem.section?.name.isNullOrEmpty()) {
            binding.tvCategory.text = parentItem.section?.name
        } else {
            // Empty text keeps the view's space, unlike the featured card, which hides it.
            binding.tvCategory.text = ""
        }

        // Only the presence of a sponsor object matters here; none of its fields are read.
        if (parentItem.sponsor != null) {
            binding.tvSponsored.visible()
        } else {
            binding.tvSponsored.gone()
        }

        // The icon appears only when the count is above zero; null and zero both hide it.
        if (parentItem.count_video != null) {
            if (parentItem.count_video > 0) {
                binding.ivVideoIcon.visible()
            } else {
                binding.ivVideoIcon.gone()
            }
        } else {
            binding.ivVideoIcon.gone()
        }

        if (!parentItem.images.isNullOrEmpty()) {
            loadImage(
                binding.ivNewsThumb,
                "https:" + parentItem.images?.get(0)?.filepath.toString()
            )
        } else {
            // Cancelling the pending Glide load first stops an earlier item's image from arriving
            // late; the null drawable then empties the view.
            GlideApp.with(binding.ivNewsThumb.context).clear(binding.ivNewsThumb)
            binding.ivNewsThumb.setImageDrawable(null)
        }
    }
}
