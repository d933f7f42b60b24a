/*
 * Binds a report row that is either an expanded detail row or a blank placeholder row. Only the
 * expanded-layout constructor stores a binding, so both setters require a holder built from
 * ListItemReportExpandedBinding; on a blank holder the !! in each one throws.
 */
package za.co.immedia.alchemy.viewholder.reports

import android.view.View

import za.co.immedia.alchemy.databinding.ListItemBlankBinding
import za.co.immedia.alchemy.databinding.ListItemReportExpandedBinding
import za.co.immedia.alchemy.models.reports.GlobalLabsReport
import za.co.immedia.alchemy.viewholder.BaseRecyclerViewHolder

class GlobalLabsReportExpandedViewHolder : BaseRecyclerViewHolder {

    private var binding: ListItemReportExpandedBinding? = null

    constructor(view: ListItemReportExpandedBinding) : super(view.root) {
        this.binding = view
    }

    // Blank row: no expanded report binding is kept
    constructor(view: ListItemBlankBinding) : super(view.root)

    fun setReportExpandedItem(report: GlobalLabsReport) {
        binding!!.textViewReportPriority.setText(report.priority)
        // The read flag is shown as the literal text YES or NO.
        if (report.isRead) binding!!.textViewReportRead.setText("YES") else binding!!.textViewReportRead.setText("NO")
    }

    fun setExpandedReportClickListener(listener: View.OnClickListener?) {
        binding!!.reportExpandedCell.setOnClickListener(listener)
        binding!!.chevronImageView.setOnClickListener(listener)
    }

}
