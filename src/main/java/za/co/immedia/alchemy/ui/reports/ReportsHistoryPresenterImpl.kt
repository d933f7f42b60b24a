/*
 * Loads a patient's report history in two steps: a detail lookup by the given string yields a
 * patient, and that patient's id drives a fetch of recent reports that is handed to the view. Both
 * steps share the caller's composite subscription. Each step reacts to an unauthorized error by
 * refreshing the access token and, on success, restarting the whole two step load, while a failed
 * refresh asks the view for a login. A separate PDF fetch reuses the same lazily obtained
 * interactor and shows progress only with the paging loader. The two private helpers switch the
 * paging and refresh loaders on and off together.
 */
package za.co.immedia.alchemy.ui.reports

import javax.inject.Provider

import retrofit.client.Response

import rx.subscriptions.CompositeSubscription

import za.co.immedia.alchemy.exceptions.UnauthorizedException
import za.co.immedia.alchemy.interactors.interfaces.GlobalLabsInteractor
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener
import za.co.immedia.alchemy.models.reports.GlobalLabsReportsResponse
import za.co.immedia.alchemy.models.reports.PatientHistoryResponse
import za.co.immedia.alchemy.ui.reports.interfaces.ReportHistoryView
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsHistoryPresenter
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportDetailOnFinishedListener
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportDetailPDFOnFinishedListener
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportsOnFinishedListener

class ReportsHistoryPresenterImpl(private val mReportHistoryView: ReportHistoryView,
                                  private val globalLabsInteractorProvider: Provider<GlobalLabsInteractor>,
                                  private val mUserAccountInteractor: UserAccountInteractor)
: ReportsHistoryPresenter {

    // Resolved from the provider on first use
    private var globalLabsInteractorInstance: GlobalLabsInteractor? = null
    /**
     * Same lazy lookup as elsewhere: the provider is asked only while no instance is cached.
     */
    val globalLabsInteractor: GlobalLabsInteractor?
        get() {
            if (globalLabsInteractorInstance == null) {
                globalLabsInteractorInstance = globalLabsInteractorProvider.get()
            }
            return globalLabsInteractorInstance
        }

    /**
     * The name is passed as the report id for the first lookup, and only the patient id from its
     * response is used afterwards.
     */
    override fun fetchReportsHistory(compositeSubscription: CompositeSubscription, name: String) {

        // Both loaders stay on for the whole two step load and are stopped on the final success or
        // on an error.
        startReportsLoader()

        this.globalLabsInteractor!!.fetchReportDetailForReportId(compositeSubscription, name,
                object : GlobalLabsReportDetailOnFinishedListener {
                    override fun onSuccess(response: PatientHistoryResponse) {
                        // Chained inside the first callback, so the recent reports request starts
                        // only once the patient is known. It reuses the same subscription, so both
                        // requests can be cleared together.
                        globalLabsInteractor!!.fetchRecentReportsForPatient(compositeSubscription,
                                response.patient.id,
                                object : GlobalLabsReportsOnFinishedListener {
                                    override fun onSuccess(response: GlobalLabsReportsResponse) {
                                        // Stops both loaders, as stopReportsLoader does, before
                                        // the view receives the reports with false as its second
                                        // argument.
                                        mReportHistoryView.stopRefreshLoader()
                                        mReportHistoryView.stopPagingLoader()
                                        mReportHistoryView.updatePatientReportHistory(response, false)
                                    }

                                    override fun onError(e: Throwable) {
                                        stopReportsLoader()
                                        if (e is UnauthorizedException) {
                                            mReportHistoryView.startRefreshLoader()
                                            mUserAccountInteractor.refreshAccessToken(
                                                    compositeSubscription, object : RefreshAccessTokenOnFinishedListener {
                                                override fun onError(e: Throwable) {
                                                    mReportHistoryView.stopRefreshLoader()
                                                    mReportHistoryView.showLoginRequired()
                                                }

                                                override fun onSuccess() {
                                                    mReportHistoryView.startRefreshLoader()
                                                    // Retries from the first step, so the patient lookup
                                                    // by name is repeated rather than only the reports
                                                    // request.
                                                    fetchReportsHistory(compositeSubscription, name)
                                                }
                                            })
                                        }
                                        // Shown for every failure, refreshed or not. A throwable
                                        // without a message is shown by its string form.
                                        mReportHistoryView.showError(e.message ?: e.toString())
                                    }
                                })
                    }

                    // The first step failed, so no patient id exists and the reports request is
                    // never made.
                    override fun onError(e: Throwable) {
                        mReportHistoryView.stopRefreshLoader()
                        if (e is UnauthorizedException) {
                            mReportHistoryView.startRefreshLoader()
                            mUserAccountInteractor.refreshAccessToken(
                                    compositeSubscription, object : RefreshAccessTokenOnFinishedListener {
                                override fun onError(e: Throwable) {
                                    // Stops both loaders on a failed refresh, and the refresh
                                    // loader stop just after repeats one of them.
                                    stopReportsLoader()
                                    mReportHistoryView.stopRefreshLoader()
                                    mReportHistoryView.showLoginRequired()
                                }

                                override fun onSuccess() {
                                    mReportHistoryView.startRefreshLoader()
                                    fetchReportsHistory(compositeSubscription, name)
                                }
                            })

                        }

                        // As in the second step, the message is shown even while a refresh is
                        // under way. Both loaders are then stopped, including the refresh loader
                        // that the unauthorized branch just started.
                        mReportHistoryView.showError(e.message ?: e.toString())
                        stopReportsLoader()
                    }

                    override fun onSuccess(response: Response) {

                    }
                })
    }

    /**
     * Uses only the paging loader, so it leaves the refresh loader of a history load untouched.
     */
    override fun fetchReportDetailForPDF(compositeSubscription: CompositeSubscription,
                                         reportId: String, share : Boolean) {
        mReportHistoryView.startPagingLoader()
        this.globalLabsInteractor!!.fetchReportDetailForPDF(compositeSubscription, reportId,
                object : GlobalLabsReportDetailPDFOnFinishedListener {
                    override fun onSuccess(response: Response) {
                        mReportHistoryView.stopPagingLoader()
                        mReportHistoryView.showPDF(response,reportId, share)
                    }

                    // Every failure shows the same fixed text in a dialog rather than through
                    // showError, and no token refresh is tried.
                    override fun onError(e: Throwable) {
                        mReportHistoryView.showErrorDialog("Results Pending and currently Unavailable")
                        mReportHistoryView.stopPagingLoader()
                    }
                })
    }


   /**
    * Starts the paging loader before the refresh loader, and stopReportsLoader below stops them in
    * the reverse order.
    */
   private fun startReportsLoader() {
        mReportHistoryView.startPagingLoader()
        mReportHistoryView.startRefreshLoader()
    }

    private fun stopReportsLoader(){
        mReportHistoryView.stopRefreshLoader()
        mReportHistoryView.stopPagingLoader()
    }
}
