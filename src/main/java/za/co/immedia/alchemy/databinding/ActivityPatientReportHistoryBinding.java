/*
 * Binds the patient report history layout, whose root must be a LinearLayout holding two included
 * layouts, each wrapped in its own binding. inflate always inflates detached and attaches the view
 * by hand. bind then looks up each view and fails at once with the id of the first one missing.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

/**
 * Binding for the patient report history screen: the history content and the sign-in prompt, both included layouts.
 */
public final class ActivityPatientReportHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludePatientReportHistoryBinding includedPatientHistory;

  @NonNull
  public final IncludeUserLoginViewBinding includeUserLoginViewContainer;

  private ActivityPatientReportHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull IncludePatientReportHistoryBinding includedPatientHistory,
      @NonNull IncludeUserLoginViewBinding includeUserLoginViewContainer) {
    this.rootView = rootView;
    this.includedPatientHistory = includedPatientHistory;
    this.includeUserLoginViewContainer = includeUserLoginViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientReportHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientReportHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the returned view is the layout's root, not the parent. Passing
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_patient_report_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so a break names the missing view. A layout without
   * include_user_login_view_container fails naming that id, after the first include was found.
   */
  @NonNull
  public static ActivityPatientReportHistoryBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    missingId: {
      id = R.id.included_patient_history;
      View includedPatientHistory = rootView.findViewById(id);
      if (includedPatientHistory == null) {
        break missingId;
      }
      // The included layout's own bind checks its inner views and may throw for them.
      IncludePatientReportHistoryBinding binding_includedPatientHistory = IncludePatientReportHistoryBinding.bind(includedPatientHistory);

      id = R.id.include_user_login_view_container;
      View includeUserLoginViewContainer = rootView.findViewById(id);
      if (includeUserLoginViewContainer == null) {
        break missingId;
      }
      IncludeUserLoginViewBinding binding_includeUserLoginViewContainer = IncludeUserLoginViewBinding.bind(includeUserLoginViewContainer);

      // The root is cast unchecked, so a layout whose root is not a LinearLayout throws
      // ClassCastException.
      return new ActivityPatientReportHistoryBinding((LinearLayout) rootView,
          binding_includedPatientHistory, binding_includeUserLoginViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
