/*
 * Callbacks through which the video presenter updates the screen: loaders, the list, empty and
 * error states, and playback once a video's detail arrives.
 */
package za.co.immedia.alchemy.ui.video.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.video.VideoItem;
import za.co.immedia.alchemy.models.video.VideoItemDetail;

/**
 * View contract for the tenant's video catalogue, driven by its presenter.
 */
public interface VideosView {

    CompositeSubscription getCompositeSubscription();

    void addVideoItems(List<VideoItem> videoItems);

    void startRefreshLoader();

    void startPagingLoader();

    void stopRefreshLoader();

    void stopPagingLoader();

    /**
     * Failure path of the list fetch; showErrorMessage serves the detail fetch.
     */
    void showError(Throwable t);

    void showFetchingContentView();

    void showNoContentView();

    void hideContentViews();

    void startVideoPlayback(String videoId);

    /**
     * Receives the detail getVideoDetail fetched.
     */
    void playVideo(VideoItemDetail videoItemDetail);

    void showErrorMessage(Throwable throwable);

    void setVideoResponse(VideoItemDetail videoResponse);
}
