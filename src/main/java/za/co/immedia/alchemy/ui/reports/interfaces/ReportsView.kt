/*
 * Callbacks the recent reports screen offers its presenter: refresh and paging loaders, report
 * listing and patient search results, login and error prompts, and an empty state that also says
 * whether it comes from a search.
 */
package za.co.immedia.alchemy.ui.reports.interfaces

import java.util.ArrayList

import za.co.immedia.alchemy.models.reports.GlobalLabsReport
import za.co.immedia.alchemy.ui.base.interfaces.BaseFragmentView

interface ReportsView: BaseFragmentView {

    fun startRefreshLoader()
    fun stopRefreshLoader()
    fun startPagingLoader()
    fun stopPagingLoader()
    fun updateReportListingForPriority(reports: ArrayList<GlobalLabsReport>)
    fun showSearchPatientList(patientList : List<GlobalLabsReport>)
    fun showLoginRequired()
    fun showError(message: String)
    fun showEmptyView(isShow:Boolean, isSearch:Boolean)
}
