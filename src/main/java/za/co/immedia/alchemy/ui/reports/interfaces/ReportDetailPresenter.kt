/*
 * Contract for loading one report's detail by id, or fetching it as a PDF with a flag for sharing.
 */
package za.co.immedia.alchemy.ui.reports.interfaces

import rx.subscriptions.CompositeSubscription

interface ReportDetailPresenter{

    fun fetchReportDetailForReportId(compositeSubscription: CompositeSubscription, reportId: String)
    fun fetchReportDetailForPDF(compositeSubscription: CompositeSubscription, reportId: String, share: Boolean)

}
