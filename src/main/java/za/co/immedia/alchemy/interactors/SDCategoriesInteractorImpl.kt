/*
 * Loads service directory categories from the network manager on the io scheduler and hands the
 * list, or an error message, to the listener on the main thread. The request's subscription joins
 * a lazily created composite subscription that is renewed once unsubscribed. onDetach clears it,
 * which cancels a load still in flight.
 */
package za.co.immedia.alchemy.interactors

import javax.inject.Provider

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

import za.co.immedia.alchemy.interactors.interfaces.SDCategoriesInteractor
import za.co.immedia.alchemy.network.NetworkManager
import za.co.immedia.alchemy.ui.services.listeners.SDCategoriesInteractorListener
import za.co.immedia.alchemy.ui.services.models.ServiceDirectoryCategoryResponse

class SDCategoriesInteractorImpl(
        private val sdCategoriesInteractorListener: SDCategoriesInteractorListener,
        private val compositeSubscriptionProvider: Provider<CompositeSubscription>,
        private val networkManager: NetworkManager
) : SDCategoriesInteractor {
    companion object {
        const val TAG = "SDCategories"
    }


    private var _compositeSubscription : CompositeSubscription? = null

    /**
     * Creates a composite from the provider on first use and again whenever the current one has
     * been unsubscribed, so a new request is never added to a dead composite.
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


    /**
     * Every call starts a new request, so overlapping calls each deliver their own list to the
     * listener.
     */
    override fun fetchServiceDirectoryCategories() {
        compositeSubscription!!.add(networkManager
                .businessDirCategories
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response: List<ServiceDirectoryCategoryResponse> ->
                            sdCategoriesInteractorListener
                                    .onFetchServiceDirectoryCategories(response)
                        }
                ) { error: Throwable ->
                    Timber.tag(TAG).e("fetchServiceDirectoryCategories error: %s", error.message)
                    error.printStackTrace()
                    // A missing error message falls back to the throwable's description.
                    sdCategoriesInteractorListener.onError(error.message ?: error.toString())
                })

    }

    /**
     * Reads only the backing field, so it never creates a composite just to clear it.
     */
    override fun onDetach() {
        _compositeSubscription?.clear()
    }
}
