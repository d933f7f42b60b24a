/*
 * Binds a gallery widget from a news detail response into a ViewPager2 that is driven by
 * NewsItemGalleryAdapter and framed by previous and next arrows. A page-change callback keeps the
 * arrows in step with the current page. The arrow click handlers move one page at a time within
 * the bounds of the image list. A tap on a page hands galleryImageClick the full image list and
 * the tapped index, not the single image.
 */
package za.co.immedia.alchemy.cosmos.adapter.widget

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import za.co.immedia.alchemy.cosmos.adapter.NewsItemGalleryAdapter
import za.co.immedia.alchemy.databinding.NewsDetailWidgetGalleryBinding
import za.co.immedia.alchemy.remote.model.news.NewsDetailResponse
import za.co.immedia.alchemy.remote.model.news.NewsGetAllResponse
import za.co.immedia.alchemy.utils.gone
import za.co.immedia.alchemy.utils.visible

class GalleryViewHolder(val binding: NewsDetailWidgetGalleryBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(parentItem: NewsDetailResponse.Widget, galleryImageClick: (image: List<NewsGetAllResponse.NewsGetAllResponseItem.Image>?, position: Int) -> Unit) {
        // The tapped image argument is ignored; the caller receives the whole data.images list
        // plus the index.
        val galleryItemAdapter = NewsItemGalleryAdapter { _: NewsGetAllResponse.NewsGetAllResponseItem.Image, position: Int ->
            galleryImageClick.invoke(parentItem.data.images, position)
        }
        // Requires data.images to be non-null, because a null list throws here before the pager is
        // set up.
        galleryItemAdapter.setItem(parentItem.data.images!!)
        binding.vpWidgetGallery.adapter = galleryItemAdapter

        binding.vpWidgetGallery.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // On page 0 only the next arrow shows, on the last index only the previous arrow
                // shows, and otherwise both show; with 4 images, currentItem 3 hides the next
                // arrow. A one-image gallery takes the first branch, so its next arrow stays
                // visible.
                if (position == 0) {
                    binding.ivPrev.gone()
                    binding.ivNext.visible()
                } else {
                    if (binding.vpWidgetGallery.currentItem  == parentItem.data.images!!.size -1) {
                        binding.ivNext.gone()
                        binding.ivPrev.visible()
                    } else {
                        binding.ivNext.visible()
                        binding.ivPrev.visible()
                    }
                }
            }
        })

        binding.ivPrev.setOnClickListener {
            // Both arrow handlers check bounds, which keeps the index within 0..size-1, so taps at
            // either end do nothing.
            if (binding.vpWidgetGallery.currentItem != 0) {
                binding.vpWidgetGallery.currentItem = binding.vpWidgetGallery.currentItem - 1
            }
        }

        binding.ivNext.setOnClickListener {
            if (binding.vpWidgetGallery.currentItem != parentItem.data.images!!.size-1) {
                binding.vpWidgetGallery.currentItem = binding.vpWidgetGallery.currentItem + 1
            }
        }
    }
}
