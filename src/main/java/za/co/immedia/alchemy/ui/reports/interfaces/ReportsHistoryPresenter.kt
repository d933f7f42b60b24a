/*
 * Contract for fetching report history for a name string, and fetching one report's PDF,
 * optionally for sharing.
 */
package za.co.immedia.alchemy.ui.reports.interfaces

import rx.subscriptions.CompositeSubscription

interface ReportsHistoryPresenter{

    fun fetchReportsHistory(compositeSubscription: CompositeSubscription, name: String)
    fun fetchReportDetailForPDF(compositeSubscription: CompositeSubscription, reportId: String, share : Boolean)

}
