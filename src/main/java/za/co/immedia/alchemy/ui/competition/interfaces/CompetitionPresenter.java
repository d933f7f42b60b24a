/*
 * Contract for loading the competitions list page by page.
 */
package za.co.immedia.alchemy.ui.competition.interfaces;

public interface CompetitionPresenter {

    /**
     * Page 0 refreshes the list; a later page is appended to it.
     */
    void fetchCompetitionItems(int page);
}
