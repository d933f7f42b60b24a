/*
 * Wires the playback bar's graph. The view given to the constructor is returned unchanged. Each
 * presenter request builds a new interactor over a NetworkManager and CompositeSubscription bound
 * by other modules, then a new presenter joining that interactor to the view.
 */
package za.co.immedia.alchemy.di;

import dagger.Provides;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.PlaybackInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.PlaybackInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.playback.PlaybackPresenterImpl;
import za.co.immedia.alchemy.ui.playback.interfaces.PlaybackPresenter;
import za.co.immedia.alchemy.ui.playback.interfaces.PlaybackView;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Module of the playback bar; it keeps the screen's tracker with its view.
 */
@dagger.Module
public class PlaybackModule {

    private final PlaybackView mPlaybackView;
    private final AnalyticsTracker mAnalyticsTracker;

    public PlaybackModule(PlaybackView playbackView, AnalyticsTracker analyticsTracker) {
        mPlaybackView = playbackView;
        mAnalyticsTracker = analyticsTracker;
    }

    @Provides
    public PlaybackView providesPlaybackView() {
        return mPlaybackView;
    }

    /**
     * Takes the network manager and subscription in that order; a new interactor is made for every
     * request, including the one inside each presenter.
     */
    @Provides
    public PlaybackInteractor providesPlaybackInteractor(NetworkManager networkManager, CompositeSubscription compositeSubscription) {
        return new PlaybackInteractorImpl(networkManager, compositeSubscription);
    }

    /**
     * The view argument resolves to the constructor's view through providesPlaybackView, and the
     * interactor through providesPlaybackInteractor above.
     */
    @Provides
    public PlaybackPresenter providesPlaybackPresenter(PlaybackView playbackView, PlaybackInteractor playbackInteractor) {
        return new PlaybackPresenterImpl(playbackView, playbackInteractor);
    }
}
