/*
 * Drives the report detail screen: it asks a lazily obtained labs interactor for a report's
 * details or its PDF, and turns each callback into loader, content or error calls on the view. An
 * unauthorized failure on the detail fetch triggers a token refresh through the user account
 * interactor. A successful refresh reruns the whole fetch with the same subscription and report
 * id, while a failed refresh asks the view for a new login.
 */
package za.co.immedia.alchemy.ui.reports

import javax.inject.Provider

import retrofit.client.Response

import rx.subscriptions.CompositeSubscription

import za.co.immedia.alchemy.exceptions.UnauthorizedException
import za.co.immedia.alchemy.interactors.interfaces.GlobalLabsInteractor
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener
import za.co.immedia.alchemy.models.reports.PatientHistoryResponse
import za.co.immedia.alchemy.ui.reports.interfaces.ReportDetailPresenter
import za.co.immedia.alchemy.ui.reports.interfaces.ReportDetailView
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportDetailOnFinishedListener
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportDetailPDFOnFinishedListener

class ReportDetailPresenterImpl(private val mReportDetailView: ReportDetailView,
                                private val globalLabsInteractorProvider: Provider<GlobalLabsInteractor>,
                                private val mUserAccountInteractor: UserAccountInteractor)
: ReportDetailPresenter {

    // Resolved from the provider on first use
    private var globalLabsInteractorInstance: GlobalLabsInteractor? = null
    /**
     * Caches the first instance the provider returns, so later accesses reuse it; while the cached
     * value is null, the provider is asked again on each access.
     */
    val globalLabsInteractor: GlobalLabsInteractor?
        get() {
            if (globalLabsInteractorInstance == null) {
                globalLabsInteractorInstance = globalLabsInteractorProvider.get()
            }
            return globalLabsInteractorInstance
        }

    override fun fetchReportDetailForReportId(compositeSubscription: CompositeSubscription,
                                              reportId: String) {

        // Started before the request so the view shows progress until one of the callbacks below
        // stops it.
        mReportDetailView.startRefreshLoader()
        this.globalLabsInteractor!!.fetchReportDetailForReportId(compositeSubscription, reportId,
                object : GlobalLabsReportDetailOnFinishedListener {
                    override fun onSuccess(response: PatientHistoryResponse) {
                        mReportDetailView.stopRefreshLoader()
                        mReportDetailView.updateViewWithReportDetails(response)
                    }

                    // The loader stops first. For an unauthorized error it restarts while the
                    // token is refreshed, and in either case the error text below is still shown,
                    // so a message appears even when a retry follows.
                    override fun onError(e: Throwable) {
                        mReportDetailView.stopRefreshLoader()
                        if (e is UnauthorizedException) {
                            mReportDetailView.startRefreshLoader()
                            mUserAccountInteractor.refreshAccessToken(
                                    compositeSubscription, object : RefreshAccessTokenOnFinishedListener {
                                override fun onError(e: Throwable) {
                                    mReportDetailView.stopRefreshLoader()
                                    mReportDetailView.showLoginRequired()
                                }

                                // The fetch is repeated from the top, and that call starts the
                                // loader again itself. Another unauthorized reply there leads to
                                // another refresh.
                                override fun onSuccess() {
                                    mReportDetailView.startRefreshLoader()
                                    fetchReportDetailForReportId(compositeSubscription, reportId)
                                }
                            })
                        }
                        // A throwable without a message is shown by its string form.
                        mReportDetailView.showErrorMessage(e.message ?: e.toString())
                    }

                    override fun onSuccess(response: Response) {

                    }
                })
    }

    /**
     * Passes the raw response to the view together with the report id, and passes the share flag
     * through unchanged.
     */
    override fun fetchReportDetailForPDF(compositeSubscription: CompositeSubscription,
                                           reportId:String, share : Boolean) {

        mReportDetailView.startRefreshLoader()
        this.globalLabsInteractor!!.fetchReportDetailForPDF(compositeSubscription, reportId,
                object : GlobalLabsReportDetailPDFOnFinishedListener {
                    override fun onSuccess(response: Response) {
                        mReportDetailView.stopRefreshLoader()
                        mReportDetailView.showPDF(response,reportId, share)
                    }

                    // Any failure shows the same fixed text, and unlike the detail fetch, no token
                    // refresh is tried here.
                    override fun onError(e: Throwable) {
                        mReportDetailView.stopRefreshLoader()
                        mReportDetailView.showErrorMessage("Results Pending and currently Unavailable")
                    }
                })
    }
}
