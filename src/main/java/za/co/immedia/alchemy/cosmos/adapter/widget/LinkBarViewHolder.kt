/*
 * Shows a widget's links as a horizontal list with dividers. Each bind builds it fresh: a new
 * layout manager, a new LinkBarItemViewHolder adapter and a new view pool. A tap forwards the
 * chosen link's link field to webClick and drops the position.
 */
package za.co.immedia.alchemy.cosmos.adapter.widget

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.databinding.NewsDetailWidgetLinkBarBinding
import za.co.immedia.alchemy.remote.model.news.NewsDetailResponse

class LinkBarViewHolder(val binding: NewsDetailWidgetLinkBarBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(parentItem: NewsDetailResponse.Widget, webClick: (url: String) -> Unit) {
        val context = binding.rvLinkBar.context
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        layoutManager.apply {
            // Asks for this many inner items to be prefetched when the row is about to appear. For
            // example, five links means all five are prepared.
            initialPrefetchItemCount = parentItem.data.links.size
        }
        val adapter =
            LinkBarItemViewHolder(parentItem.data.links as MutableList<NewsDetailResponse.Widget.Data.Link>, { it, _ ->
                webClick(it.link)
            })
        binding.rvLinkBar.apply {
            this.layoutManager = layoutManager
            // Only the first bind adds a divider, so a rebound holder keeps a single one.
            if (itemDecorationCount == 0) {
                addItemDecoration(DividerItemDecoration(context, layoutManager.orientation))
            }
            this.adapter = adapter
            // A separate pool per bind keeps these link rows out of any pool shared with other
            // lists.
            setRecycledViewPool(RecyclerView.RecycledViewPool())
        }
    }
}
