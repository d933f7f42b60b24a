/*
 * Sends like and unlike requests for a business through the network manager and reports each
 * response or error message to the listener on the Android main thread. Each request's
 * subscription joins a shared composite subscription, which is created lazily from the provider
 * and replaced once it has been unsubscribed. onDetach clears that composite, which unsubscribes
 * pending requests so their callbacks are dropped, while the composite itself stays usable for
 * later calls.
 */
package za.co.immedia.alchemy.interactors

import javax.inject.Provider

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

import za.co.immedia.alchemy.interactors.interfaces.SDBusinessDetailInteractor
import za.co.immedia.alchemy.network.NetworkManager
import za.co.immedia.alchemy.ui.services.listeners.SDBusinessDetailInteractorListener
import za.co.immedia.alchemy.ui.services.models.LikeResponse

class SDBusinessDetailInteractorImpl(
    private val sdBusinessDetailInteractorListener: SDBusinessDetailInteractorListener,
    private val compositeSubscriptionProvider: Provider<CompositeSubscription>,
    private val networkManager: NetworkManager
) : SDBusinessDetailInteractor {

    companion object {
        const val TAG = "SDBusiness"
    }

    private var _compositeSubscription: CompositeSubscription? = null


    /**
     * Asks the provider for a composite when none exists yet or when the current one has been
     * unsubscribed; adding to an unsubscribed composite would unsubscribe the new request
     * immediately.
     */
    val compositeSubscription: CompositeSubscription?
        get() {
            if (_compositeSubscription != null) {
                if (_compositeSubscription!!.isUnsubscribed)
                    _compositeSubscription = compositeSubscriptionProvider.get()
            } else {
                _compositeSubscription = compositeSubscriptionProvider.get()
            }
            return _compositeSubscription
        }
    override fun onDetach() {
        _compositeSubscription?.clear()
    }

    override fun likeBusiness(businessId: String) {
        compositeSubscription!!.add(
            networkManager
                .likeBusiness(businessId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { likeResponse: LikeResponse ->
                        sdBusinessDetailInteractorListener.onLikeBusiness(
                            likeResponse
                        )
                    },
                    { error: Throwable ->
                        Timber.tag(TAG).e("likeBusiness Error: %s", error.message)
                        error.printStackTrace()
                        // If the error has no message, its description is passed to the
                        // listener instead.
                        sdBusinessDetailInteractorListener.onError(error.message ?: error.toString())

                    })
        )
    }

    override fun unlikeBusiness(businessId: String) {
        // Each call starts its own request, so repeated taps run in parallel and each one reports
        // to the listener separately.
        compositeSubscription!!.add(
            networkManager
                .unlikeBusiness(businessId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { likeResponse: LikeResponse ->
                        sdBusinessDetailInteractorListener.onUnlikeBusiness(
                            likeResponse
                        )
                    },
                    { error: Throwable ->
                        Timber.tag(TAG).e("unlikeBusiness Error: %s", error.message)
                        error.printStackTrace()
                        // Same rule as for likes: a null error message falls back to the error's description.
                        sdBusinessDetailInteractorListener.onError(error.message ?: error.toString())

                    }

                )
        )
    }
}
