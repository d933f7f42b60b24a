/*
 * Lists patient report history rows in a RecyclerView, binding each report together with the lab
 * number that was clicked. A row click forwards the whole list and the row's position to a
 * PatientHistoryInteractor. Rows come from the secondary constructor's response or from
 * setHistoryItems, and clearReportHistory empties them. The interactor must be set through
 * setHistoryAdapterInteractor before any row is clicked, because the click handler dereferences it
 * with !!.
 */
package za.co.immedia.alchemy.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.io.IOException
import retrofit.client.Response
import za.co.immedia.alchemy.databinding.ReportHistoryViewHolderBinding
import za.co.immedia.alchemy.models.reports.GlobalLabsReport
import za.co.immedia.alchemy.models.reports.GlobalLabsReportsResponse
import za.co.immedia.alchemy.viewholder.reports.PatientHistoryViewHolder

class PatientHistoryAdapter() : RecyclerView.Adapter<PatientHistoryViewHolder>() {
    private var mReportHistoryList: List<GlobalLabsReport>? = null
    private var mReportResponse: GlobalLabsReportsResponse? = null
    private var mLabNumberClicked: String? = null
    private var mPatientHistoryInteractor: PatientHistoryInteractor? = null

    /**
     * Counts and binding both read mReportHistoryList, which starts from the response's
     * requests.
     */
    constructor(reportHistoryList: GlobalLabsReportsResponse, labNumber: String?) : this() {
        mReportResponse = reportHistoryList
        mReportHistoryList = reportHistoryList.requests
        mLabNumberClicked = labNumber
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatientHistoryViewHolder {
        val binding = ReportHistoryViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PatientHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PatientHistoryViewHolder, position: Int) {
        // When the list is null, getItemCount returns 0, so this binding is reached only when a
        // list exists.
        holder.setHistoryReportItem(mReportHistoryList!!.get(position), mLabNumberClicked)
        holder.setReportHistoryClickListener {
            // The position is captured at bind time, and the receiver gets the whole list rather
            // than a single report.
            mPatientHistoryInteractor!!.onHistoryReportClicked(
                mReportHistoryList, position)
        }
    }

    override fun getItemCount(): Int {
        return if (mReportHistoryList==null){
            0
        }
        else{
            mReportHistoryList!!.size
        }
    }

    fun setHistoryAdapterInteractor(historyInteractor: PatientHistoryInteractor?) {
        mPatientHistoryInteractor = historyInteractor
    }

    /**
     * Incoming items replace the list only while it is empty. For example, with 3 rows shown,
     * passing 5 new items leaves the 3 in place, so clearReportHistory must be called first.
     */
    fun setHistoryItems(historyReportList: List<GlobalLabsReport>) {
        if (mReportHistoryList == null) {
            mReportHistoryList = ArrayList()
        }
        if (mReportHistoryList!!.isEmpty()) {
            mReportHistoryList = historyReportList
        }
        notifyDataSetChanged()
    }

    fun clearReportHistory() {
        // A null list stays null and a non-null list is swapped for an empty one, so either way
        // the count drops to 0.
        if (mReportHistoryList != null) mReportHistoryList = ArrayList()
        notifyDataSetChanged()
    }

    interface PatientHistoryInteractor {
        fun onHistoryReportClicked(globalLabsReport: List<GlobalLabsReport>?, position: Int)

        @Throws(IOException::class) fun showPDF(response: Response, reportId: String, share: Boolean)
    }
}
