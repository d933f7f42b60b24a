/*
 * Binds CompetitionFragment's swipe-refresh layout, list, progress bar and empty view to the views
 * inside a given root, and clears them again on unbind. The constructor finds each view by id and
 * casts it, throwing an exception that names the field if a view is absent. Unbind may be called
 * at most once.
 */
package za.co.immedia.alchemy.ui.competition;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;
import za.co.immedia.alchemy.R;

/** The ButterKnife binding of {@link CompetitionFragment}'s @BindView fields (what butterknife-compiler writes). */
public class CompetitionFragment_ViewBinding implements Unbinder {
  private CompetitionFragment target;

  @UiThread
  public CompetitionFragment_ViewBinding(CompetitionFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_competitions_swipe_to_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_competitions_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmoothProgressBar = Utils.findRequiredViewAsType(source, R.id.fragment_competitions_smooth_progress_bar, "field 'mSmoothProgressBar'", SmoothProgressBar.class);
    // The empty view is kept as a plain View, so no type check is made for it.
    target.mEmptyView = Utils.findRequiredView(source, R.id.fragment_competitions_empty_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionFragment target = this.target;
    // A second unbind throws rather than silently doing nothing, because target was nulled by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mSmoothProgressBar = null;
    target.mEmptyView = null;
  }
}
