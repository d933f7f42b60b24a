/*
 * Wraps an inflated list_item_reported_member row and holds direct references to its four
 * TextViews, so callers can set the date, username, resolution and status without looking views up
 * again. Both inflate overloads end in bind, which is the only caller of the private constructor.
 * bind finds each child by id in a fixed order and stops at the first one that is absent. The
 * row's root must be a ConstraintLayout, or the cast in bind throws.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

@SuppressWarnings("unchecked")
public final class ListItemReportedMemberBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; every child field below is a descendant
   * found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView reportedDate;

  @NonNull
  public final TextView reportedMemberUsername;

  @NonNull
  public final TextView resolution;

  @NonNull
  public final TextView status;

  private ListItemReportedMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView reportedDate, @NonNull TextView reportedMemberUsername,
      @NonNull TextView resolution, @NonNull TextView status) {
    this.rootView = rootView;
    this.reportedDate = reportedDate;
    this.reportedMemberUsername = reportedMemberUsername;
    this.resolution = resolution;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReportedMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a standalone row with no parent, so the row is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReportedMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but is never allowed to attach, so the parent only supplies
    // layout params. Attaching happens below through addView, which means attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_reported_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReportedMemberBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id set for the error message.
    int id;
    missingId: {
      id = R.id.reported_date;
      TextView reportedDate = rootView.findViewById(id);
      if (reportedDate == null) {
        break missingId;
      }

      id = R.id.reported_member_username;
      TextView reportedMemberUsername = rootView.findViewById(id);
      if (reportedMemberUsername == null) {
        break missingId;
      }

      id = R.id.resolution;
      TextView resolution = rootView.findViewById(id);
      if (resolution == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      return new ListItemReportedMemberBinding((ConstraintLayout) rootView, reportedDate,
          reportedMemberUsername, resolution, status);
    }
    // Reached only by a break, with id still holding the last id tried. For example, if the first
    // two lookups succeeded, id is R.id.resolution, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
