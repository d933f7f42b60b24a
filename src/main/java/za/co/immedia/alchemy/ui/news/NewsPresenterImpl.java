/*
 * Loads one page of news per call: the request runs on a new thread and its result is handled on
 * the main thread. The subscription joins the CompositeSubscription given at construction, so
 * unsubscribing that holder drops pending responses.
 */
package za.co.immedia.alchemy.ui.news;

import android.text.TextUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.news.interfaces.NewsPresenter;
import za.co.immedia.alchemy.ui.news.interfaces.NewsView;

/**
 * Fetches pages of the tenant's news from the platform and hands them to the view.
 */
public class NewsPresenterImpl implements NewsPresenter {
    private final NewsView mNewsView;
    private final NetworkManager mNetworkManager;
    private final CompositeSubscription mCompositeSubscription;

    public NewsPresenterImpl(NewsView newsView, NetworkManager networkManager, CompositeSubscription compositeSubscription) {
        mNewsView = newsView;
        mNetworkManager = networkManager;
        mCompositeSubscription = compositeSubscription;
    }

    @Override
    public void fetchNewsItems(int page) {
        // Page 0 decides both which loader starts and, later, whether the view replaces or appends
        // the items.
        final boolean isRefresh = page == 0;
        if (isRefresh) {
            mNewsView.startRefreshLoader();
        } else {
            mNewsView.startPagingLoader();
        }
        mCompositeSubscription.add(mNetworkManager.getNews(page).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Both loaders are stopped whichever one started, so the view need not
                    // remember which is showing.
                    mNewsView.stopRefreshLoader();
                    mNewsView.stopPagingLoader();
                    // An empty nextPage marks the last page; 0 stops the view from paging.
                    int nextPage = TextUtils.isEmpty(response.nextPage) ? 0 : Integer.parseInt(response.nextPage);
                    mNewsView.addNewsItems(response.result, nextPage, isRefresh);
                }, mNewsView::showError));
    }
}
