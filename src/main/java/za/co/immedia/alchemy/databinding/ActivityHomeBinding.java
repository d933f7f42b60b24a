/*
 * Holds typed references into the activity_home layout, whose root is a CoordinatorLayout. The
 * inflate overloads build the tree and hand it to bind. bind finds twenty-one children by id, one
 * after another, and stops at the first one missing, throwing an exception that names it. One
 * child, rl_search, is not kept as a view: it is wrapped in its own HomeSearchViewBinding, so
 * callers reach its inner views through that. All fields are final and set once in the private
 * constructor, so none is reassigned after bind returns.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import za.co.immedia.alchemy.R;

// CHECKSTYLE:OFF
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below is filled by bind from the view with the matching id. Each is non-null
   * for any instance, since bind throws before construction if a lookup returns null.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolBarLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView fabrikLogo;

  @NonNull
  public final TextView fabrikVersionTextView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final CoordinatorLayout mainContent;

  /**
   * Three fields share the NavigationView type; they differ only in the id each was found under:
   * navigation_container, navigation_footer and navigation_view.
   */
  @NonNull
  public final NavigationView navigationContainer;

  @NonNull
  public final NavigationView navigationFooter;

  @NonNull
  public final ConstraintLayout navigationFooterLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final CoordinatorLayout playbackContainer;

  @NonNull
  public final FragmentContainerView playbackExpandedContainer;

  @NonNull
  public final TextView poweredBy;

  /**
   * Not a view but the binding of the included search layout, built in bind from the view found
   * under rl_search.
   */
  @NonNull
  public final HomeSearchViewBinding rlSearch;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Typed as plain View, so callers get no subclass methods without a cast.
   */
  @NonNull
  public final View webSocketStatusView;

  /**
   * Private; every instance comes from bind after all twenty-one lookups succeed, and the
   * arguments follow the field order.
   */
  private ActivityHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AppBarLayout appbar,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull CollapsingToolbarLayout collapsingToolBarLayout,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView fabrikLogo,
      @NonNull TextView fabrikVersionTextView, @NonNull FrameLayout frameContainer,
      @NonNull AppCompatImageView ivFilter, @NonNull CoordinatorLayout mainContent,
      @NonNull NavigationView navigationContainer, @NonNull NavigationView navigationFooter,
      @NonNull ConstraintLayout navigationFooterLayout, @NonNull NavigationView navigationView,
      @NonNull CoordinatorLayout playbackContainer,
      @NonNull FragmentContainerView playbackExpandedContainer, @NonNull TextView poweredBy,
      @NonNull HomeSearchViewBinding rlSearch, @NonNull MaterialToolbar toolbar,
      @NonNull ViewPager2 viewPager, @NonNull View webSocketStatusView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.appbar = appbar;
    this.bottomNavigation = bottomNavigation;
    this.collapsingToolBarLayout = collapsingToolBarLayout;
    this.drawerLayout = drawerLayout;
    this.fabrikLogo = fabrikLogo;
    this.fabrikVersionTextView = fabrikVersionTextView;
    this.frameContainer = frameContainer;
    this.ivFilter = ivFilter;
    this.mainContent = mainContent;
    this.navigationContainer = navigationContainer;
    this.navigationFooter = navigationFooter;
    this.navigationFooterLayout = navigationFooterLayout;
    this.navigationView = navigationView;
    this.playbackContainer = playbackContainer;
    this.playbackExpandedContainer = playbackExpandedContainer;
    this.poweredBy = poweredBy;
    this.rlSearch = rlSearch;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.webSocketStatusView = webSocketStatusView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are built for the root from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build fitting layout params; attaching is left to addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same tree whether or not it was attached, so the lookups do not depend on the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so a layout missing both
      // ad_container and toolbar reports only ad_container.
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.collapsing_tool_bar_layout;
      CollapsingToolbarLayout collapsingToolBarLayout = rootView.findViewById(id);
      if (collapsingToolBarLayout == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.fabrik_logo;
      ImageView fabrikLogo = rootView.findViewById(id);
      if (fabrikLogo == null) {
        break missingId;
      }

      id = R.id.fabrik_version_text_view;
      TextView fabrikVersionTextView = rootView.findViewById(id);
      if (fabrikVersionTextView == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      AppCompatImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.main_content;
      CoordinatorLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.navigation_container;
      NavigationView navigationContainer = rootView.findViewById(id);
      if (navigationContainer == null) {
        break missingId;
      }

      id = R.id.navigation_footer;
      NavigationView navigationFooter = rootView.findViewById(id);
      if (navigationFooter == null) {
        break missingId;
      }

      id = R.id.navigation_footer_layout;
      ConstraintLayout navigationFooterLayout = rootView.findViewById(id);
      if (navigationFooterLayout == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.playback_container;
      CoordinatorLayout playbackContainer = rootView.findViewById(id);
      if (playbackContainer == null) {
        break missingId;
      }

      id = R.id.playback_expanded_container;
      FragmentContainerView playbackExpandedContainer = rootView.findViewById(id);
      if (playbackExpandedContainer == null) {
        break missingId;
      }

      id = R.id.powered_by;
      TextView poweredBy = rootView.findViewById(id);
      if (poweredBy == null) {
        break missingId;
      }

      id = R.id.rl_search;
      View rlSearch = rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }
      // Runs before the toolbar lookup, so any exception from HomeSearchViewBinding.bind
      // propagates from here, and the later ids are never checked.
      HomeSearchViewBinding binding_rlSearch = HomeSearchViewBinding.bind(rlSearch);

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.web_socket_status_view;
      View webSocketStatusView = rootView.findViewById(id);
      if (webSocketStatusView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a CoordinatorLayout; another type fails
      // with ClassCastException even though every child was found.
      return new ActivityHomeBinding((CoordinatorLayout) rootView, adContainer, appbar,
          bottomNavigation, collapsingToolBarLayout, drawerLayout, fabrikLogo, fabrikVersionTextView,
          frameContainer, ivFilter, mainContent, navigationContainer, navigationFooter,
          navigationFooterLayout, navigationView, playbackContainer, playbackExpandedContainer,
          poweredBy, binding_rlSearch, toolbar, viewPager, webSocketStatusView);
    }
    // Reached only through a break, with id holding the first missing id. For example, if
    // everything up to powered_by is found but rl_search is not, id is R.id.rl_search, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
// CHECKSTYLE:ON
