package za.co.immedia.alchemy.ondemand.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private int visibleThreshold = 2;

    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;

    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;

    private final int startingPageIndex = 0;

    private final RecyclerView.LayoutManager mLayoutManager;

    public EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        // The threshold counts items, so it is scaled by span count to mean rows; with 3 spans, 2
        // becomes 6.
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public EndlessRecyclerViewScrollListener(StaggeredGridLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    // Returns the largest of the last visible positions across all spans
    private int getLastVisibleItem(int[] lastVisibleItemPositions) {
        // An empty array returns 0, which makes the list look scrolled to the top.
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {

        int lastVisibleItemPosition = 0;
        int totalItemCount = mLayoutManager.getItemCount();

        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
            // get maximum element within the list
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }

        // If the total item count dropped below the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            // Resetting here keeps the page counter in step when the adapter shrinks, such as
            // after a new query.
            currentPage = startingPageIndex;
            previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                // An empty list is treated as loading so the first rows that arrive count as
                // finishing that load, not as a reason to page again.
                loading = true;
            }
        }

        // if it's still loading, we check to see if the dataset count has
        // changed, which we conclude it has finished loading and update count
        if (loading && totalItemCount > previousTotalItemCount) {
            // Loading ends only once the item count rises; a load that adds nothing leaves loading
            // true, so no further page is requested.
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // when not loading, check to see if we've hit the threshold
        // of loading items and is necessary to reload more data
        if ((!loading) && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++; // Increment page index to load the next one.
            onLoadMore(currentPage, totalItemCount, view);
            // Set after the callback so this scroll and the ones after it cannot request the same
            // page twice before the count grows.
            loading = true;
        }
    }

    // Call this method whenever performing new searches
    public void resetState() {
        // This clears state the same way as an empty adapter would, so the next growth in item
        // count ends the pending load.
        this.currentPage = startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

}
