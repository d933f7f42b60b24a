/*
 * Ties the dialog_cm_block layout, whose root is a RelativeLayout, to four typed child views: two
 * buttons, a CmMessageBubble and a TextView. inflate builds the view tree and delegates to bind.
 * bind finds each child by ID under the root and fails with NullPointerException naming the first
 * one it cannot find. The instance keeps the root privately and returns it from getRoot.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.contentmoderation.customviews.CmMessageBubble;

public final class DialogCmBlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cmConfirmActionButton;

  @NonNull
  public final Button cmDismissButton;

  @NonNull
  public final CmMessageBubble cmReportBubble;

  @NonNull
  public final TextView cmReportCategories;

  private DialogCmBlockBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cmConfirmActionButton, @NonNull Button cmDismissButton,
      @NonNull CmMessageBubble cmReportBubble, @NonNull TextView cmReportCategories) {
    this.rootView = rootView;
    this.cmConfirmActionButton = cmConfirmActionButton;
    this.cmDismissButton = cmDismissButton;
    this.cmReportBubble = cmReportBubble;
    this.cmReportCategories = cmReportCategories;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCmBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach, so the returned root
    // belongs to no view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCmBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, even when attachToParent is true. The addView below
    // does it instead, so bind always receives the inflated root and never the parent.
    View root = inflater.inflate(R.layout.dialog_cm_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCmBlockBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this block skips the constructor and falls through to the exception, with
    // id naming the lookup that failed.
    missingId: {
      id = R.id.cm_confirmActionButton;
      // The result is cast to Button at this assignment, so a view with this ID that is not a
      // Button throws ClassCastException rather than returning null.
      Button cmConfirmActionButton = rootView.findViewById(id);
      if (cmConfirmActionButton == null) {
        break missingId;
      }

      id = R.id.cm_dismissButton;
      Button cmDismissButton = rootView.findViewById(id);
      if (cmDismissButton == null) {
        break missingId;
      }

      id = R.id.cm_report_bubble;
      CmMessageBubble cmReportBubble = rootView.findViewById(id);
      if (cmReportBubble == null) {
        break missingId;
      }

      id = R.id.cm_report_categories;
      TextView cmReportCategories = rootView.findViewById(id);
      if (cmReportCategories == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four lookups succeed.
      return new DialogCmBlockBinding((RelativeLayout) rootView, cmConfirmActionButton,
          cmDismissButton, cmReportBubble, cmReportCategories);
    }
    // The integer ID is turned into its resource name, so the error names the missing view, for
    // example "<package>:id/cm_report_categories" when only that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
