/*
 * Ties the dialog_cm_report_success layout, rooted at a RelativeLayout, to six child views: a
 * LinearLayout, two MaterialButtons, a CmMessageBubble and two TextViews. inflate expands the
 * layout and forwards the root to bind. bind searches the root's tree for each ID in turn and
 * builds the instance only when all six are present. Otherwise bind raises NullPointerException
 * naming the first ID it could not find. The root is private and is read through getRoot, whose
 * return type is narrowed to RelativeLayout.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.contentmoderation.customviews.CmMessageBubble;

public final class DialogCmReportSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout blockMemberLayout;

  @NonNull
  public final MaterialButton cmConfirmActionButton;

  @NonNull
  public final MaterialButton cmDismissButton;

  @NonNull
  public final CmMessageBubble cmReportBubble;

  @NonNull
  public final TextView cmReportCategories;

  @NonNull
  public final TextView reportTitle;

  private DialogCmReportSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout blockMemberLayout, @NonNull MaterialButton cmConfirmActionButton,
      @NonNull MaterialButton cmDismissButton, @NonNull CmMessageBubble cmReportBubble,
      @NonNull TextView cmReportCategories, @NonNull TextView reportTitle) {
    this.rootView = rootView;
    this.blockMemberLayout = blockMemberLayout;
    this.cmConfirmActionButton = cmConfirmActionButton;
    this.cmDismissButton = cmDismissButton;
    this.cmReportBubble = cmReportBubble;
    this.cmReportCategories = cmReportCategories;
    this.reportTitle = reportTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCmReportSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached root without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCmReportSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. If it did, it would return the parent, and bind would then
    // search the parent's tree and cast the parent as the root.
    View root = inflater.inflate(R.layout.dialog_cm_report_success, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCmReportSuccessBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value survives a break and can be reported.
    int id;
    missingId: {
      // block_member_layout is checked first. For example, if it and cm_confirmActionButton are
      // present but cm_dismissButton is absent, id stops at R.id.cm_dismissButton, and the last
      // three views are never searched.
      id = R.id.block_member_layout;
      LinearLayout blockMemberLayout = rootView.findViewById(id);
      if (blockMemberLayout == null) {
        break missingId;
      }

      id = R.id.cm_confirmActionButton;
      // The found view is cast to MaterialButton on assignment. A view of another type with this
      // ID throws ClassCastException rather than being reported as missing.
      MaterialButton cmConfirmActionButton = rootView.findViewById(id);
      if (cmConfirmActionButton == null) {
        break missingId;
      }

      id = R.id.cm_dismissButton;
      MaterialButton cmDismissButton = rootView.findViewById(id);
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

      id = R.id.report_title;
      TextView reportTitle = rootView.findViewById(id);
      if (reportTitle == null) {
        break missingId;
      }

      // The constructor runs only after all six lookups succeed. Its RelativeLayout cast is the
      // last check made.
      return new DialogCmReportSuccessBinding((RelativeLayout) rootView, blockMemberLayout,
          cmConfirmActionButton, cmDismissButton, cmReportBubble, cmReportCategories, reportTitle);
    }
    // The failed ID is converted to its package:type/entry resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
