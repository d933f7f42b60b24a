/*
 * Contract for loading recent reports given a subscription holder and input string.
 */
package za.co.immedia.alchemy.ui.reports.interfaces

import rx.subscriptions.CompositeSubscription

interface ReportsPresenter {
    fun fetchRecentReports(compositeSubscription: CompositeSubscription, input : String)
}
