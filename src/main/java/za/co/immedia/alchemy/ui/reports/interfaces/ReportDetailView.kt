/*
 * Callbacks a report detail screen offers its presenter: loader control, showing the detail or a
 * PDF response, error and login prompts, and supplying the current report id.
 */
package za.co.immedia.alchemy.ui.reports.interfaces

import retrofit.client.Response

import za.co.immedia.alchemy.models.reports.PatientHistoryResponse
import za.co.immedia.alchemy.ui.base.interfaces.BaseView

interface ReportDetailView: BaseView {

    fun startRefreshLoader()
    fun stopRefreshLoader()
    fun updateViewWithReportDetails(response: PatientHistoryResponse)
    fun showErrorMessage(errorMessage : String)
    fun showLoginRequired()
    fun getReportId() : String
    fun showPDF(response : Response, reportId : String, share : Boolean)
}
