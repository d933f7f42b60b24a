/*
 * Displays news categories as rows whose checked state comes from each item's select flag. A tap
 * passes the item and its row position to the caller's click listener. The adapter keeps the
 * caller's ArrayList itself, so addItems and clear change that list in place and then report the
 * affected positions to RecyclerView.
 */
package za.co.immedia.alchemy.cosmos.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.databinding.NewsCategoryItemBinding
import za.co.immedia.alchemy.remote.model.news.NewsSectionResponse

class ArticleCategoryAdapter(
    private val itemList: ArrayList<NewsSectionResponse.NewsSectionResponseSubList.NewsSectionResponseSubListItem>,
    private val clickListener: (NewsSectionResponse.NewsSectionResponseSubList.NewsSectionResponseSubListItem, position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions come from RecyclerView and stay below getItemCount, which is the size of this
        // same list.
        val parent = itemList[position]
       (holder as ArticleCategoryViewHolder).bind(
            parentItem = parent, position, clickListener
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = NewsCategoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ArticleCategoryViewHolder(binding)
    }

    override fun getItemCount() = itemList.size

    fun addItems(newList: ArrayList<NewsSectionResponse.NewsSectionResponseSubList.NewsSectionResponseSubListItem>) {
        val lastPosition = this.itemList.size
        this.itemList.addAll(newList)
        // The appended rows are reported as inserted where the list used to end; with 3 old and
        // 2 new items this reports positions 3 and 4.
        notifyItemRangeInserted(lastPosition, newList.size)
    }

    fun clear() {
        // The size is read before clearing so the removal covers every former row; clearing 5
        // items reports positions 0 to 4.
        val lastPosition = this.itemList.size
        this.itemList.clear()
        notifyItemRangeRemoved(0, lastPosition)
    }

    class ArticleCategoryViewHolder(val binding: NewsCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            parentItem: NewsSectionResponse.NewsSectionResponseSubList.NewsSectionResponseSubListItem,
            position: Int,
            clickListener: (NewsSectionResponse.NewsSectionResponseSubList.NewsSectionResponseSubListItem, position: Int) -> Unit
        ) {
            // A new listener is set on every bind, so a recycled row reports only the item and
            // position it was last bound to.
            binding.cbNewsCategory.run {
                text = parentItem.name
                isChecked = parentItem.select
                setOnClickListener {
                    clickListener(parentItem, position)
                }
            }
        }
    }
}
