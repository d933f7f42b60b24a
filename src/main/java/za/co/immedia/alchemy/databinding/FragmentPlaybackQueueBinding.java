/*
 * Holds the inflated playback queue layout: a RelativeLayout root plus four children, namely a
 * FrameLayout, a PlaceholderView, an ExtendedFloatingActionButton and a RecyclerListView. Either
 * inflate overload inflates fragment_playback_queue and hands the result to bind, which finds all
 * four children once so callers read fields afterwards.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.components.PlaceholderView;
import za.co.immedia.alchemy.ui.components.recyclerview.RecyclerListView;

public final class FragmentPlaybackQueueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final PlaceholderView emptyView;

  @NonNull
  public final ExtendedFloatingActionButton extendedFAB;

  @NonNull
  public final RecyclerListView feedRecyclerView;

  private FragmentPlaybackQueueBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout emptyContainer, @NonNull PlaceholderView emptyView,
      @NonNull ExtendedFloatingActionButton extendedFAB,
      @NonNull RecyclerListView feedRecyclerView) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.emptyView = emptyView;
    this.extendedFAB = extendedFAB;
    this.feedRecyclerView = feedRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaybackQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams that match the
    // parent's type. Attaching happens below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_playback_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the four ids in declared order. The first null result breaks out with id still set to
   * that lookup, so with empty_view absent the message names empty_view even if later views are
   * also missing. A root that is not a RelativeLayout throws ClassCastException at the cast.
   */
  @NonNull
  public static FragmentPlaybackQueueBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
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

      id = R.id.extendedFAB;
      ExtendedFloatingActionButton extendedFAB = rootView.findViewById(id);
      if (extendedFAB == null) {
        break missingId;
      }

      id = R.id.feed_recycler_view;
      RecyclerListView feedRecyclerView = rootView.findViewById(id);
      if (feedRecyclerView == null) {
        break missingId;
      }

      return new FragmentPlaybackQueueBinding((RelativeLayout) rootView, emptyContainer, emptyView,
          extendedFAB, feedRecyclerView);
    }
    // Converts the failing id to its resource name so the error says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
