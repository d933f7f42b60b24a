/*
 * A single callback-style request: the caller supplies the CompositeSubscription that holds the
 * work and the listener for the outcome.
 */
package za.co.immedia.alchemy.interactors.interfaces;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.listeners.GroupAlertsOnFinishedListener;

/**
 * Fetches the message counts of the chat groups.
 */
public interface ChatGroupsCountInteractor {
    void getChatGroupSizes(CompositeSubscription compositeSubscription, GroupAlertsOnFinishedListener groupAlertsOnFinishedListener);
}
