/*
 * Holds typed references into the activity_mix_item_video layout: a ConstraintLayout root with
 * nine children, among them an ExoPlayer StyledPlayerView, a TabLayout, a RecyclerView and a
 * ViewPager2. The inflate overloads build the tree and pass it to bind. bind looks the children up
 * by id in a fixed order and either constructs the holder or throws, naming the first id it could
 * not find. No child here is wrapped in a nested binding; each field is the view itself.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.tabs.TabLayout;

import za.co.immedia.alchemy.R;

 public final class ActivityMixItemVideoBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, typed as ConstraintLayout.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView descriptionHeading;

  /**
   * Plain View type, so no subclass-specific methods are available without a cast.
   */
  @NonNull public final View divider;

  @NonNull public final StyledPlayerView exoplayerView;

  @NonNull public final FrameLayout flPlayerAndImage;

  @NonNull public final AppCompatImageView ivHeaderOnDemand;

  @NonNull public final TabLayout ondemandItemTabs;

  @NonNull public final RecyclerView rvHashTag;

  @NonNull public final TextView tvDescription;

  @NonNull public final ViewPager2 viewPager;

  /**
   * Private, so every instance comes from bind after all nine lookups succeed.
   */
  private ActivityMixItemVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionHeading, @NonNull View divider,
      @NonNull StyledPlayerView exoplayerView, @NonNull FrameLayout flPlayerAndImage,
      @NonNull AppCompatImageView ivHeaderOnDemand, @NonNull TabLayout ondemandItemTabs,
      @NonNull RecyclerView rvHashTag, @NonNull TextView tvDescription,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.descriptionHeading = descriptionHeading;
    this.divider = divider;
    this.exoplayerView = exoplayerView;
    this.flPlayerAndImage = flPlayerAndImage;
    this.ivHeaderOnDemand = ivHeaderOnDemand;
    this.ondemandItemTabs = ondemandItemTabs;
    this.rvHashTag = rvHashTag;
    this.tvDescription = tvDescription;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMixItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMixItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mix_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMixItemVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The first null stops the search, so with both description_heading and view_pager absent
      // only description_heading is reported.
      id = R.id.description_heading;
      TextView descriptionHeading = rootView.findViewById(id);
      if (descriptionHeading == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.exoplayer_view;
      StyledPlayerView exoplayerView = rootView.findViewById(id);
      if (exoplayerView == null) {
        break missingId;
      }

      id = R.id.flPlayerAndImage;
      FrameLayout flPlayerAndImage = rootView.findViewById(id);
      if (flPlayerAndImage == null) {
        break missingId;
      }

      id = R.id.ivHeaderOnDemand;
      AppCompatImageView ivHeaderOnDemand = rootView.findViewById(id);
      if (ivHeaderOnDemand == null) {
        break missingId;
      }

      id = R.id.ondemand_item_tabs;
      TabLayout ondemandItemTabs = rootView.findViewById(id);
      if (ondemandItemTabs == null) {
        break missingId;
      }

      id = R.id.rvHashTag;
      RecyclerView rvHashTag = rootView.findViewById(id);
      if (rvHashTag == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast assumes the top element is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityMixItemVideoBinding((ConstraintLayout) rootView, descriptionHeading,
          divider, exoplayerView, flPlayerAndImage, ivHeaderOnDemand, ondemandItemTabs, rvHashTag,
          tvDescription, viewPager);
    }
    // Reached only through a break, with id holding the failed id. For example, it is
    // R.id.rvHashTag when the six views before it are found, and getResourceName turns it into the
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
