/*
 * Binds content_layout_report_detail_tests, the body of the report detail screen, to typed views,
 * including a nested binding for an included list item. inflate builds the tree and calls bind.
 * bind finds the included view and binds it through ListItemReportDetailBinding before resolving
 * the error text, the progress bar and the tests list. The binding holds only references; what the
 * progress, error and list views show is up to its holder.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

/**
 * Content of the report detail screen, included by activity_report_detail: the patient card, a
 * loader, an error text and the report's test groups.
 */
public final class ContentLayoutReportDetailTestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View, so the included layout's children are reached as
   * includedReportDetail's fields.
   */
  @NonNull
  public final ListItemReportDetailBinding includedReportDetail;

  @NonNull
  public final TextView reportDetailErrorText;

  @NonNull
  public final ProgressBar reportDetailProgress;

  @NonNull
  public final RecyclerView reportDetailTestsRecyclerView;

  private ContentLayoutReportDetailTestsBinding(@NonNull LinearLayout rootView,
      @NonNull ListItemReportDetailBinding includedReportDetail,
      @NonNull TextView reportDetailErrorText, @NonNull ProgressBar reportDetailProgress,
      @NonNull RecyclerView reportDetailTestsRecyclerView) {
    this.rootView = rootView;
    this.includedReportDetail = includedReportDetail;
    this.reportDetailErrorText = reportDetailErrorText;
    this.reportDetailProgress = reportDetailProgress;
    this.reportDetailTestsRecyclerView = reportDetailTestsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLayoutReportDetailTestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLayoutReportDetailTestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_layout_report_detail_tests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLayoutReportDetailTestsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it names the missing view in the exception.
    int id;
    missingId: {
      id = R.id.included_report_detail;
      // Looked up as a plain View because only the included root is needed here; its own children
      // are resolved by the nested bind.
      View includedReportDetail = rootView.findViewById(id);
      if (includedReportDetail == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure inside the nested bind surfaces before
      // the error text, progress and list are checked.
      ListItemReportDetailBinding binding_includedReportDetail = ListItemReportDetailBinding.bind(includedReportDetail);

      id = R.id.report_detail_error_text;
      TextView reportDetailErrorText = rootView.findViewById(id);
      if (reportDetailErrorText == null) {
        break missingId;
      }

      id = R.id.report_detail_progress;
      ProgressBar reportDetailProgress = rootView.findViewById(id);
      if (reportDetailProgress == null) {
        break missingId;
      }

      id = R.id.report_detail_tests_recycler_view;
      RecyclerView reportDetailTestsRecyclerView = rootView.findViewById(id);
      if (reportDetailTestsRecyclerView == null) {
        break missingId;
      }

      return new ContentLayoutReportDetailTestsBinding((LinearLayout) rootView,
          binding_includedReportDetail, reportDetailErrorText, reportDetailProgress,
          reportDetailTestsRecyclerView);
    }
    // Only this method's own lookups reach here. For example, a missing report_detail_progress
    // yields a message naming id/report_detail_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
