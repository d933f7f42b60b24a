/*
 * Header row for an expandable group of tests, built on the expandable RecyclerView library's
 * GroupViewHolder. setTestGroupHeader writes the group title and a chevron matching the given
 * expanded state; the library's expand and collapse callbacks then swap the chevron as the group
 * toggles. Every chevron is tinted with one colour resolved when the holder is constructed.
 */
package za.co.immedia.alchemy.viewholder.reports

import android.graphics.PorterDuff

import androidx.core.content.ContextCompat

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ListTestHeaderLayoutBinding

class TestGroupViewHolder(private val binding: ListTestHeaderLayoutBinding) :
    GroupViewHolder(binding.root) {


    private val mArrowColor: Int =
        ContextCompat.getColor(binding.root.context, R.color.colorTestArrow)

    fun setTestGroupHeader(groupHeader: ExpandableGroup<*>, isExpanded: Boolean) {
        binding.reportHistoryHeaderTextView.text = ""
        val title = groupHeader.title
        binding.reportHistoryHeaderTextView.text = title

        // A collapsed group shows a down chevron and an expanded one an up chevron; SRC_ATOP tints
        // the drawable's shape with mArrowColor, and the chevron is placed at the end of the text.
        val arrow = if (!isExpanded) ContextCompat.getDrawable(
            itemView.context,
            R.drawable.ic_chevron_down
        ) else ContextCompat.getDrawable(itemView.context, R.drawable.ic_chevron_up)
        arrow!!.setColorFilter(mArrowColor, PorterDuff.Mode.SRC_ATOP)
        binding.reportHistoryHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            arrow,
            null
        )
    }

    override fun expand() {
        var arrow =  ContextCompat.getDrawable(itemView.context, R.drawable.ic_chevron_up)
        arrow!!.setColorFilter(mArrowColor, PorterDuff.Mode.SRC_ATOP)
        binding.reportHistoryHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null)
    }

    override fun collapse() {
        var arrow =  ContextCompat.getDrawable(itemView.context, R.drawable.ic_chevron_down)
        arrow!!.setColorFilter(mArrowColor, PorterDuff.Mode.SRC_ATOP)
        binding.reportHistoryHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null)
    }
}
