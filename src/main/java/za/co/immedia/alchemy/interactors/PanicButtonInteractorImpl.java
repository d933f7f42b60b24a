/*
 * Starts each request at once and runs it on the io scheduler. Success or error goes to the
 * listener on the main thread, and the subscription is added to the caller's
 * CompositeSubscription. Unsubscribing that composite, such as when a screen closes, stops any
 * callbacks still pending.
 */
package za.co.immedia.alchemy.interactors;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.PanicButtonInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.contact.listeners.DialBoardOnFinishedListener;
import za.co.immedia.alchemy.ui.contact.listeners.PanicAlertOnFinishedListener;

/**
 * Runs the dial-board and panic requests off the main thread and answers on it.
 */
public class PanicButtonInteractorImpl implements PanicButtonInteractor {

    private final NetworkManager mNetworkManager;

    public PanicButtonInteractorImpl(NetworkManager networkManager) {
        mNetworkManager = networkManager;
    }

    @Override
    public void fetchDialBoardItems(CompositeSubscription compositeSubscription, DialBoardOnFinishedListener listener) {
        // onError is passed so a failed request reaches the listener instead of raising
        // OnErrorNotImplementedException. Adding to the composite lets the caller cancel the
        // request.
        compositeSubscription.add(mNetworkManager.getDialBoardItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, listener::onError));
    }

    @Override
    public void sendPanicAlert(CompositeSubscription compositeSubscription, PanicAlertOnFinishedListener listener) {
        // Send and delete report through the same listener type, so the caller tells their
        // callbacks apart by which listener it passed.
        compositeSubscription.add(mNetworkManager.sendPanicAlert()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, listener::onError));
    }

    @Override
    public void deletePanicAlert(CompositeSubscription compositeSubscription, PanicAlertOnFinishedListener listener) {
        compositeSubscription.add(mNetworkManager.deletePanicAlert()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, listener::onError));
    }
}
