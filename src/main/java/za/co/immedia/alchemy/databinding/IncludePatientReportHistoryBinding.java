/*
 * Binds the include_patient_report_history layout. Plain child views are looked up by id, while
 * two included sub-layouts are wrapped in their own bindings, IncludeNetworkErrorViewBinding and
 * ListItemReportDetailBinding. inflate creates the tree and calls bind. bind walks the ids in a
 * fixed order and either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first missing id.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import za.co.immedia.alchemy.R;

/**
 * Views of the patient history content: the patient card, the refreshable list of reports and the empty view.
 */
public final class IncludePatientReportHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout historyLinearLayout;

  @NonNull
  public final LinearLayout historyReportItemsLayout;

  /**
   * Holds the child views of the included empty view; its root is the view found under
   * included_patient_history_empty_view in this layout.
   */
  @NonNull
  public final IncludeNetworkErrorViewBinding includedPatientHistoryEmptyView;

  /**
   * Binding for the included report detail item, built by ListItemReportDetailBinding.bind on the
   * view found under included_patient_report.
   */
  @NonNull
  public final ListItemReportDetailBinding includedPatientReport;

  @NonNull
  public final SmoothProgressBar patientReportsHistorySmoothProgress;

  @NonNull
  public final CardView reportHistoryHeaderCard;

  @NonNull
  public final RecyclerView reportHistoryRecyclerView;

  @NonNull
  public final SwipeRefreshLayout reportHistorySwipeRefresh;

  private IncludePatientReportHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout historyLinearLayout, @NonNull LinearLayout historyReportItemsLayout,
      @NonNull IncludeNetworkErrorViewBinding includedPatientHistoryEmptyView,
      @NonNull ListItemReportDetailBinding includedPatientReport,
      @NonNull SmoothProgressBar patientReportsHistorySmoothProgress,
      @NonNull CardView reportHistoryHeaderCard, @NonNull RecyclerView reportHistoryRecyclerView,
      @NonNull SwipeRefreshLayout reportHistorySwipeRefresh) {
    this.rootView = rootView;
    this.historyLinearLayout = historyLinearLayout;
    this.historyReportItemsLayout = historyReportItemsLayout;
    this.includedPatientHistoryEmptyView = includedPatientHistoryEmptyView;
    this.includedPatientReport = includedPatientReport;
    this.patientReportsHistorySmoothProgress = patientReportsHistorySmoothProgress;
    this.reportHistoryHeaderCard = reportHistoryHeaderCard;
    this.reportHistoryRecyclerView = reportHistoryRecyclerView;
    this.reportHistorySwipeRefresh = reportHistorySwipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePatientReportHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePatientReportHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; inflating with attach false returns the layout's
    // root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.include_patient_report_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePatientReportHistoryBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    // When a break lands at the throw, id holds the view that was missing. For example, if
    // history_report_items_layout is absent, history_linear_layout has already been found and the
    // message names history_report_items_layout.
    missingId: {
      id = R.id.history_linear_layout;
      LinearLayout historyLinearLayout = rootView.findViewById(id);
      if (historyLinearLayout == null) {
        break missingId;
      }

      id = R.id.history_report_items_layout;
      LinearLayout historyReportItemsLayout = rootView.findViewById(id);
      if (historyReportItemsLayout == null) {
        break missingId;
      }

      id = R.id.included_patient_history_empty_view;
      // Included layouts are found as plain Views and then handed to the nested bind, which checks
      // their own children.
      View includedPatientHistoryEmptyView = rootView.findViewById(id);
      if (includedPatientHistoryEmptyView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups here. A missing tv_network_error inside
      // the include therefore throws from there and names that inner id, even if later ids in this
      // layout are also missing.
      IncludeNetworkErrorViewBinding binding_includedPatientHistoryEmptyView = IncludeNetworkErrorViewBinding.bind(includedPatientHistoryEmptyView);

      id = R.id.included_patient_report;
      View includedPatientReport = rootView.findViewById(id);
      if (includedPatientReport == null) {
        break missingId;
      }
      // Any exception thrown by ListItemReportDetailBinding.bind propagates out of this method
      // unchanged; the throw below covers only ids looked up here.
      ListItemReportDetailBinding binding_includedPatientReport = ListItemReportDetailBinding.bind(includedPatientReport);

      id = R.id.patient_reports_history_smooth_progress;
      SmoothProgressBar patientReportsHistorySmoothProgress = rootView.findViewById(id);
      if (patientReportsHistorySmoothProgress == null) {
        break missingId;
      }

      id = R.id.report_history_header_card;
      CardView reportHistoryHeaderCard = rootView.findViewById(id);
      if (reportHistoryHeaderCard == null) {
        break missingId;
      }

      id = R.id.report_history_recycler_view;
      RecyclerView reportHistoryRecyclerView = rootView.findViewById(id);
      if (reportHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.report_history_swipe_refresh;
      SwipeRefreshLayout reportHistorySwipeRefresh = rootView.findViewById(id);
      if (reportHistorySwipeRefresh == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The root is cast to LinearLayout, so
      // a different top-level view type gives ClassCastException.
      return new IncludePatientReportHistoryBinding((LinearLayout) rootView, historyLinearLayout,
          historyReportItemsLayout, binding_includedPatientHistoryEmptyView,
          binding_includedPatientReport, patientReportsHistorySmoothProgress,
          reportHistoryHeaderCard, reportHistoryRecyclerView, reportHistorySwipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
