/*
 * Gives typed access to the views of the fragment_on_demand_audio_video_list layout. Both inflate
 * overloads build the view tree and pass its root to bind, which finds each of six required
 * children by id in a fixed order and keeps it in a final field. A missing child stops binding
 * with a NullPointerException naming its resource, so a built instance never holds a null view.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.components.PlaceholderView;
import za.co.immedia.alchemy.ui.components.TapRefreshView;
import za.co.immedia.alchemy.ui.components.recyclerview.RecyclerListView;

public final class FragmentOnDemandAudioVideoListBinding implements ViewBinding {
  /**
   * Layout root; bind casts it to RelativeLayout and getRoot returns that same object.
   */
  @NonNull
  private final RelativeLayout rootView;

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
   * Private, so bind is the only way in, and bind calls this only after every lookup has
   * succeeded.
   */
  private FragmentOnDemandAudioVideoListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout emptyContainer, @NonNull PlaceholderView emptyView,
      @NonNull RecyclerListView feedRecyclerView,
      @NonNull LinearProgressIndicator loadingIndicator, @NonNull TapRefreshView refreshView,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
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
  public static FragmentOnDemandAudioVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not apply the root's XML layout parameters until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnDemandAudioVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root itself rather than parent; parent
    // only supplies layout params. Attaching happens below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_on_demand_audio_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnDemandAudioVideoListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the first id not found in
    // rootView or its descendants.
    missingId: {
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

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all six
      // children were found.
      return new FragmentOnDemandAudioVideoListBinding((RelativeLayout) rootView, emptyContainer,
          emptyView, feedRecyclerView, loadingIndicator, refreshView, scrollView);
    }
    // Example: with empty_container present but empty_view absent, id holds R.id.empty_view and
    // the message ends with that resource's full name in package:id/empty_view form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
