/*
 * Gives typed, final references to the ten required child views of the fragment_mix_content
 * layout, plus its FrameLayout root. Either inflate overload builds the view tree from that layout
 * and passes the root to bind. bind looks up each child by id and calls the private constructor
 * only after every lookup has found a view, so a returned instance has every field set. When a
 * child is absent, bind stops at the first missing id in its lookup order and throws instead of
 * returning a partial holder.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.components.PlaceholderView;
import za.co.immedia.alchemy.ui.components.TapRefreshView;
import za.co.immedia.alchemy.ui.components.recyclerview.RecyclerListView;

public final class FragmentMixContentBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as a FrameLayout rather than a
   * plain View, so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final PlaceholderView emptyView;

  @NonNull
  public final RecyclerListView feedRecyclerView;

  @NonNull
  public final RecyclerListView feedTagRecyclerView;

  @NonNull
  public final LinearProgressIndicator loadingIndicator;

  @NonNull
  public final TapRefreshView refreshView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerListView trendTagRecyclerView;

  @NonNull
  public final TextView trendingHeader;

  @NonNull
  public final RecyclerListView trendingRecyclerView;

  private FragmentMixContentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyContainer, @NonNull PlaceholderView emptyView,
      @NonNull RecyclerListView feedRecyclerView, @NonNull RecyclerListView feedTagRecyclerView,
      @NonNull LinearProgressIndicator loadingIndicator, @NonNull TapRefreshView refreshView,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerListView trendTagRecyclerView,
      @NonNull TextView trendingHeader, @NonNull RecyclerListView trendingRecyclerView) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.emptyView = emptyView;
    this.feedRecyclerView = feedRecyclerView;
    this.feedTagRecyclerView = feedTagRecyclerView;
    this.loadingIndicator = loadingIndicator;
    this.refreshView = refreshView;
    this.scrollView = scrollView;
    this.trendTagRecyclerView = trendTagRecyclerView;
    this.trendingHeader = trendingHeader;
    this.trendingRecyclerView = trendingRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMixContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies layout params for the root and nothing attaches
    // it, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMixContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when the caller asked to attach, because inflate with
    // true returns the parent rather than the new root. The parent is still passed so the root
    // gets layout params from it, and the attach is done by hand below.
    View root = inflater.inflate(R.layout.fragment_mix_content, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent; the root is
      // appended after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMixContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Ids are checked in alphabetical order of their names, so if both loading_indicator and
    // trending_header are absent, the break happens at loading_indicator and that is the only id
    // reported.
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

      id = R.id.feed_tag_recycler_view;
      RecyclerListView feedTagRecyclerView = rootView.findViewById(id);
      if (feedTagRecyclerView == null) {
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

      id = R.id.trend_tag_recycler_view;
      RecyclerListView trendTagRecyclerView = rootView.findViewById(id);
      if (trendTagRecyclerView == null) {
        break missingId;
      }

      id = R.id.trending_header;
      TextView trendingHeader = rootView.findViewById(id);
      if (trendingHeader == null) {
        break missingId;
      }

      id = R.id.trending_recycler_view;
      RecyclerListView trendingRecyclerView = rootView.findViewById(id);
      if (trendingRecyclerView == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so a layout whose top-level element is another type fails
      // here with ClassCastException even after all children were found.
      return new FragmentMixContentBinding((FrameLayout) rootView, emptyContainer, emptyView,
          feedRecyclerView, feedTagRecyclerView, loadingIndicator, refreshView, scrollView,
          trendTagRecyclerView, trendingHeader, trendingRecyclerView);
    }
    // Turns the int id back into its full resource name, in the form package:type/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
