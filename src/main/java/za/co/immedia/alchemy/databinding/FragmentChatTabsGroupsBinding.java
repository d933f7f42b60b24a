/*
 * Binds the views of the fragment_chat_tabs_groups layout, whose root must be a ConstraintLayout,
 * to typed fields. inflate produces the view tree detached and hands it to bind, which checks six
 * ids in order. Three of them are included layouts, each wrapped in its own binding class, while
 * the swipe-refresh, tab and pager views are stored directly. The first id not found raises a
 * NullPointerException carrying its resource name, and the instance is built only when every
 * lookup has succeeded.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import za.co.immedia.alchemy.R;

public final class FragmentChatTabsGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * emptyView and emptyViewMember are backed by two separate included layouts, each with its own
   * binding type and its own id.
   */
  @NonNull
  public final IncludeEmptyViewBinding emptyView;

  @NonNull
  public final IncludeEmptyViewMemberApplicationBinding emptyViewMember;

  /**
   * Holds the binding of the included layout found under the login_view id; its views are reached
   * through that binding.
   */
  @NonNull
  public final NewsDetailWidgetNoAccessBinding loginView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentChatTabsGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeEmptyViewBinding emptyView,
      @NonNull IncludeEmptyViewMemberApplicationBinding emptyViewMember,
      @NonNull NewsDetailWidgetNoAccessBinding loginView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.emptyViewMember = emptyViewMember;
    this.loginView = loginView;
    this.swipeRefresh = swipeRefresh;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatTabsGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatTabsGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout itself, since attaching inside the inflater
    // would return the parent. attachToParent set to true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_chat_tabs_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatTabsGroupsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order sets which id is reported: if empty_view_member and view_pager are both
    // absent, only empty_view_member appears in the message.
    missingId: {
      id = R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      IncludeEmptyViewBinding binding_emptyView = IncludeEmptyViewBinding.bind(emptyView);

      id = R.id.empty_view_member;
      View emptyViewMember = rootView.findViewById(id);
      if (emptyViewMember == null) {
        break missingId;
      }
      IncludeEmptyViewMemberApplicationBinding binding_emptyViewMember = IncludeEmptyViewMemberApplicationBinding.bind(emptyViewMember);

      id = R.id.login_view;
      View loginView = rootView.findViewById(id);
      if (loginView == null) {
        break missingId;
      }
      // Each nested bind receives only a view that has already been checked for null.
      NewsDetailWidgetNoAccessBinding binding_loginView = NewsDetailWidgetNoAccessBinding.bind(loginView);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting to ConstraintLayout here means a root of any other type fails with
      // ClassCastException rather than the missing-view message.
      return new FragmentChatTabsGroupsBinding((ConstraintLayout) rootView, binding_emptyView,
          binding_emptyViewMember, binding_loginView, swipeRefresh, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
