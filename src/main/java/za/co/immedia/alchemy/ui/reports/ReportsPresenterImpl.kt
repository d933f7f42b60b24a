/*
 * Loads recent reports for the reports screen and drives its view. It starts the loaders, fetches
 * through the lab interactor, and shows either an empty state or the report list. On an
 * unauthorized error it refreshes the access token through the user account interactor and runs
 * the same fetch again. Timeouts and other errors become messages on the view.
 */
package za.co.immedia.alchemy.ui.reports

import javax.inject.Provider

import rx.subscriptions.CompositeSubscription

import za.co.immedia.alchemy.exceptions.TimeoutException
import za.co.immedia.alchemy.exceptions.UnauthorizedException
import za.co.immedia.alchemy.interactors.interfaces.GlobalLabsInteractor
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener
import za.co.immedia.alchemy.models.reports.GlobalLabsReportsResponse
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsPresenter
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsView
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportsOnFinishedListener

class ReportsPresenterImpl(private val mReportsView: ReportsView, private val globalLabsInteractorProvider: Provider<GlobalLabsInteractor>, private val mUserAccountInteractor: UserAccountInteractor): ReportsPresenter {

    /**
     * Created from the provider on first read and cached, so later reads reuse one interactor;
     * only this class can assign it.
     */
    var globalLabsInteractor: GlobalLabsInteractor? = null
        get() {
            if (field == null) {
                field = globalLabsInteractorProvider.get()
            }
            return field
        }
        private set

    override fun fetchRecentReports(compositeSubscription: CompositeSubscription, input:String) {
        startReportsLoader()
        globalLabsInteractor!!.fetchRecentReports(compositeSubscription, input, object : GlobalLabsReportsOnFinishedListener {
            override fun onSuccess(response: GlobalLabsReportsResponse) {
               // A row count of zero or below shows the empty view with both flags true; otherwise
               // the requests are copied into a new ArrayList, the type the view's listing method
               // takes.
               if(response.rowCount<1) {
                   mReportsView.showEmptyView(true,true)
               } else {

                   val reportsList = ArrayList(response.requests)
                   mReportsView.updateReportListingForPriority(reportsList)

               }
                stopReportsLoader()

            }

            override fun onError(error: Throwable) {
                // Loaders stop before the error is sorted, so a retry after a token refresh starts
                // them again through startReportsLoader.
                stopReportsLoader()

                if(error is UnauthorizedException) {
                    // If the refresh succeeds, the whole fetch reruns with the same subscription
                    // holder and input; if it fails, the view asks the user to log in.
                    mUserAccountInteractor.refreshAccessToken(compositeSubscription, object : RefreshAccessTokenOnFinishedListener{
                        override fun onError(error: Throwable) {
                            mReportsView.showLoginRequired()
                        }

                        override fun onSuccess() {
                            fetchRecentReports(compositeSubscription, input)
                        }

                    })
                } else if (error is TimeoutException) {
                    mReportsView.showError("Connection timeout.")
                } else {
                    mReportsView.showError("We're unable to retrieve reports. Try again later.")
                }
            }



        })
    }

    private fun startReportsLoader() {
        mReportsView.startRefreshLoader()
        mReportsView.startPagingLoader()
    }

    private fun stopReportsLoader() {
        mReportsView.stopRefreshLoader()
        mReportsView.stopPagingLoader()
    }
}
