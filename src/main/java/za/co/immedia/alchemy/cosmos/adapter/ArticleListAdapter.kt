/*
 * Shows a growing list of news items in a RecyclerView with three card layouts: featured, regular
 * and advert. getItemViewType picks the layout from the item's position and advert flag,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the holder back to
 * that class before binding. The adapter works on the caller's list directly, so changes should go
 * through addItems and clear so that RecyclerView hears of them.
 */
package za.co.immedia.alchemy.cosmos.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.cosmos.viewholder.ArticleListFeaturedTypeViewHolder
import za.co.immedia.alchemy.cosmos.viewholder.ArticleListRegularTypeViewHolder
import za.co.immedia.alchemy.databinding.CosmosFeaturedNewsCardItemBinding
import za.co.immedia.alchemy.databinding.CosmosNewsCardItemBinding
import za.co.immedia.alchemy.databinding.ItemAdmobNativeAdBinding
import za.co.immedia.alchemy.mix.ui.holders.MixAdvertViewHolder
import za.co.immedia.alchemy.remote.model.news.NewsGetAllResponse

class ArticleListAdapter(
    private val itemList: ArrayList<NewsGetAllResponse.NewsGetAllResponseItem>,
    private val clickListener: (NewsGetAllResponse.NewsGetAllResponseItem, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType: Int = getItemViewType(position)
        val item = itemList[position]
        when (viewType) {
            VIEW_TYPE_FEATURED -> {
                // These casts rely on onCreateViewHolder having built the holder from the same
                // getItemViewType result, so the two when blocks must keep the same cases.
                val viewHolder = holder as ArticleListFeaturedTypeViewHolder
                viewHolder.bind(item)
            }
            VIEW_TYPE_ADVERT -> {
                val viewHolder = holder as MixAdvertViewHolder
                viewHolder.with(item)
            }
            else -> {
                val viewHolder = holder as ArticleListRegularTypeViewHolder
                viewHolder.bind(item)
            }
        }
        // The listener is set again on every bind, so a recycled view reports the item it is now
        // showing, not the one it showed before.
        holder.itemView.setOnClickListener {
            clickListener(item,position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_FEATURED -> ArticleListFeaturedTypeViewHolder(
                CosmosFeaturedNewsCardItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            VIEW_TYPE_ADVERT -> MixAdvertViewHolder(
                ItemAdmobNativeAdBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            else -> ArticleListRegularTypeViewHolder(
                CosmosNewsCardItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }
    }

    override fun getItemCount(): Int = itemList.size

    override fun getItemViewType(position: Int): Int {
        // Position counts adverts too. For example, non-advert items at positions 0, 6 and 12 are
        // featured, an advert at position 6 stays an advert, and position 7 is regular.
        return if (position % 6 == 0 && !itemList[position].isAdvert) VIEW_TYPE_FEATURED
        else {
           if (itemList[position].isAdvert) VIEW_TYPE_ADVERT else VIEW_TYPE_REGULAR
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addItems(newList: ArrayList<NewsGetAllResponse.NewsGetAllResponseItem>) {
        // The old size is read before addAll so the notified range starts at the first new item.
        // For example, 10 existing items plus 5 new ones notifies positions 10 to 14, and an empty
        // newList notifies a count of 0.
        val insertIndex = itemList.size
        itemList.addAll(newList)
        notifyItemRangeInserted(insertIndex, newList.size)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        // The size is saved first because clear() resets it to 0, and the removal notice needs the
        // old count.
        val size = itemList.size
        itemList.clear()
        notifyItemRangeRemoved(0, size)
    }

    companion object {
        const val VIEW_TYPE_FEATURED = 1
        const val VIEW_TYPE_REGULAR = 2
        const val VIEW_TYPE_ADVERT = 3
    }
}
