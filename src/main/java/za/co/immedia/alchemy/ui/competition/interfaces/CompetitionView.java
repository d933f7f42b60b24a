/*
 * Contract for the competitions list screen. It receives pages of items with the next page number,
 * errors, and separate start and stop calls for the refresh loader and the paging loader.
 */
package za.co.immedia.alchemy.ui.competition.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.competitions.CompetitionItemType;

/**
 * View contract for the competitions list, driven by its presenter.
 */
public interface CompetitionView {

    CompositeSubscription getCompositeSubscription();

    /**
     * nextPageNumber is 0 when the server has no further page; shouldClearedPrior replaces the list.
     */
    void addCompetitionItems(List<CompetitionItemType> competitionItems, int nextPageNumber, boolean shouldClearedPrior);

    void showError(Throwable throwable);

    void startRefreshLoader();

    void startPagingLoader();

    void stopRefreshLoader();

    void stopPagingLoader();
}
