/*
 * Wires the news screen's graph. The view, tracker and ResourceHelper given to the constructor are
 * kept for the module's lifetime. The adapter and presenter are built new on each request, and the
 * presenter also takes a NetworkManager and a CompositeSubscription that other modules in the
 * component bind.
 */
package za.co.immedia.alchemy.di;

import dagger.Provides;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.adapters.NewsAdapter;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.news.NewsPresenterImpl;
import za.co.immedia.alchemy.ui.news.interfaces.NewsPresenter;
import za.co.immedia.alchemy.ui.news.interfaces.NewsView;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Module of the tenant's own news list; the screen passes its tracker and resources for the list's
 * adapter.
 */
@dagger.Module
public class NewsModule {

    private final NewsView mNewsView;
    private final AnalyticsTracker mAnalyticsTracker;
    private final ResourceHelper mResourceHelper;

    public NewsModule(NewsView newsView, AnalyticsTracker analyticsTracker, ResourceHelper resourceHelper) {
        mNewsView = newsView;
        mAnalyticsTracker = analyticsTracker;
        mResourceHelper = resourceHelper;
    }

    @Provides
    public NewsView providesNewsView() {
        return mNewsView;
    }

    /**
     * Each call makes a new adapter, but every adapter shares the one tracker and ResourceHelper
     * passed to the constructor.
     */
    @Provides
    public NewsAdapter providesNewsAdapter() {
        return new NewsAdapter(mAnalyticsTracker, mResourceHelper);
    }

    /**
     * The NewsView argument resolves through providesNewsView, so every presenter is tied to the
     * same view the module was constructed with.
     */
    @Provides
    public NewsPresenter providesNewsPresenter(NewsView newsView, NetworkManager networkManager, CompositeSubscription compositeSubscription) {
        return new NewsPresenterImpl(newsView, networkManager, compositeSubscription);
    }
}
