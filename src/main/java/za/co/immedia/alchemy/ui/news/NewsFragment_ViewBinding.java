/*
 * Binds the news fragment's swipe-to-refresh layout, list, progress bar and empty view from the
 * inflated layout into its fields, and clears them on unbind. A missing or wrongly typed view
 * throws during construction, with a message naming the field.
 */
package za.co.immedia.alchemy.ui.news;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;
import za.co.immedia.alchemy.R;

/** The ButterKnife binding of {@link NewsFragment}'s @BindView fields (what butterknife-compiler writes). */
public class NewsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the binding as spent.
   */
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_news_swipe_to_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_news_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmoothProgressBar = Utils.findRequiredViewAsType(source, R.id.fragment_news_smooth_progress_bar, "field 'mSmoothProgressBar'", SmoothProgressBar.class);
    // The empty view is fetched as a plain View, with no type check.
    target.mEmptyView = Utils.findRequiredView(source, R.id.fragment_news_empty_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mSmoothProgressBar = null;
    target.mEmptyView = null;
  }
}
