/*
 * Binds the list_item_reports_item layout: a CardView root with eight child views for a report's
 * indicator, gender image, patient details and last update. inflate builds the layout and calls
 * bind. bind casts the root, looks up each child in a fixed order, and throws on the first one
 * missing. The root card is exposed both through getRoot and as idRecentReportCardView.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

/**
 * One report in the reports list: indicator, gender image and patient details.
 */
public final class ListItemReportsItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView, taken by casting the root rather than by looking up a
   * child.
   */
  @NonNull
  public final CardView idRecentReportCardView;

  @NonNull
  public final TextView idReportAge;

  @NonNull
  public final TextView labelReportLastUpdate;

  @NonNull
  public final ImageView reportGenderImageView;

  /**
   * This field is typed as a plain View, so any widget with this id passes bind, and callers get
   * only View methods on it.
   */
  @NonNull
  public final View reportIndicatorView;

  @NonNull
  public final TextView reportLastUpdateText;

  @NonNull
  public final TextView reportPatientDob;

  @NonNull
  public final TextView reportPatientId;

  @NonNull
  public final TextView reportPatientName;

  private ListItemReportsItemBinding(@NonNull CardView rootView,
      @NonNull CardView idRecentReportCardView, @NonNull TextView idReportAge,
      @NonNull TextView labelReportLastUpdate, @NonNull ImageView reportGenderImageView,
      @NonNull View reportIndicatorView, @NonNull TextView reportLastUpdateText,
      @NonNull TextView reportPatientDob, @NonNull TextView reportPatientId,
      @NonNull TextView reportPatientName) {
    this.rootView = rootView;
    this.idRecentReportCardView = idRecentReportCardView;
    this.idReportAge = idReportAge;
    this.labelReportLastUpdate = labelReportLastUpdate;
    this.reportGenderImageView = reportGenderImageView;
    this.reportIndicatorView = reportIndicatorView;
    this.reportLastUpdateText = reportLastUpdateText;
    this.reportPatientDob = reportPatientDob;
    this.reportPatientId = reportPatientId;
    this.reportPatientName = reportPatientName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReportsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReportsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, resolves the card's layout attributes. Attaching is a separate,
    // optional addView.
    View root = inflater.inflate(R.layout.list_item_reports_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReportsItemBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    missingId: {
      // The cast happens first, so a non-CardView root fails with ClassCastException before any
      // child is checked.
      CardView idRecentReportCardView = (CardView) rootView;

      // Eight lookups follow in this order. If both report_patient_dob and report_patient_name are
      // missing, report_patient_dob is reached first and is named in the error.
      id = R.id.id_report_age;
      TextView idReportAge = rootView.findViewById(id);
      if (idReportAge == null) {
        break missingId;
      }

      id = R.id.label_report_last_update;
      TextView labelReportLastUpdate = rootView.findViewById(id);
      if (labelReportLastUpdate == null) {
        break missingId;
      }

      id = R.id.report_gender_image_view;
      ImageView reportGenderImageView = rootView.findViewById(id);
      if (reportGenderImageView == null) {
        break missingId;
      }

      id = R.id.report_indicator_view;
      // Because the lookup asks only for View, this check fails only when the id is absent, never
      // because of the widget's type.
      View reportIndicatorView = rootView.findViewById(id);
      if (reportIndicatorView == null) {
        break missingId;
      }

      id = R.id.report_last_update_text;
      TextView reportLastUpdateText = rootView.findViewById(id);
      if (reportLastUpdateText == null) {
        break missingId;
      }

      id = R.id.report_patient_dob;
      TextView reportPatientDob = rootView.findViewById(id);
      if (reportPatientDob == null) {
        break missingId;
      }

      id = R.id.report_patient_id;
      TextView reportPatientId = rootView.findViewById(id);
      if (reportPatientId == null) {
        break missingId;
      }

      id = R.id.report_patient_name;
      TextView reportPatientName = rootView.findViewById(id);
      if (reportPatientName == null) {
        break missingId;
      }

      // This is reached only after all eight lookups succeed. The root is passed twice, as
      // rootView and as idRecentReportCardView.
      return new ListItemReportsItemBinding((CardView) rootView, idRecentReportCardView, idReportAge,
          labelReportLastUpdate, reportGenderImageView, reportIndicatorView, reportLastUpdateText,
          reportPatientDob, reportPatientId, reportPatientName);
    }
    // The failed id is turned into its resource name, so the exception names the exact view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
