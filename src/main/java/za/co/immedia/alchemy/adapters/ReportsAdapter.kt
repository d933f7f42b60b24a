/*
 * Shows lab reports in one of two row layouts, chosen for the whole list rather than for each row.
 * setReportsAdapterInteractor sets both the click callback and whether rows use the expanded
 * layout. getItemViewType returns an enum ordinal, onCreateViewHolder maps it back to a holder
 * type, and onBindViewHolder casts the holder to match. setReports appends to the list once it has
 * items, clearReports empties it in place, and each click reports the item and whether the list
 * came from a search.
 */
package za.co.immedia.alchemy.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.databinding.ListItemBlankBinding
import za.co.immedia.alchemy.databinding.ListItemReportExpandedBinding
import za.co.immedia.alchemy.databinding.ListItemReportsItemBinding
import za.co.immedia.alchemy.models.reports.GlobalLabsReport
import za.co.immedia.alchemy.viewholder.reports.GlobalLabsReportExpandedViewHolder
import za.co.immedia.alchemy.viewholder.reports.GlobalLabsReportViewHolder
import za.co.immedia.android.analytics.AnalyticsTracker

class ReportsAdapter(var mAnalyticsTracker: AnalyticsTracker) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When this list is empty, setReports adopts the caller's list itself. Later appends and
     * clears then change that same list object.
     */
    private var mReports: MutableList<GlobalLabsReport>? = null
    private var mIsFromSearch = false
    private var mIsReportExpanded = false

    private var mReportsAdapterInteractor: ReportsAdapterInteractor? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type is an ordinal, so values()[viewType] recovers the enum. The remaining
        // case, BLANK, inflates the blank layout.
        return when (ReportItemType.values()[viewType]) {
            ReportItemType.NORMAL -> GlobalLabsReportViewHolder(ListItemReportsItemBinding.inflate(inflater, parent, false))
            ReportItemType.EXPANDED -> GlobalLabsReportExpandedViewHolder(ListItemReportExpandedBinding.inflate(inflater, parent, false))
            else -> GlobalLabsReportExpandedViewHolder(ListItemBlankBinding.inflate(inflater, parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // setReportsAdapterInteractor does not notify the adapter. Rows already shown therefore
        // keep their old type until the data is refreshed.
        return if (!mIsReportExpanded) ReportItemType.NORMAL.ordinal else ReportItemType.EXPANDED.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            // The type is recomputed here, and it matches the holder created for it, so the cast
            // below holds.
            if (getItemViewType(position) == ReportItemType.NORMAL.ordinal) {
                val mReport = mReports!![position]
                val patientViewholder = holder as GlobalLabsReportViewHolder
                patientViewholder.setPatientReportItem(mReport)
                // The listener captures this report but reads mIsFromSearch when the click
                // happens, so a later setIsFromSearch call affects rows already bound.
                patientViewholder.setPatientReportClickListener(View.OnClickListener { mReportsAdapterInteractor!!.onItemSelected(mReport, mIsFromSearch) })
            } else {
                val mReport = mReports!![position]
                val expandedViewholder = holder as GlobalLabsReportExpandedViewHolder
                expandedViewholder.setReportExpandedItem(mReport)
                expandedViewholder.setExpandedReportClickListener(View.OnClickListener { mReportsAdapterInteractor!!.onItemSelected(mReport, mIsFromSearch) })
            }
    }

    override fun getItemCount(): Int {
        return if (mReports==null){
            0
        }
        else{
            mReports!!.size
        }

    }

    /**
     * An empty list takes the incoming one as it is; otherwise the new reports are appended. For
     * example, 10 reports followed by another 10 give 20 rows.
     */
    fun setReports(reports: MutableList<GlobalLabsReport>) {
        if (mReports == null) {
            mReports = ArrayList()
        }

        if(mReports!!.size<1){
            mReports = reports
        }
        else{
            mReports!!.addAll(reports)
        }
        notifyDataSetChanged()
    }

    fun setIsFromSearch(isFromSearch: Boolean) {
        mIsFromSearch = isFromSearch
    }

    /**
     * The list is emptied in place, which also empties any list that setReports adopted from a
     * caller.
     */
    fun clearReports() {
        if (mReports != null) mReports!!.clear()
        notifyDataSetChanged()
    }

    fun setReportsAdapterInteractor(reportsAdapterInteractor: ReportsAdapterInteractor?, isReportExpanded: Boolean) {
        mReportsAdapterInteractor = reportsAdapterInteractor
        mIsReportExpanded = isReportExpanded
    }

    /**
     * Returns the live list rather than a copy, so changes made by the adapter show through it.
     */
    fun getReports(): List<GlobalLabsReport>? {
        return mReports
    }

    /**
     * The constant order defines the view-type numbers, so reordering the constants changes which
     * holder each type creates.
     */
    private enum class ReportItemType {
        NORMAL, EXPANDED, BLANK
    }

    interface ReportsAdapterInteractor {
        fun onItemSelected(report: GlobalLabsReport, isFromSearch: Boolean)
    }
}
