/*
 * Entry point the news screen calls to load a page by number.
 */
package za.co.immedia.alchemy.ui.news.interfaces;

public interface NewsPresenter {

    /**
     * Page 0 refreshes the list; a later page is appended to it.
     */
    void fetchNewsItems(int page);
}
