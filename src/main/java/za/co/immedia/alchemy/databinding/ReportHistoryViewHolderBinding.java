/*
 * Gives typed access to the labels, dates, status image, chevron and indicator view of the
 * report_history_view_holder layout, whose root must be a CardView. inflate builds the tree, and
 * bind resolves each required ID in turn, throwing a NullPointerException that names the first one
 * missing. patientReportHistoryCard differs from the other fields because it is not found by ID.
 * bind sets it to the root itself, so it and getRoot return the same object.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class ReportHistoryViewHolderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView historyChevronImageView;

  @NonNull
  public final TextView historyOrderedLabel;

  @NonNull
  public final TextView historyReportLabNumber;

  @NonNull
  public final TextView historyReportOrdered;

  @NonNull
  public final TextView labelHistoryLabNumber;

  @NonNull
  public final TextView labelReportRequestedDate;

  @NonNull
  public final TextView labelReportUpdatedDate;

  /**
   * Same object as rootView, not a separate card inside it, so changes made through either field
   * affect the same view.
   */
  @NonNull
  public final CardView patientReportHistoryCard;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View reportIndicatorView;

  @NonNull
  public final TextView reportRequestedDate;

  @NonNull
  public final ImageView reportStatusImageView;

  @NonNull
  public final TextView reportUpdatedDate;

  private ReportHistoryViewHolderBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView historyChevronImageView, @NonNull TextView historyOrderedLabel,
      @NonNull TextView historyReportLabNumber, @NonNull TextView historyReportOrdered,
      @NonNull TextView labelHistoryLabNumber, @NonNull TextView labelReportRequestedDate,
      @NonNull TextView labelReportUpdatedDate, @NonNull CardView patientReportHistoryCard,
      @NonNull View reportIndicatorView, @NonNull TextView reportRequestedDate,
      @NonNull ImageView reportStatusImageView, @NonNull TextView reportUpdatedDate) {
    this.rootView = rootView;
    this.historyChevronImageView = historyChevronImageView;
    this.historyOrderedLabel = historyOrderedLabel;
    this.historyReportLabNumber = historyReportLabNumber;
    this.historyReportOrdered = historyReportOrdered;
    this.labelHistoryLabNumber = labelHistoryLabNumber;
    this.labelReportRequestedDate = labelReportRequestedDate;
    this.labelReportUpdatedDate = labelReportUpdatedDate;
    this.patientReportHistoryCard = patientReportHistoryCard;
    this.reportIndicatorView = reportIndicatorView;
    this.reportRequestedDate = reportRequestedDate;
    this.reportStatusImageView = reportStatusImageView;
    this.reportUpdatedDate = reportUpdatedDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportHistoryViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static ReportHistoryViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_history_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its ID in id, so a break leaves id naming the missing view. For
   * example, if label_report_updated_date is found but report_indicator_view is not, the thrown
   * message names report_indicator_view.
   */
  @NonNull
  public static ReportHistoryViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.history_chevron_image_view;
      AppCompatImageView historyChevronImageView = rootView.findViewById(id);
      if (historyChevronImageView == null) {
        break missingId;
      }

      id = R.id.history_ordered_label;
      TextView historyOrderedLabel = rootView.findViewById(id);
      if (historyOrderedLabel == null) {
        break missingId;
      }

      id = R.id.history_report_lab_number;
      TextView historyReportLabNumber = rootView.findViewById(id);
      if (historyReportLabNumber == null) {
        break missingId;
      }

      id = R.id.history_report_ordered;
      TextView historyReportOrdered = rootView.findViewById(id);
      if (historyReportOrdered == null) {
        break missingId;
      }

      id = R.id.label_history_lab_number;
      TextView labelHistoryLabNumber = rootView.findViewById(id);
      if (labelHistoryLabNumber == null) {
        break missingId;
      }

      id = R.id.label_report_requested_date;
      TextView labelReportRequestedDate = rootView.findViewById(id);
      if (labelReportRequestedDate == null) {
        break missingId;
      }

      id = R.id.label_report_updated_date;
      TextView labelReportUpdatedDate = rootView.findViewById(id);
      if (labelReportUpdatedDate == null) {
        break missingId;
      }

      // No lookup happens here and id is not updated, so this step never causes a missing-ID
      // error. A root that is not a CardView throws ClassCastException at this cast, before the
      // remaining lookups run.
      CardView patientReportHistoryCard = (CardView) rootView;

      id = R.id.report_indicator_view;
      View reportIndicatorView = rootView.findViewById(id);
      if (reportIndicatorView == null) {
        break missingId;
      }

      id = R.id.report_requested_date;
      TextView reportRequestedDate = rootView.findViewById(id);
      if (reportRequestedDate == null) {
        break missingId;
      }

      id = R.id.report_status_image_view;
      ImageView reportStatusImageView = rootView.findViewById(id);
      if (reportStatusImageView == null) {
        break missingId;
      }

      id = R.id.report_updated_Date;
      TextView reportUpdatedDate = rootView.findViewById(id);
      if (reportUpdatedDate == null) {
        break missingId;
      }

      // The root is passed twice, once as the first argument and once as patientReportHistoryCard,
      // because both refer to the same view.
      return new ReportHistoryViewHolderBinding((CardView) rootView, historyChevronImageView,
          historyOrderedLabel, historyReportLabNumber, historyReportOrdered, labelHistoryLabNumber,
          labelReportRequestedDate, labelReportUpdatedDate, patientReportHistoryCard,
          reportIndicatorView, reportRequestedDate, reportStatusImageView, reportUpdatedDate);
    }
    // getResourceName makes the message show the name of the ID; if the ID has no entry, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
