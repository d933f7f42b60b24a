/*
 * Binds the videos screen: a progress bar, a swipe layout, a RecyclerListView and three includes
 * for fetching, no content and sign-in, each wrapped in its own binding. bind is the single point
 * of construction, and both inflate overloads end in it. It resolves the six ids in order, wraps
 * includes as it meets them, and throws on the first missing id.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.components.recyclerview.RecyclerListView;

/**
 * Views of the videos list: progress bar, refreshable list and the sign-in, no-content and fetching views.
 */
public final class FragmentVideosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included loading layout, not the include's bare view.
   */
  @NonNull
  public final LoadingIndicatorBinding inclFetchingContent;

  @NonNull
  public final IncludeEmptyViewBinding inclNoContentFound;

  /**
   * Typed as RecyclerListView. The lookup needs no cast in code because findViewById is generic in
   * its return type.
   */
  @NonNull
  public final RecyclerListView recyclerView;

  @NonNull
  public final IncludeEmptyViewMemberApplicationBinding signInEmptyView;

  @NonNull
  public final SmoothProgressBar smoothProgressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private; bind passes the wrapped include bindings, not the raw included views.
   */
  private FragmentVideosBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingIndicatorBinding inclFetchingContent,
      @NonNull IncludeEmptyViewBinding inclNoContentFound, @NonNull RecyclerListView recyclerView,
      @NonNull IncludeEmptyViewMemberApplicationBinding signInEmptyView,
      @NonNull SmoothProgressBar smoothProgressBar, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.inclFetchingContent = inclFetchingContent;
    this.inclNoContentFound = inclNoContentFound;
    this.recyclerView = recyclerView;
    this.signInEmptyView = signInEmptyView;
    this.smoothProgressBar = smoothProgressBar;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, which bind requires.
    View root = inflater.inflate(R.layout.fragment_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideosBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    // Includes are wrapped inside the block, so an earlier include's binding may already exist
    // when a later lookup breaks. That binding is then discarded.
    missingId: {
      id = R.id.incl_fetching_content;
      View inclFetchingContent = rootView.findViewById(id);
      if (inclFetchingContent == null) {
        break missingId;
      }
      LoadingIndicatorBinding binding_inclFetchingContent = LoadingIndicatorBinding.bind(inclFetchingContent);

      id = R.id.incl_no_content_found;
      View inclNoContentFound = rootView.findViewById(id);
      if (inclNoContentFound == null) {
        break missingId;
      }
      IncludeEmptyViewBinding binding_inclNoContentFound = IncludeEmptyViewBinding.bind(inclNoContentFound);

      id = R.id.recycler_view;
      RecyclerListView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sign_in_empty_view;
      View signInEmptyView = rootView.findViewById(id);
      if (signInEmptyView == null) {
        break missingId;
      }
      IncludeEmptyViewMemberApplicationBinding binding_signInEmptyView = IncludeEmptyViewMemberApplicationBinding.bind(signInEmptyView);

      // smooth_progress_bar is also used by the web view layout. The search is confined to this
      // root's subtree, so only this layout's bar is found.
      id = R.id.smooth_progress_bar;
      SmoothProgressBar smoothProgressBar = rootView.findViewById(id);
      if (smoothProgressBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when all six lookups are non-null. The root must be a LinearLayout for the
      // cast to succeed.
      return new FragmentVideosBinding((LinearLayout) rootView, binding_inclFetchingContent,
          binding_inclNoContentFound, recyclerView, binding_signInEmptyView, smoothProgressBar,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If recycler_view were missing, the two includes before it would already be bound and the
    // message would name recycler_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
