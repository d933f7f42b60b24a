/*
 * Fetches the live stream list from the NetworkManager on a new thread and hands it to the
 * listener on the main thread. The subscription is added to the CompositeSubscription passed into
 * the method, not to the one kept in the field.
 */
package za.co.immedia.alchemy.interactors;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.PlaybackInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.rewind.model.LiveResponse;
import za.co.immedia.alchemy.ui.playback.listeners.GetLiveStreamOnFinishedListener;

public class PlaybackInteractorImpl implements PlaybackInteractor {
    private NetworkManager mNetworkManager;
    /**
     * Stored by the constructor, but fetchLiveStream adds its subscription to the composite passed
     * in as its parameter.
     */
    private CompositeSubscription mCompositeSubscription;

    public PlaybackInteractorImpl(NetworkManager mNetworkManager, CompositeSubscription compositeSubscription) {
        this.mNetworkManager = mNetworkManager;
        this.mCompositeSubscription = compositeSubscription;
    }

    @Override
    public void fetchLiveStream(CompositeSubscription compositeSubscription, final GetLiveStreamOnFinishedListener getLiveStreamOnFinishedListener) {
        // The whole list arrives in one onNext and is forwarded as-is. The position of subscribeOn
        // does not change the fact that the request runs on a new thread.
        compositeSubscription.add(mNetworkManager.getLiveStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<List<LiveResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        getLiveStreamOnFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(List<LiveResponse> multiStreamResponses) {
                        getLiveStreamOnFinishedListener.onSuccess(multiStreamResponses);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }
}
