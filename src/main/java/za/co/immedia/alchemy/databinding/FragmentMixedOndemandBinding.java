/*
 * Collects typed references to the thirteen required children of the fragment_mixed_ondemand
 * layout, whose root is a CoordinatorLayout. The inflate overloads build the view tree from that
 * layout and hand its root to bind. bind walks the ids one after another and breaks out at the
 * first lookup that returns null; otherwise it passes every found view to the private constructor.
 * A caller therefore receives either a fully populated holder or a NullPointerException whose
 * message carries the resource name of the missing id.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import za.co.immedia.alchemy.R;

public final class FragmentMixedOndemandBinding implements ViewBinding {
  /**
   * Exposed through getRoot, typed as CoordinatorLayout; every public child field refers to a view
   * found inside this tree.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * Declared as plain View, so any view class the layout puts under the divider id satisfies the
   * lookup, but callers only get View methods on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final AppBarLayout htabAppbar;

  @NonNull
  public final CollapsingToolbarLayout htabCollapseToolbar;

  @NonNull
  public final AppCompatImageView ivAudioThumb;

  @NonNull
  public final TabLayout ondemandItemTabs;

  @NonNull
  public final RecyclerView rvHashTag;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Receives views that bind has already checked are non-null and stores them unchanged; there is
   * no other way to create an instance.
   */
  private FragmentMixedOndemandBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull View divider, @NonNull FrameLayout flImage,
      @NonNull AppBarLayout htabAppbar, @NonNull CollapsingToolbarLayout htabCollapseToolbar,
      @NonNull AppCompatImageView ivAudioThumb, @NonNull TabLayout ondemandItemTabs,
      @NonNull RecyclerView rvHashTag, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.divider = divider;
    this.flImage = flImage;
    this.htabAppbar = htabAppbar;
    this.htabCollapseToolbar = htabCollapseToolbar;
    this.ivAudioThumb = ivAudioThumb;
    this.ondemandItemTabs = ondemandItemTabs;
    this.rvHashTag = rvHashTag;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMixedOndemandBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, which leaves the caller to add
    // the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMixedOndemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be derived for the root. Attaching is left to
    // the next step, since inflate with attach set to true would return the parent instead of the
    // root that bind needs.
    View root = inflater.inflate(R.layout.fragment_mixed_ondemand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMixedOndemandBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookup order follows the id names alphabetically, from cl_top to view_pager. If rvHashTag
    // and tv_title were both absent, id would hold R.id.rvHashTag at the break, so only that id is
    // reported.
    missingId: {
      id = R.id.cl_top;
      // findViewById assigns into the declared type through an unchecked generic cast, so a view
      // under cl_top that is not a ConstraintLayout throws ClassCastException here rather than
      // taking the break.
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flImage;
      FrameLayout flImage = rootView.findViewById(id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.htab_appbar;
      AppBarLayout htabAppbar = rootView.findViewById(id);
      if (htabAppbar == null) {
        break missingId;
      }

      id = R.id.htab_collapse_toolbar;
      CollapsingToolbarLayout htabCollapseToolbar = rootView.findViewById(id);
      if (htabCollapseToolbar == null) {
        break missingId;
      }

      id = R.id.iv_audio_thumb;
      AppCompatImageView ivAudioThumb = rootView.findViewById(id);
      if (ivAudioThumb == null) {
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

      // R.id.toolbar is the same id the news detail holder looks up; the search covers only this
      // rootView's subtree, so only this layout's toolbar can match.
      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level element to be a CoordinatorLayout; otherwise
      // a ClassCastException follows after every child lookup has passed.
      return new FragmentMixedOndemandBinding((CoordinatorLayout) rootView, clTop, divider, flImage,
          htabAppbar, htabCollapseToolbar, ivAudioThumb, ondemandItemTabs, rvHashTag, toolbar,
          toolbarTitle, tvDescription, tvTitle, viewPager);
    }
    // Resolves the failing id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
