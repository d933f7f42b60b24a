/*
 * Gathers the views of the report listing screen, including two included sub-layouts that arrive
 * wrapped in their own binding objects. The inflate overloads create the view tree and pass its
 * root to bind. bind looks up six children in a fixed order and turns each include into its
 * binding as soon as it is found. It builds the immutable instance only when every lookup
 * succeeds; otherwise it throws, naming the first missing id.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import za.co.immedia.alchemy.R;

/**
 * Views of the report listing: the refreshable list and the empty and sign-in views.
 */
public final class FragmentReportListingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmoothProgressBar fragmentReportsListingSmoothProgress;

  @NonNull
  public final SwipeRefreshLayout fragmentReportsSwipeToRefresh;

  @NonNull
  public final RecyclerView idReportsListView;

  /**
   * Exposes the empty-view include through its own binding rather than as a bare View, so its
   * children are reached as fields of that object.
   */
  @NonNull
  public final IncludeEmptyViewReportsBinding includeEmptyViewContainer;

  @NonNull
  public final IncludeUserLoginViewBinding includeUserLoginViewContainer;

  @NonNull
  public final LinearLayout recentReportsRecyclerViewContainer;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private FragmentReportListingBinding(@NonNull LinearLayout rootView,
      @NonNull SmoothProgressBar fragmentReportsListingSmoothProgress,
      @NonNull SwipeRefreshLayout fragmentReportsSwipeToRefresh,
      @NonNull RecyclerView idReportsListView,
      @NonNull IncludeEmptyViewReportsBinding includeEmptyViewContainer,
      @NonNull IncludeUserLoginViewBinding includeUserLoginViewContainer,
      @NonNull LinearLayout recentReportsRecyclerViewContainer) {
    this.rootView = rootView;
    this.fragmentReportsListingSmoothProgress = fragmentReportsListingSmoothProgress;
    this.fragmentReportsSwipeToRefresh = fragmentReportsSwipeToRefresh;
    this.idReportsListView = idReportsListView;
    this.includeEmptyViewContainer = includeEmptyViewContainer;
    this.includeUserLoginViewContainer = includeUserLoginViewContainer;
    this.recentReportsRecyclerViewContainer = recentReportsRecyclerViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportListingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root's XML layout
    // parameters are left unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching. Attaching, if asked, happens through addView, and bind
    // runs afterwards on the same root either way.
    View root = inflater.inflate(R.layout.fragment_report_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportListingBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    missingId: {
      id = R.id.fragment_reports_listing_smooth_progress;
      SmoothProgressBar fragmentReportsListingSmoothProgress = rootView.findViewById(id);
      if (fragmentReportsListingSmoothProgress == null) {
        break missingId;
      }

      id = R.id.fragment_reports_swipe_to_refresh;
      SwipeRefreshLayout fragmentReportsSwipeToRefresh = rootView.findViewById(id);
      if (fragmentReportsSwipeToRefresh == null) {
        break missingId;
      }

      id = R.id.id_reports_list_view;
      RecyclerView idReportsListView = rootView.findViewById(id);
      if (idReportsListView == null) {
        break missingId;
      }

      id = R.id.include_empty_view_container;
      // The include is found as a plain View by the id on its include tag, before being wrapped.
      View includeEmptyViewContainer = rootView.findViewById(id);
      if (includeEmptyViewContainer == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so a missing include breaks out before its
      // binding is created.
      IncludeEmptyViewReportsBinding binding_includeEmptyViewContainer = IncludeEmptyViewReportsBinding.bind(includeEmptyViewContainer);

      id = R.id.include_user_login_view_container;
      View includeUserLoginViewContainer = rootView.findViewById(id);
      if (includeUserLoginViewContainer == null) {
        break missingId;
      }
      IncludeUserLoginViewBinding binding_includeUserLoginViewContainer = IncludeUserLoginViewBinding.bind(includeUserLoginViewContainer);

      id = R.id.recent_reports_recycler_view_container;
      // This is the last lookup. Reaching the return below means all six ids resolved under this
      // root.
      LinearLayout recentReportsRecyclerViewContainer = rootView.findViewById(id);
      if (recentReportsRecyclerViewContainer == null) {
        break missingId;
      }

      return new FragmentReportListingBinding((LinearLayout) rootView,
          fragmentReportsListingSmoothProgress, fragmentReportsSwipeToRefresh, idReportsListView,
          binding_includeEmptyViewContainer, binding_includeUserLoginViewContainer,
          recentReportsRecyclerViewContainer);
    }
    // Turns the id left by the failing step into its resource name, in package:type/entry form,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
