/*
 * A single call that returns void, so the live streams reach the caller only through
 * GetLiveStreamOnFinishedListener, while the caller owns and clears the CompositeSubscription.
 */
package za.co.immedia.alchemy.interactors.interfaces;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.ui.playback.listeners.GetLiveStreamOnFinishedListener;

/**
 * Fetches the tenant's live streams; the request joins the given CompositeSubscription and reports
 * through the listener.
 */
public interface PlaybackInteractor {
    void fetchLiveStream(CompositeSubscription compositeSubscription, GetLiveStreamOnFinishedListener getLiveStreamOnFinishedListener);
}
