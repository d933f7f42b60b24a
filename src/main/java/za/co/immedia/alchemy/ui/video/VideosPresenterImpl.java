/*
 * Presenter for the video catalogue: it calls NetworkManager, runs each request on a new thread,
 * delivers the result on the main thread and hands it to VideosView. Every subscription goes into
 * the CompositeSubscription passed in, so unsubscribing that set drops pending callbacks.
 */
package za.co.immedia.alchemy.ui.video;

import android.app.Activity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.video.interfaces.VideosPresenter;
import za.co.immedia.alchemy.ui.video.interfaces.VideosView;

/**
 * Lists the tenant's store videos and fetches a video's streams for playback.
 */
public class VideosPresenterImpl implements VideosPresenter {
    private final VideosView mVideosView;
    private final NetworkManager mNetworkManager;
    private final CompositeSubscription mCompositeSubscription;

    public VideosPresenterImpl(VideosView videosView, NetworkManager networkManager,
                               UserAccountInteractor userAccountInteractor, CompositeSubscription compositeSubscription) {
        mVideosView = videosView;
        mNetworkManager = networkManager;
        mCompositeSubscription = compositeSubscription;
    }

    @Override
    public void fetchVideoItems(Activity activity) {
        mVideosView.startRefreshLoader();
        // observeOn moves results to the main thread so the callbacks may touch the view.
        mCompositeSubscription.add(mNetworkManager.getVideos().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoItems -> {
                    // Stopped before the result is checked, so both branches leave the loader off.
                    mVideosView.stopRefreshLoader();
                    // Null and empty responses both show the no-content view rather than an empty
                    // list.
                    if (videoItems == null || videoItems.isEmpty()) {
                        mVideosView.showNoContentView();
                        return;
                    }
                    mVideosView.hideContentViews();
                    mVideosView.addVideoItems(videoItems);
                }, mVideosView::showError));
    }

    @Override
    public void getVideoDetail(String videoId) {
        // No loader for the detail; it goes straight to playVideo, and failures go to
        // showErrorMessage rather than showError.
        mCompositeSubscription.add(mNetworkManager.getVideoItemDetail(videoId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mVideosView::playVideo, mVideosView::showErrorMessage));
    }
}
