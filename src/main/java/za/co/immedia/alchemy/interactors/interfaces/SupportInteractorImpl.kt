/*
 * Each method subscribes the given observer to a NetworkManager observable. The network work runs
 * on a new thread and delivery happens on Android's main thread. The resulting Subscription is
 * added to the caller's CompositeSubscription, so the caller decides how long the request may
 * live.
 */
package za.co.immedia.alchemy.interactors.interfaces

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import za.co.immedia.alchemy.models.SupportCategories
import za.co.immedia.alchemy.models.SupportRequest
import za.co.immedia.alchemy.network.NetworkManager

/**
 * Sends the support calls through NetworkManager (the platform API, no sign-in needed).
 */
class SupportInteractorImpl(private val networkManager: NetworkManager) : SupportInteractor {

    override fun getSupportCategories(compositeSubscription: CompositeSubscription, observer: Observer<List<SupportCategories>>) {
        // Schedulers.newThread() starts a fresh thread for each subscription; once the
        // CompositeSubscription is unsubscribed, this Subscription is too, and the observer gets
        // no further calls.
        compositeSubscription.add(networkManager.supportCategories
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer))
    }

    override fun requestSupport(compositeSubscription: CompositeSubscription, request: SupportRequest, observer: Observer<SupportRequest>) {
        // Same chain as getSupportCategories; the observer receives whatever SupportRequest
        // requestSupport emits.
        compositeSubscription.add(networkManager.requestSupport(request)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer))
    }
}
