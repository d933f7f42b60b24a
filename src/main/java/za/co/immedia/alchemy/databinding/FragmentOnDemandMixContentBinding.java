/*
 * Gives typed access to the views of the fragment_on_demand_mix_content layout, whose root must be
 * a RelativeLayout. Both inflate overloads build the tree and pass its root to bind, which
 * resolves seven children by id in a fixed order and stores each in a final field. The first child
 * that cannot be found ends binding with a NullPointerException naming its resource, so no
 * instance is ever created with a missing view.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.components.PlaceholderView;
import za.co.immedia.alchemy.ui.components.TapRefreshView;
import za.co.immedia.alchemy.ui.components.recyclerview.RecyclerListView;

public final class FragmentOnDemandMixContentBinding implements ViewBinding {
  /**
   * Root given to bind, cast to RelativeLayout and returned as is by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Chip chipSearchText;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final PlaceholderView emptyView;

  @NonNull
  public final RecyclerListView feedRecyclerView;

  @NonNull
  public final LinearProgressIndicator loadingIndicator;

  @NonNull
  public final TapRefreshView refreshView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Private; bind calls it only after all seven lookups have returned non-null views.
   */
  private FragmentOnDemandMixContentBinding(@NonNull RelativeLayout rootView,
      @NonNull Chip chipSearchText, @NonNull FrameLayout emptyContainer,
      @NonNull PlaceholderView emptyView, @NonNull RecyclerListView feedRecyclerView,
      @NonNull LinearProgressIndicator loadingIndicator, @NonNull TapRefreshView refreshView,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.chipSearchText = chipSearchText;
    this.emptyContainer = emptyContainer;
    this.emptyView = emptyView;
    this.feedRecyclerView = feedRecyclerView;
    this.loadingIndicator = loadingIndicator;
    this.refreshView = refreshView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnDemandMixContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not applied until the view is added to
    // a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnDemandMixContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than parent; parent
    // only supplies layout params. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_on_demand_mix_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnDemandMixContentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // id is overwritten before every lookup, so breaking out leaves it holding the first id
    // findViewById could not resolve within rootView or its descendants; later children are not
    // checked.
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
      LinearProgressIndicator loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      TapRefreshView refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all
      // seven children exist.
      return new FragmentOnDemandMixContentBinding((RelativeLayout) rootView, chipSearchText,
          emptyContainer, emptyView, feedRecyclerView, loadingIndicator, refreshView, scrollView);
    }
    // Example: with chip_search_text through feed_recycler_view found but loading_indicator
    // missing, id is R.id.loading_indicator and the message ends with its full resource name in
    // package:id/loading_indicator form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
