/*
 * Callbacks a report history screen offers: separate refresh and paging loaders, a history update
 * flagged as refresh or not, error dialog or message, login prompt, an empty-state toggle and PDF
 * display.
 */
package za.co.immedia.alchemy.ui.reports.interfaces

import retrofit.client.Response

import za.co.immedia.alchemy.models.reports.GlobalLabsReportsResponse
import za.co.immedia.alchemy.ui.base.interfaces.BaseView

interface ReportHistoryView: BaseView {

    fun startRefreshLoader()
    fun stopRefreshLoader()
    fun startPagingLoader()
    fun stopPagingLoader()
    fun updatePatientReportHistory(response: GlobalLabsReportsResponse, isRefresh: Boolean)
    fun showErrorDialog(message : String)
    fun showLoginRequired()
    fun showError(message: String)
    fun showEmptyView(isShow:Boolean)
    fun showPDF(response : Response, reportId : String, share : Boolean)

}
