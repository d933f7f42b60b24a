/*
 * Shows report tests as expandable groups, with group headers bound through TestGroupViewHolder
 * and results bound through TestResultsViewHolder. The expandable-list library maps flat positions
 * to a group and a child index before calling the bind methods. Every group passed in must be a
 * GlobalLabsTestGroup, because child binding casts to that type.
 */
package za.co.immedia.alchemy.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import za.co.immedia.alchemy.databinding.ListItemTestLayoutBinding
import za.co.immedia.alchemy.databinding.ListTestHeaderLayoutBinding
import za.co.immedia.alchemy.models.reports.GlobalLabsTestGroup
import za.co.immedia.alchemy.viewholder.reports.TestGroupViewHolder
import za.co.immedia.alchemy.viewholder.reports.TestResultsViewHolder

class ReportTestsAdapter(groups: List<ExpandableGroup<*>>?) : ExpandableRecyclerViewAdapter<TestGroupViewHolder, TestResultsViewHolder>(groups){

    override fun onCreateGroupViewHolder(viewGroup: ViewGroup, viewType: Int): TestGroupViewHolder {
        val binding = ListTestHeaderLayoutBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return TestGroupViewHolder(binding)
    }

    override fun onCreateChildViewHolder(viewGroup: ViewGroup, viewType: Int): TestResultsViewHolder {
        val binding = ListItemTestLayoutBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup , false)
        return TestResultsViewHolder(binding)
    }

    override fun onBindChildViewHolder(holder: TestResultsViewHolder, flatPosition: Int, group: ExpandableGroup<*>?, childIndex: Int) {
        // childIndex indexes the group's own items, and the item found there must not be null.
        val item = (group as GlobalLabsTestGroup).items[childIndex]
        holder.onBind(item!!)
    }

    override fun onBindGroupViewHolder(holder: TestGroupViewHolder, flatPosition: Int, group: ExpandableGroup<*>?) {
        // The header is given the group's current expanded state each time it is bound.
        val expanded = isGroupExpanded(group)
        holder.setTestGroupHeader(group!!, expanded)
    }

    /**
     * This override and toggleGroup only delegate to the library, so the library's behaviour is
     * unchanged.
     */
    override fun isGroupExpanded(group: ExpandableGroup<*>?): Boolean {
        return super.isGroupExpanded(group)
    }

    override fun toggleGroup(group: ExpandableGroup<*>?): Boolean {
        return super.toggleGroup(group)
    }
}
