/*
 * Presenter between the support screen and SupportInteractor: each method shows the loading
 * indicator, passes the shared CompositeSubscription and an Rx Observer to the interactor, and
 * maps the Observer's callbacks onto SupportView.
 */
package za.co.immedia.alchemy.ui.support.listeners

import rx.Observer
import rx.subscriptions.CompositeSubscription
import za.co.immedia.alchemy.interactors.interfaces.SupportInteractor
import za.co.immedia.alchemy.models.SupportCategories
import za.co.immedia.alchemy.models.SupportRequest
import za.co.immedia.alchemy.ui.support.interfaces.SupportPresenter
import za.co.immedia.alchemy.ui.support.interfaces.SupportView

/**
 * Loads the support categories and sends support requests, showing the loading indicator while
 * a call runs.
 */
class SupportPresenterImpl(
    private val supportView: SupportView,
    private val supportInteractor: SupportInteractor,
    private val compositeSubscription: CompositeSubscription
) : SupportPresenter {

    /**
     * When the server's categories can't be loaded the view still offers its built-in ones.
     */
    override fun getSupportCategories() {
        supportView.showLoadingIndicator()
        supportInteractor.getSupportCategories(compositeSubscription, object : Observer<List<SupportCategories>> {
            override fun onNext(categories: List<SupportCategories>?) {
                // A null list becomes empty, so initCategories never sees null; the indicator
                // stays up until onCompleted.
                supportView.initCategories(categories.orEmpty())
            }

            // Rx never calls onCompleted after onError, so the indicator is dismissed here as
            // well; the empty list leaves only the view's built-in categories.
            override fun onError(e: Throwable) {
                supportView.dismissLoadingIndicator()
                supportView.initCategories(emptyList())
            }

            override fun onCompleted() {
                supportView.dismissLoadingIndicator()
            }
        })
    }

    override fun sendSupportRequest(request: SupportRequest) {
        supportView.showLoadingIndicator()
        supportInteractor.requestSupport(compositeSubscription, request, object : Observer<SupportRequest> {
            // Success is reported on the first item, and the response's content is not read.
            override fun onNext(response: SupportRequest?) {
                supportView.dismissLoadingIndicator()
                supportView.onSuccess()
            }

            override fun onError(e: Throwable) {
                supportView.dismissLoadingIndicator()
                supportView.onError(e)
            }

            // Nothing left to do here; onNext and onError already clear the indicator.
            override fun onCompleted() {
            }
        })
    }
}
