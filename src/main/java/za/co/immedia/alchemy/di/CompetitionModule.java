/*
 * Wires the competitions list. The screen passes the view, an AnalyticsTracker and a
 * ResourceHelper to the constructor. The adapter is built from the last two, while the presenter
 * takes the view plus a NetworkManager and a CompositeSubscription from the graph. Nothing is
 * scoped, so each request makes a new adapter or presenter.
 */
package za.co.immedia.alchemy.di;

import dagger.Provides;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.adapters.CompetitionsAdapter;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.competition.CompetitionPresenterImpl;
import za.co.immedia.alchemy.ui.competition.interfaces.CompetitionPresenter;
import za.co.immedia.alchemy.ui.competition.interfaces.CompetitionView;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Module of the competitions list; the screen passes its tracker and resources for the list's
 * adapter.
 */
@dagger.Module
public class CompetitionModule {

    private final CompetitionView mCompetitionView;
    /**
     * Kept only to feed the adapters; it is not offered as a binding of its own.
     */
    private final AnalyticsTracker mAnalyticsTracker;
    private final ResourceHelper mResourceHelper;

    public CompetitionModule(CompetitionView competitionView, AnalyticsTracker analyticsTracker, ResourceHelper resourceHelper) {
        mCompetitionView = competitionView;
        mAnalyticsTracker = analyticsTracker;
        mResourceHelper = resourceHelper;
    }

    @Provides
    public CompetitionView providesCompetitionView() {
        return mCompetitionView;
    }

    @Provides
    public CompetitionsAdapter providesCompetitionsAdapter() {
        // Every adapter from this module shares the same tracker and resource helper, the ones
        // given to the constructor.
        return new CompetitionsAdapter(mAnalyticsTracker, mResourceHelper);
    }

    @Provides
    public CompetitionPresenter providesCompetitionPresenter(CompetitionView competitionView, NetworkManager networkManager,
                                                             CompositeSubscription compositeSubscription) {
        // The presenter gets the view held by this module and whatever subscription the graph
        // supplies for this request.
        return new CompetitionPresenterImpl(competitionView, networkManager, compositeSubscription);
    }
}
