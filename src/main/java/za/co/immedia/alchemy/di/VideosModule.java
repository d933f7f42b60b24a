/*
 * Wires the video catalogue screen. The constructor's view is returned unchanged, and each
 * presenter request combines it with a NetworkManager, a UserAccountInteractor and a
 * CompositeSubscription, all bound by other modules.
 */
package za.co.immedia.alchemy.di;

import dagger.Provides;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.video.VideosPresenterImpl;
import za.co.immedia.alchemy.ui.video.interfaces.VideosPresenter;
import za.co.immedia.alchemy.ui.video.interfaces.VideosView;

/**
 * Module of the video catalogue screen.
 */
@dagger.Module
public class VideosModule {

    private final VideosView mVideosView;

    public VideosModule(VideosView videosView) {
        mVideosView = videosView;
    }

    @Provides
    public VideosView providesVideosView() {
        return mVideosView;
    }

    /**
     * No interactor of its own sits between the presenter and the network: the NetworkManager goes
     * straight to the presenter, with the subscription last.
     */
    @Provides
    public VideosPresenter providesVideosPresenter(VideosView videosView, NetworkManager networkManager,
                                                   UserAccountInteractor userAccountInteractor, CompositeSubscription compositeSubscription) {
        return new VideosPresenterImpl(videosView, networkManager, userAccountInteractor, compositeSubscription);
    }
}
