/*
 * Binds the list_item_report_detail layout, whose root is a CardView, to typed fields for twenty
 * child views: text, images and nested layouts. Both inflate overloads end in bind, which looks up
 * each child by id in a fixed order and throws naming the first one it cannot find. Otherwise it
 * passes everything to the private constructor. The root is stored twice, as rootView and as
 * idReportDetailsCardView. An instance holds only references and adds no behaviour to the views.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class ListItemReportDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Every public field is final and set once by the constructor. Each is non-null because bind
   * throws before construction if any lookup fails.
   */
  @NonNull
  public final TextView idReportAge;

  /**
   * Not a separate child: bind assigns the root CardView here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final CardView idReportDetailsCardView;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivPdf;

  @NonNull
  public final AppCompatImageView ivReplyReport;

  @NonNull
  public final ImageView ivShareReport;

  @NonNull
  public final TextView labelReportAge;

  @NonNull
  public final TextView labelReportDob;

  @NonNull
  public final TextView labelReportId;

  @NonNull
  public final TextView labelReportLastUpdate;

  @NonNull
  public final TextView labelReportPatientContact;

  @NonNull
  public final ConstraintLayout recentReportGridLayout;

  @NonNull
  public final LinearLayout reportEmailIcons;

  @NonNull
  public final AppCompatImageView reportGenderImageView;

  @NonNull
  public final TextView reportLastUpdateText;

  @NonNull
  public final RelativeLayout reportLeftFrame;

  @NonNull
  public final TextView reportPatientContact;

  @NonNull
  public final TextView reportPatientDob;

  @NonNull
  public final TextView reportPatientId;

  @NonNull
  public final TextView reportPatientName;

  @NonNull
  public final RelativeLayout reportRightFrame;

  /**
   * Private, so instances come only from bind. The argument order must match the call in bind:
   * eleven parameters share the TextView type, so a swap would still compile.
   */
  private ListItemReportDetailBinding(@NonNull CardView rootView, @NonNull TextView idReportAge,
      @NonNull CardView idReportDetailsCardView, @NonNull ImageView ivInfo, @NonNull ImageView ivPdf,
      @NonNull AppCompatImageView ivReplyReport, @NonNull ImageView ivShareReport,
      @NonNull TextView labelReportAge, @NonNull TextView labelReportDob,
      @NonNull TextView labelReportId, @NonNull TextView labelReportLastUpdate,
      @NonNull TextView labelReportPatientContact, @NonNull ConstraintLayout recentReportGridLayout,
      @NonNull LinearLayout reportEmailIcons, @NonNull AppCompatImageView reportGenderImageView,
      @NonNull TextView reportLastUpdateText, @NonNull RelativeLayout reportLeftFrame,
      @NonNull TextView reportPatientContact, @NonNull TextView reportPatientDob,
      @NonNull TextView reportPatientId, @NonNull TextView reportPatientName,
      @NonNull RelativeLayout reportRightFrame) {
    this.rootView = rootView;
    this.idReportAge = idReportAge;
    this.idReportDetailsCardView = idReportDetailsCardView;
    this.ivInfo = ivInfo;
    this.ivPdf = ivPdf;
    this.ivReplyReport = ivReplyReport;
    this.ivShareReport = ivShareReport;
    this.labelReportAge = labelReportAge;
    this.labelReportDob = labelReportDob;
    this.labelReportId = labelReportId;
    this.labelReportLastUpdate = labelReportLastUpdate;
    this.labelReportPatientContact = labelReportPatientContact;
    this.recentReportGridLayout = recentReportGridLayout;
    this.reportEmailIcons = reportEmailIcons;
    this.reportGenderImageView = reportGenderImageView;
    this.reportLastUpdateText = reportLastUpdateText;
    this.reportLeftFrame = reportLeftFrame;
    this.reportPatientContact = reportPatientContact;
    this.reportPatientDob = reportPatientDob;
    this.reportPatientId = reportPatientId;
    this.reportPatientName = reportPatientName;
    this.reportRightFrame = reportRightFrame;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached, so layout attributes on the root element
   * are not applied from any container.
   */
  @NonNull
  public static ListItemReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never passed through, because with true LayoutInflater returns parent
    // instead of the new CardView. The view is added by hand afterwards, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_report_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the CardView root of this layout. findViewById also matches rootView itself,
   * so the lookups cover the root and all its descendants.
   */
  @NonNull
  public static ListItemReportDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the view that is missing.
    int id;
    // A failing lookup breaks out of this block, skipping the return, and reaches the throw with
    // id holding the missing view. For example, if iv_pdf is absent, id_report_age and iv_info are
    // found first, id becomes R.id.iv_pdf, and the message names iv_pdf.
    missingId: {
      id = R.id.id_report_age;
      // The assignment casts the result to the declared type, so a view of another class under
      // this id throws ClassCastException instead of the missing-view error.
      TextView idReportAge = rootView.findViewById(id);
      if (idReportAge == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot raise the missing-view error. A root
      // that is not a CardView throws ClassCastException here, before the remaining nineteen
      // lookups run.
      CardView idReportDetailsCardView = (CardView) rootView;

      id = R.id.iv_info;
      ImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_pdf;
      ImageView ivPdf = rootView.findViewById(id);
      if (ivPdf == null) {
        break missingId;
      }

      id = R.id.iv_reply_report;
      AppCompatImageView ivReplyReport = rootView.findViewById(id);
      if (ivReplyReport == null) {
        break missingId;
      }

      id = R.id.iv_share_report;
      ImageView ivShareReport = rootView.findViewById(id);
      if (ivShareReport == null) {
        break missingId;
      }

      id = R.id.label_report_age;
      TextView labelReportAge = rootView.findViewById(id);
      if (labelReportAge == null) {
        break missingId;
      }

      id = R.id.label_report_dob;
      TextView labelReportDob = rootView.findViewById(id);
      if (labelReportDob == null) {
        break missingId;
      }

      id = R.id.label_report_id;
      TextView labelReportId = rootView.findViewById(id);
      if (labelReportId == null) {
        break missingId;
      }

      id = R.id.label_report_last_update;
      TextView labelReportLastUpdate = rootView.findViewById(id);
      if (labelReportLastUpdate == null) {
        break missingId;
      }

      id = R.id.label_report_patient_contact;
      TextView labelReportPatientContact = rootView.findViewById(id);
      if (labelReportPatientContact == null) {
        break missingId;
      }

      id = R.id.recent_report_grid_layout;
      ConstraintLayout recentReportGridLayout = rootView.findViewById(id);
      if (recentReportGridLayout == null) {
        break missingId;
      }

      id = R.id.report_email_icons;
      LinearLayout reportEmailIcons = rootView.findViewById(id);
      if (reportEmailIcons == null) {
        break missingId;
      }

      id = R.id.report_gender_image_view;
      AppCompatImageView reportGenderImageView = rootView.findViewById(id);
      if (reportGenderImageView == null) {
        break missingId;
      }

      id = R.id.report_last_update_text;
      TextView reportLastUpdateText = rootView.findViewById(id);
      if (reportLastUpdateText == null) {
        break missingId;
      }

      id = R.id.report_left_frame;
      RelativeLayout reportLeftFrame = rootView.findViewById(id);
      if (reportLeftFrame == null) {
        break missingId;
      }

      id = R.id.report_patient_contact;
      TextView reportPatientContact = rootView.findViewById(id);
      if (reportPatientContact == null) {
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

      id = R.id.report_right_frame;
      RelativeLayout reportRightFrame = rootView.findViewById(id);
      if (reportRightFrame == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the arguments follow the constructor's
      // parameter order one for one.
      return new ListItemReportDetailBinding((CardView) rootView, idReportAge, idReportDetailsCardView,
          ivInfo, ivPdf, ivReplyReport, ivShareReport, labelReportAge, labelReportDob, labelReportId,
          labelReportLastUpdate, labelReportPatientContact, recentReportGridLayout, reportEmailIcons,
          reportGenderImageView, reportLastUpdateText, reportLeftFrame, reportPatientContact,
          reportPatientDob, reportPatientId, reportPatientName, reportRightFrame);
    }
    // getResourceName gives the full package:type/entry name, so the message is readable instead
    // of a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
