/*
 * Loads competitions one page at a time for CompetitionView: page 0 is a refresh, and any other
 * page is appended. The request runs on a new thread and its result arrives on the Android main
 * thread. There both loaders are stopped and the items are passed on with the next page number.
 * The subscription is added to the shared CompositeSubscription, so unsubscribing that holder
 * cancels a request still in flight. On an error only showError runs.
 */
package za.co.immedia.alchemy.ui.competition;

import android.text.TextUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.competition.interfaces.CompetitionPresenter;
import za.co.immedia.alchemy.ui.competition.interfaces.CompetitionView;

/**
 * Fetches pages of the tenant's competitions and hands them to the view.
 */
public class CompetitionPresenterImpl implements CompetitionPresenter {
    private final CompetitionView mCompetitionView;
    private final NetworkManager mNetworkManager;
    private final CompositeSubscription mCompositeSubscription;

    public CompetitionPresenterImpl(CompetitionView competitionView, NetworkManager networkManager, CompositeSubscription compositeSubscription) {
        mCompetitionView = competitionView;
        mNetworkManager = networkManager;
        mCompositeSubscription = compositeSubscription;
    }

    @Override
    public void fetchCompetitionItems(int page) {
        // isRefresh is fixed before the request so the callback knows how to apply the result. For
        // example, fetchCompetitionItems(0) shows the refresh loader and replaces the list, while
        // fetchCompetitionItems(2) shows the paging loader and appends.
        final boolean isRefresh = page == 0;
        if (isRefresh) {
            mCompetitionView.startRefreshLoader();
        } else {
            mCompetitionView.startPagingLoader();
        }
        mCompositeSubscription.add(mNetworkManager.getCompetitionItems(page).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Both loaders are stopped whichever one was started, so the callback needs no
                    // record of the kind of load.
                    mCompetitionView.stopRefreshLoader();
                    mCompetitionView.stopPagingLoader();
                    // An empty nextPage marks the last page; 0 stops the view from paging.
                    int nextPage = TextUtils.isEmpty(response.nextPage) ? 0 : Integer.parseInt(response.nextPage);
                    mCompetitionView.addCompetitionItems(response.result, nextPage, isRefresh);
                }, mCompetitionView::showError));
    }
}
