/*
 * Runs three network requests (listing businesses, liking and unliking one) on the IO scheduler
 * and delivers each result or error to one listener on the Android main thread. Each request's
 * subscription is added to a shared CompositeSubscription, which is created lazily from the
 * provider and replaced once it is unsubscribed. onDetach clears that holder, cancelling pending
 * requests while leaving it usable for later calls. Errors are logged, printed and passed on as a
 * message string.
 */
package za.co.immedia.alchemy.interactors

import javax.inject.Provider
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber
import za.co.immedia.alchemy.interactors.interfaces.SDListingsInteractor
import za.co.immedia.alchemy.network.NetworkManager
import za.co.immedia.alchemy.ui.services.listeners.SDListingsInteractorListener

class SDListingsInteractorImpl(
    private val sdListingsInteractorListener: SDListingsInteractorListener,
    private val compositeSubscriptionProvider: Provider<CompositeSubscription>,
    private val networkManager: NetworkManager
) : SDListingsInteractor {
    companion object {
        const val TAG: String = "SDListings"
    }
    /**
     * Stays null until the first request; onDetach before any request therefore does nothing.
     */
    private var compositeSubscription: CompositeSubscription? = null

    // Returns the current subscription holder, replacing it once it has been unsubscribed
    fun getCompositeSubscription() : CompositeSubscription? {
        if (compositeSubscription == null) {
            compositeSubscription = compositeSubscriptionProvider.get()
        } else {
            if (compositeSubscription!!.isUnsubscribed) {
                compositeSubscription = compositeSubscriptionProvider.get()
            }
        }
        return compositeSubscription
    }

    override fun onDetach() {
        // clear() cancels the added subscriptions but does not mark the holder unsubscribed, so
        // the same instance keeps serving later fetches.
        compositeSubscription?.clear()
    }

    override fun fetchBusinesses(categoryId: String) {
        getCompositeSubscription()!!.add(
                networkManager.getBusinesses(categoryId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            sdListingsInteractorListener.onFetchBusinesses(it)
                        }, {
                            Timber.tag(SDListingsInteractorImpl.TAG).e("fetchBusinesses Error: %s", it.message)
                            it.printStackTrace()
                            // Falls back to toString() when the throwable has no message, so the
                            // listener always gets a non-null string.
                            sdListingsInteractorListener.onError(it.message ?: it.toString())
                        }))
    }

    override fun likeBusiness(businessId: String) {
        getCompositeSubscription()!!.add(
            networkManager.likeBusiness(businessId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    sdListingsInteractorListener.onLikeBusiness(it!!)
                }, {
                    Timber.tag(SDListingsInteractorImpl.TAG).e("likeBusiness Error: %s", it.message)
                    it.printStackTrace()
                    sdListingsInteractorListener.onError(it.message ?: it.toString())
                }))
    }

    override fun unlikeBusiness(businessId: String) {
        getCompositeSubscription()!!.add(
            networkManager.unlikeBusiness(businessId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    sdListingsInteractorListener.onUnlikeBusiness(it!!)
                }, {
                    Timber.tag(SDListingsInteractorImpl.TAG).e("unlikeBusiness Error: %s", it.message)
                    it.printStackTrace()
                    sdListingsInteractorListener.onError(it.message ?: it.toString())
                }))
    }

}
