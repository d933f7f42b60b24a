/*
 * Feeds a paged gallery with image entries, each showing a picture plus an optional title,
 * description and author. setItem replaces the whole backing list and redraws every page.
 * onBindViewHolder reads from that same list both to fill a page and, when the page is tapped, to
 * pass the image and its index to the itemClick callback supplied by the owner.
 */
package za.co.immedia.alchemy.cosmos.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.databinding.NewsDetailWidgetGalleryItemBinding
import za.co.immedia.alchemy.remote.model.news.NewsGetAllResponse
import za.co.immedia.alchemy.utils.gone
import za.co.immedia.alchemy.utils.loadImage
import za.co.immedia.alchemy.utils.visible

class NewsItemGalleryAdapter(private val itemClick: (image: NewsGetAllResponse.NewsGetAllResponseItem.Image, position: Int) -> Unit) : RecyclerView.Adapter<NewsItemGalleryAdapter.HomeOffersViewHolder>() {

    private var list: List<NewsGetAllResponse.NewsGetAllResponseItem.Image> = emptyList()

    class HomeOffersViewHolder(private val binding: NewsDetailWidgetGalleryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(introImageModel: NewsGetAllResponse.NewsGetAllResponseItem.Image) {
            binding.ivHomeViewPager.loadImage("https:${introImageModel.filepath}")
            val title = introImageModel.title
            // Each optional text field is switched both ways because holders are recycled and may
            // still carry the state of a previous image; null and empty strings are treated alike.
            if (title.isNullOrEmpty()){
                binding.tvTitle.gone()
            }else{
                binding.tvTitle.visible()
                binding.tvTitle.text = title
            }
            val description = introImageModel.description
            if (description.isNullOrEmpty()){
                binding.tvDescription.gone()
            }else{
                binding.tvDescription.visible()
                binding.tvDescription.text = description
            }
            val author = introImageModel.author
            if (author.isNullOrEmpty()){
                binding.tvAuthorName.gone()
            }else{
                binding.tvAuthorName.visible()
                binding.tvAuthorName.text = author
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeOffersViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = NewsDetailWidgetGalleryItemBinding.inflate(inflater, parent, false)
        return HomeOffersViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HomeOffersViewHolder, position: Int) {
        // The listener captures this bind's position and looks the image up in list only when
        // tapped, so it reads whatever list holds at click time.
        holder.itemView.setOnClickListener {
            itemClick.invoke(list[position], position)
        }
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size

    /**
     * Stores the given list reference without copying it and notifies a full data change, so every
     * visible page is rebound.
     */
    fun setItem(list: List<NewsGetAllResponse.NewsGetAllResponseItem.Image>) {
        this.list = list
        notifyDataSetChanged()
    }
}
