/*
 * Binds the views of the fragment_chat_groups layout, whose root must be a RelativeLayout, to
 * typed fields. Both inflate overloads inflate the layout detached and pass it to bind. bind looks
 * up five children by id in a fixed order, wraps the included empty view in its own binding, and
 * constructs the instance only when every lookup has succeeded. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.components.recyclerview.RecyclerListView;

public final class FragmentChatGroupsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * Holds the binding of the included empty-view layout, not the view itself.
   */
  @NonNull
  public final IncludeEmptyViewMemberApplicationBinding emptyView;

  @NonNull
  public final TextView noResultsView;

  @NonNull
  public final RecyclerListView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentChatGroupsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer,
      @NonNull IncludeEmptyViewMemberApplicationBinding emptyView, @NonNull TextView noResultsView,
      @NonNull RecyclerListView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.emptyView = emptyView;
    this.noResultsView = noResultsView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that root is the layout's own view rather than the parent, which
    // LayoutInflater would return when attaching. If attachToParent is true and parent is null,
    // the call fails at addView.
    View root = inflater.inflate(R.layout.fragment_chat_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatGroupsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Fetched as a plain View because the id belongs to an included layout; its binding is built
      // from this view next, only after the null check.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      IncludeEmptyViewMemberApplicationBinding binding_emptyView = IncludeEmptyViewMemberApplicationBinding.bind(emptyView);

      id = R.id.no_results_view;
      TextView noResultsView = rootView.findViewById(id);
      if (noResultsView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerListView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast makes a root of any other type throw ClassCastException, but only after all five
      // lookups have passed.
      return new FragmentChatGroupsBinding((RelativeLayout) rootView, adViewContainer,
          binding_emptyView, noResultsView, recyclerView, swipeRefresh);
    }
    // id still holds the failing resource from the step that broke out, and getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
