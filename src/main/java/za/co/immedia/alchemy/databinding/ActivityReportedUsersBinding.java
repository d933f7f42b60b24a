/*
 * Wraps the activity_reported_users layout, exposing a progress bar, an empty-state group with its
 * title and body, and a list, all typed and non-null, under a ConstraintLayout root. inflate
 * builds the tree from the layout resource and passes its root to bind. bind looks up the five
 * children by ID in a fixed order and either builds the binding or throws, naming the first
 * missing ID. Showing or hiding these views is left to the code that holds the binding.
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

public final class ActivityReportedUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar reportedMemberLoadingIndicator;

  @NonNull
  public final LinearLayout reportedMembersEmptyView;

  @NonNull
  public final TextView reportedMembersEmptyViewBody;

  @NonNull
  public final TextView reportedMembersEmptyViewTitle;

  @NonNull
  public final RecyclerView reportedMembersRecyclerView;

  /**
   * Private, so every instance comes from bind with each view already checked for null.
   */
  private ActivityReportedUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar reportedMemberLoadingIndicator,
      @NonNull LinearLayout reportedMembersEmptyView,
      @NonNull TextView reportedMembersEmptyViewBody,
      @NonNull TextView reportedMembersEmptyViewTitle,
      @NonNull RecyclerView reportedMembersRecyclerView) {
    this.rootView = rootView;
    this.reportedMemberLoadingIndicator = reportedMemberLoadingIndicator;
    this.reportedMembersEmptyView = reportedMembersEmptyView;
    this.reportedMembersEmptyViewBody = reportedMembersEmptyViewBody;
    this.reportedMembersEmptyViewTitle = reportedMembersEmptyViewTitle;
    this.reportedMembersRecyclerView = reportedMembersRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but without attaching, then attaches only on request.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reported_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportedUsersBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, skipping the constructor. Because id is updated
    // before each findViewById, it holds the failing ID at that point.
    missingId: {
      id = R.id.reported_member_loading_indicator;
      ProgressBar reportedMemberLoadingIndicator = rootView.findViewById(id);
      if (reportedMemberLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.reported_members_empty_view;
      LinearLayout reportedMembersEmptyView = rootView.findViewById(id);
      if (reportedMembersEmptyView == null) {
        break missingId;
      }

      // findViewById also searches nested children, so this text view may sit inside the
      // empty-state group above and still be found from the root.
      id = R.id.reported_members_empty_view_body;
      TextView reportedMembersEmptyViewBody = rootView.findViewById(id);
      if (reportedMembersEmptyViewBody == null) {
        break missingId;
      }

      id = R.id.reported_members_empty_view_title;
      TextView reportedMembersEmptyViewTitle = rootView.findViewById(id);
      if (reportedMembersEmptyViewTitle == null) {
        break missingId;
      }

      id = R.id.reported_members_recycler_view;
      RecyclerView reportedMembersRecyclerView = rootView.findViewById(id);
      if (reportedMembersRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityReportedUsersBinding((ConstraintLayout) rootView,
          reportedMemberLoadingIndicator, reportedMembersEmptyView, reportedMembersEmptyViewBody,
          reportedMembersEmptyViewTitle, reportedMembersRecyclerView);
    }
    // For example, with the empty view and its body present but the title absent, id equals
    // R.id.reported_members_empty_view_title. The message ends with
    // <package>:id/reported_members_empty_view_title, and the list is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
