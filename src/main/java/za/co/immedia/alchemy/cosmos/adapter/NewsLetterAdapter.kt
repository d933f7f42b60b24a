/*
 * Shows newsletter choices as checkbox rows backed by a caller-owned mutable list, where each
 * entry is a map of NewsLetter values keyed by string. Each row takes its label and checked state
 * from the map values and reports taps with the whole map and its index. addItems and clear change
 * that shared list and send range notifications that match the change.
 */
package za.co.immedia.alchemy.cosmos.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.databinding.NewsCategoryItemBinding
import za.co.immedia.alchemy.remote.model.news.NewsLetter

class NewsLetterAdapter(private val itemList: ArrayList<Map<String, NewsLetter>>, private val clickListener: (categoryList: Map<String, NewsLetter>, position: Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ArticleCategoryViewHolder(val binding: NewsCategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(parentItem: Map<String, NewsLetter>, position: Int, clickListener: (categoryList: Map<String, NewsLetter>, position: Int) -> Unit) {

            // The checkbox is overwritten for every key, so with several entries the last one in
            // the map's iteration order is what shows; an empty map leaves the recycled checkbox
            // as it was.
            for (item in parentItem.keys){
                binding.cbNewsCategory.text = parentItem.getValue(item).name
                binding.cbNewsCategory.isChecked = parentItem.getValue(item).preChecked
            }

            binding.cbNewsCategory.setOnClickListener {
                clickListener(parentItem, position)
            }

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ArticleCategoryViewHolder.
        val itemPosition = itemList[position]
        (holder as ArticleCategoryViewHolder).bind(itemPosition, position, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ArticleCategoryViewHolder(
            NewsCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
       return itemList.size
    }

    fun addItems(newList: ArrayList<Map<String, NewsLetter>>) {
        // The size is read before addAll so the insert starts at the old end: 3 rows plus 2 new
        // ones gives notifyItemRangeInserted(3, 2).
        val size: Int = itemList.size
        itemList.addAll(newList)
        notifyItemRangeInserted(size, newList.size)
    }

    fun clear() {
        // The count is captured before clearing, because after clear() the size is 0 and the
        // removed range would be empty.
        val size: Int = itemList.size
        itemList.clear()
        notifyItemRangeRemoved(0, size)
    }
}
