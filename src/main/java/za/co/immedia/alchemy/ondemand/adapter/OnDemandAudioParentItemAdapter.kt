/*
 * Shows on-demand audio segments as rows, each with a title, a view-all button and a horizontal
 * child list driven by AudioChildAdapter. Each bind builds a new child layout manager and adapter,
 * so a recycled row only shows its current segment. Child taps reach childClickListener with the
 * child, its parent segment and the child's position.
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

class OnDemandAudioParentItemAdapter
	(
	private val itemList: List<MixFeedMenuModel.Segment>,
	private val childClickListener: (MixFeedMenuModel.Segment.ChildSegment, MixFeedMenuModel.Segment, Int) -> Unit,
	private val viewAllClickListener: (MixFeedMenuModel.Segment.ChildSegment, MixFeedMenuModel.Segment, Int) -> Unit)

	: RecyclerView.Adapter<OnDemandAudioParentItemAdapter.ParentViewHolder>() {

	// One pool serves every row's child RecyclerView, so child item views scrolled out of one row
	// can be reused by another.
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

		// Asks the child list to prefetch all of its items, not just the default count.
		childLayoutManager.initialPrefetchItemCount = parentItem.childSegments.size
		// create an instance of the ChildItemAdapter
		val childItemAdapter = AudioChildAdapter(parentItem.childSegments as MutableList<MixFeedMenuModel.Segment.ChildSegment>, parentItem) { content, pos, -> childClickListener(content, parentItem, pos) }

		// Example: id "12" with 9 children shows the button; id "12" with 8 children, or id "05"
		// with 20, hides it.
		if(!parentItem.id.startsWith("0") && parentItem.childSegments.size > 8) {
			parentViewHolder.tvViewAll.visible()
		} else {
			parentViewHolder.tvViewAll.gone()
		}

		// A gone button takes no taps, so this only runs with more than 8 children, and index 0
		// always exists.
		parentViewHolder.tvViewAll.setOnClickListener {
			viewAllClickListener(parentItem.childSegments[0], parentItem, 0)
		}

		// Set the layout manager and adapter to the child RecyclerView
		parentViewHolder.childRecyclerView.layoutManager = childLayoutManager
		parentViewHolder.childRecyclerView.adapter = childItemAdapter
		parentViewHolder.childRecyclerView.setRecycledViewPool(viewPool)
	}

	override fun getItemCount(): Int {
		return itemList.size
	}

	class ParentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val parentItemTitle: TextView = itemView.findViewById(R.id.parent_item_title)
		val tvViewAll : Button = itemView.findViewById(R.id.tv_view_all)
		val childRecyclerView: RecyclerView = itemView.findViewById(R.id.child_recyclerview)
	}
}
