/*
 * Shows on-demand video segments as rows, each with a title, a view-all button and a horizontal
 * child list driven by VideoChildAdapter. Each bind builds a new child layout manager and adapter,
 * so a recycled row only shows its current segment. Child taps reach childClickListener with the
 * child and its parent segment, with no position.
 */
package za.co.immedia.alchemy.ondemand.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.ondemand.pojo.MixFeedMenuModel
import za.co.immedia.alchemy.utils.gone
import za.co.immedia.alchemy.utils.visible

class OnDemandVideoParentItemAdapter
	(
	private val itemList: List<MixFeedMenuModel.Segment>,
	private val childClickListener: (MixFeedMenuModel.Segment.ChildSegment, MixFeedMenuModel.Segment) -> Unit,
	private val viewAllClickListener: (MixFeedMenuModel.Segment) -> Unit)

	: RecyclerView.Adapter<OnDemandVideoParentItemAdapter.ParentViewHolder>() {

// Every row's child RecyclerView shares this pool, so child item views are reused across rows.
private val viewPool = RecyclerView.RecycledViewPool()

	override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ParentViewHolder {
		val view = LayoutInflater.from(viewGroup.context)
			.inflate(R.layout.on_demand_parent_item, viewGroup, false)
		return ParentViewHolder(view)
	}

	override fun onBindViewHolder(parentViewHolder: ParentViewHolder, position: Int) {
		val parentItem = itemList[position]
		parentViewHolder.parentItemTitle.text = parentItem.title
		val childLayoutManager = LinearLayoutManager(
			parentViewHolder.childRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
		childLayoutManager.initialPrefetchItemCount = parentItem.childSegments.size

		// create an instance of the ChildItemAdapter
		val childItemAdapter = VideoChildAdapter(parentItem.childSegments as MutableList<MixFeedMenuModel.Segment.ChildSegment>) { content, -> childClickListener(content, parentItem) }

		// Unlike the audio rows, the child count is not checked here. An id of "3" shows the
		// button even with one child, and "0" or "07" hides it.
		if(!parentItem.id.startsWith("0")) {
			parentViewHolder.tvViewAll.visible()
		} else {
			parentViewHolder.tvViewAll.gone()
		}

		// Set on every bind, so a recycled row replaces the listener from its previous segment.
		// The callback gets the whole segment, not a child.
		parentViewHolder.tvViewAll.setOnClickListener {
			viewAllClickListener(parentItem)
		}

		// Set the layout manager and adapter to the child RecyclerView
		parentViewHolder.childRecyclerView.layoutManager = childLayoutManager
		parentViewHolder.childRecyclerView.adapter = childItemAdapter
		parentViewHolder.childRecyclerView.setRecycledViewPool(viewPool)
	}

	override fun getItemCount(): Int {
		return itemList.size
	}

	// Looks up the title, button and child list once per inflated row, so binds do no view
	// searches.
	class ParentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val parentItemTitle: TextView = itemView.findViewById(R.id.parent_item_title)
		val tvViewAll : Button = itemView.findViewById(R.id.tv_view_all)
		val childRecyclerView: RecyclerView = itemView.findViewById(R.id.child_recyclerview)
	}
}
