/*
 * Gives typed references to the views of the activity_blocked_members layout: a progress bar, an
 * empty-state LinearLayout with title and body text views, and a RecyclerView. Both inflate
 * overloads build the layout and hand its root to bind. bind looks up each view by id before
 * calling the private constructor, so every field is non-null once an instance exists. If a view
 * is missing, bind throws a NullPointerException naming that view's resource.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class ActivityBlockedMembersBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar blockedMemberLoadingIndicator;

  @NonNull
  public final LinearLayout blockedMembersEmptyView;

  @NonNull
  public final TextView blockedMembersEmptyViewBody;

  @NonNull
  public final TextView blockedMembersEmptyViewTitle;

  @NonNull
  public final RecyclerView blockedMembersRecyclerView;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ActivityBlockedMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar blockedMemberLoadingIndicator,
      @NonNull LinearLayout blockedMembersEmptyView, @NonNull TextView blockedMembersEmptyViewBody,
      @NonNull TextView blockedMembersEmptyViewTitle,
      @NonNull RecyclerView blockedMembersRecyclerView) {
    this.rootView = rootView;
    this.blockedMemberLoadingIndicator = blockedMemberLoadingIndicator;
    this.blockedMembersEmptyView = blockedMembersEmptyView;
    this.blockedMembersEmptyViewBody = blockedMembersEmptyViewBody;
    this.blockedMembersEmptyViewTitle = blockedMembersEmptyViewTitle;
    this.blockedMembersRecyclerView = blockedMembersRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockedMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockedMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the layout's own root rather than the parent, so
    // bind searches the right tree. The parent only supplies layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_blocked_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockedMembersBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first view not found. If
    // the progress bar exists but blocked_members_empty_view does not, that id is the one reported
    // and the later three are never checked.
    missingId: {
      id = R.id.blocked_member_loading_indicator;
      ProgressBar blockedMemberLoadingIndicator = rootView.findViewById(id);
      if (blockedMemberLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.blocked_members_empty_view;
      LinearLayout blockedMembersEmptyView = rootView.findViewById(id);
      if (blockedMembersEmptyView == null) {
        break missingId;
      }

      id = R.id.blocked_members_empty_view_body;
      TextView blockedMembersEmptyViewBody = rootView.findViewById(id);
      if (blockedMembersEmptyViewBody == null) {
        break missingId;
      }

      id = R.id.blocked_members_empty_view_title;
      TextView blockedMembersEmptyViewTitle = rootView.findViewById(id);
      if (blockedMembersEmptyViewTitle == null) {
        break missingId;
      }

      id = R.id.blocked_members_recycler_view;
      RecyclerView blockedMembersRecyclerView = rootView.findViewById(id);
      if (blockedMembersRecyclerView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the cast throws ClassCastException if
      // bind was given a root that is not a ConstraintLayout.
      return new ActivityBlockedMembersBinding((ConstraintLayout) rootView,
          blockedMemberLoadingIndicator, blockedMembersEmptyView, blockedMembersEmptyViewBody,
          blockedMembersEmptyViewTitle, blockedMembersRecyclerView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
