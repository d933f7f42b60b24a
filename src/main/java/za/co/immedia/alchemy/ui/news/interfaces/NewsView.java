/*
 * Callbacks the news presenter drives: loaders, adding items and errors.
 */
package za.co.immedia.alchemy.ui.news.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.news.NewsItemType;

/**
 * View contract for the tenant's own news list, driven by its presenter.
 */
public interface NewsView {

    /**
     * Holder that callers can tie their requests to.
     */
    CompositeSubscription getCompositeSubscription();

    /**
     * nextPageNumber is 0 when the server has no further page; isRefresh replaces the list.
     */
    void addNewsItems(List<NewsItemType> newsItems, int nextPageNumber, boolean isRefresh);

    /**
     * Shown for page 0; the paging loader serves every later page.
     */
    void startRefreshLoader();

    void startPagingLoader();

    void stopRefreshLoader();

    void stopPagingLoader();

    void showError(Throwable error);
}
