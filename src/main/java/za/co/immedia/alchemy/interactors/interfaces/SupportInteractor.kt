/*
 * Both calls return Unit and answer through a standard RxJava Observer, so results come as onNext
 * followed by onCompleted, or as onError. getSupportCategories emits lists of SupportCategories,
 * and requestSupport emits a SupportRequest.
 */
package za.co.immedia.alchemy.interactors.interfaces

import rx.Observer
import rx.subscriptions.CompositeSubscription
import za.co.immedia.alchemy.models.SupportCategories
import za.co.immedia.alchemy.models.SupportRequest

/**
 * The support desk: the tenant's request categories and sending a request. Each call is added to
 * the given subscription and answers the observer on the main thread.
 */
interface SupportInteractor {

    fun getSupportCategories(compositeSubscription: CompositeSubscription, observer: Observer<List<SupportCategories>>)

    fun requestSupport(compositeSubscription: CompositeSubscription, request: SupportRequest, observer: Observer<SupportRequest>)
}
