/*
 * A RecyclerView adapter over a fixed list of links. Each row shows the link's text, and tapping a
 * row calls the listener with that link and its adapter position.
 */
package za.co.immedia.alchemy.cosmos.adapter.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import za.co.immedia.alchemy.databinding.NewsDetailWidgetLinkBarItemBinding
import za.co.immedia.alchemy.remote.model.news.NewsDetailResponse.Widget

class LinkBarItemViewHolder(
    val data: List<Widget.Data.Link>,
    private val mListener: (Widget.Data.Link, Int) -> Unit
) :
    RecyclerView.Adapter<ViewHolder?>() {

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = NewsDetailWidgetLinkBarItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewTypeChildItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This local data shadows the list property and holds only this row's link. The click
        // listener is set again on every bind, so a recycled row reports its current link and
        // position.
        val data = data[position]
        (holder as ViewTypeChildItemViewHolder).bind(data)
        holder.itemView.setOnClickListener {
            mListener(data, position)
        }
    }

    /**
     * A row holder that sets only the link's text. Click handling is wired by the adapter in
     * onBindViewHolder.
     */
    inner class ViewTypeChildItemViewHolder(val binding: NewsDetailWidgetLinkBarItemBinding) :
        ViewHolder(binding.root) {

        fun bind(childSegment: Widget.Data.Link) {
            binding.tvLinkBar.text = childSegment.text
        }
    }
}
