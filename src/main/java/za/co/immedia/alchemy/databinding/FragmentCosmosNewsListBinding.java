/*
 * Gives typed, non-null references to the six child views of the fragment_cosmos_news_list layout,
 * whose root is a ConstraintLayout. Both inflate overloads inflate that layout and pass the root
 * to bind. Bind finds each child by id in a fixed order and either builds the binding through the
 * private constructor or throws a NullPointerException naming the first id it could not find.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.components.PlaceholderView;
import za.co.immedia.alchemy.ui.components.recyclerview.RecyclerListView;

public final class FragmentCosmosNewsListBinding implements ViewBinding {
  /**
   * Private root, returned as a ConstraintLayout by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chipSearchText;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final PlaceholderView emptyView;

  /**
   * Typed as the project's RecyclerListView. A view with this id but another class makes bind
   * throw ClassCastException rather than report a missing id.
   */
  @NonNull
  public final RecyclerListView feedRecyclerView;

  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Only bind calls this, after checking each argument for null.
   */
  private FragmentCosmosNewsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip chipSearchText, @NonNull FrameLayout emptyContainer,
      @NonNull PlaceholderView emptyView, @NonNull RecyclerListView feedRecyclerView,
      @NonNull ContentLoadingProgressBar loadingIndicator,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.chipSearchText = chipSearchText;
    this.emptyContainer = emptyContainer;
    this.emptyView = emptyView;
    this.feedRecyclerView = feedRecyclerView;
    this.loadingIndicator = loadingIndicator;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCosmosNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCosmosNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root gets parent-typed layout params, but attaches only
    // through the addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cosmos_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCosmosNewsListBinding bind(@NonNull View rootView) {
    // The last id tried. After a break it identifies the first view that was not found.
    int id;
    // A null lookup breaks out of this block. The return inside runs only if all six views exist,
    // for example a missing empty_view stops the lookups before feed_recycler_view is tried.
    missingId: {
      id = R.id.chip_search_text;
      Chip chipSearchText = rootView.findViewById(id);
      if (chipSearchText == null) {
        break missingId;
      }

      id = R.id.empty_container;
      FrameLayout emptyContainer = rootView.findViewById(id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.empty_view;
      PlaceholderView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.feed_recycler_view;
      RecyclerListView feedRecyclerView = rootView.findViewById(id);
      if (feedRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ContentLoadingProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException at this
      // cast.
      return new FragmentCosmosNewsListBinding((ConstraintLayout) rootView, chipSearchText,
          emptyContainer, emptyView, feedRecyclerView, loadingIndicator, swipeRefresh);
    }
    // Reached only by a break. The id is turned into its full resource name and thrown inside a
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
