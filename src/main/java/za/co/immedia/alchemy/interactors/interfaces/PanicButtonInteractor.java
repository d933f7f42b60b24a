/*
 * All three calls report through listeners and add their work to the caller's
 * CompositeSubscription. Sending and deleting a panic alert share PanicAlertOnFinishedListener.
 */
package za.co.immedia.alchemy.interactors.interfaces;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.ui.contact.listeners.DialBoardOnFinishedListener;
import za.co.immedia.alchemy.ui.contact.listeners.PanicAlertOnFinishedListener;

/**
 * The home screen's dial board and the signed-in user's panic alert.
 */
public interface PanicButtonInteractor {

    void fetchDialBoardItems(CompositeSubscription compositeSubscription, DialBoardOnFinishedListener listener);

    void sendPanicAlert(CompositeSubscription compositeSubscription, PanicAlertOnFinishedListener listener);

    void deletePanicAlert(CompositeSubscription compositeSubscription, PanicAlertOnFinishedListener listener);
}
