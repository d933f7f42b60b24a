/*
 * Declares four report fetches: recent reports by name or by patient id, and one report's detail
 * either for PDF use or by report id. Each takes the caller's CompositeSubscription, so the caller
 * owns cancellation, and reports back through a listener; both recent-report fetches share one
 * listener type.
 */
package za.co.immedia.alchemy.interactors.interfaces

import rx.subscriptions.CompositeSubscription
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportDetailOnFinishedListener
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportDetailPDFOnFinishedListener
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportsOnFinishedListener

interface GlobalLabsInteractor {
    fun fetchRecentReports(compositeSubscription: CompositeSubscription, name: String, globalLabsReportsOnFinishedListener: GlobalLabsReportsOnFinishedListener)
    fun fetchReportDetailForPDF(compositeSubscription: CompositeSubscription, reportId: String, globalLabsReportDetailPDFOnFinishedListener: GlobalLabsReportDetailPDFOnFinishedListener)
    fun fetchReportDetailForReportId(compositeSubscription: CompositeSubscription, reportId: String, globalLabsReportDetailOnFinishedListener: GlobalLabsReportDetailOnFinishedListener)
    fun fetchRecentReportsForPatient(compositeSubscription: CompositeSubscription, id: String, globalLabsReportsOnFinishedListener: GlobalLabsReportsOnFinishedListener)
}
