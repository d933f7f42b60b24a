/*
 * Wraps the activity_settings layout in an object with thirteen typed, non-null public fields: a
 * data saver label and its container, ten plain row items and one switch row, under a
 * LinearLayoutCompat root. inflate builds the tree from the layout resource and passes the root to
 * bind. bind looks each child up by ID in a fixed order and either hands them all to the private
 * constructor or throws, naming the first missing ID. Reacting to the rows is left to the code
 * that holds the binding.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.components.SimpleRowItemSwitchView;
import za.co.immedia.alchemy.ui.components.SimpleRowItemView;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Root of the bound tree, private and exposed only through getRoot as a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView dataSaver;

  @NonNull
  public final ConstraintLayout dataSaverLayout;

  @NonNull
  public final SimpleRowItemView rowItemAbout;

  @NonNull
  public final SimpleRowItemView rowItemAppOverview;

  @NonNull
  public final SimpleRowItemView rowItemBlockedMembers;

  @NonNull
  public final SimpleRowItemView rowItemDeleteAccount;

  @NonNull
  public final SimpleRowItemView rowItemFaqs;

  /**
   * The only row typed as SimpleRowItemSwitchView; every other row field is a SimpleRowItemView.
   */
  @NonNull
  public final SimpleRowItemSwitchView rowItemMobileData;

  @NonNull
  public final SimpleRowItemView rowItemMyDevices;

  @NonNull
  public final SimpleRowItemView rowItemReportedMembers;

  @NonNull
  public final SimpleRowItemView rowItemRequestSupport;

  @NonNull
  public final SimpleRowItemView rowItemSubscriptions;

  @NonNull
  public final SimpleRowItemView rowItemTerms;

  /**
   * Private, so bind is the sole way to obtain an instance, and it passes only views that were
   * found.
   */
  private ActivitySettingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView dataSaver, @NonNull ConstraintLayout dataSaverLayout,
      @NonNull SimpleRowItemView rowItemAbout, @NonNull SimpleRowItemView rowItemAppOverview,
      @NonNull SimpleRowItemView rowItemBlockedMembers,
      @NonNull SimpleRowItemView rowItemDeleteAccount, @NonNull SimpleRowItemView rowItemFaqs,
      @NonNull SimpleRowItemSwitchView rowItemMobileData,
      @NonNull SimpleRowItemView rowItemMyDevices,
      @NonNull SimpleRowItemView rowItemReportedMembers,
      @NonNull SimpleRowItemView rowItemRequestSupport,
      @NonNull SimpleRowItemView rowItemSubscriptions, @NonNull SimpleRowItemView rowItemTerms) {
    this.rootView = rootView;
    this.dataSaver = dataSaver;
    this.dataSaverLayout = dataSaverLayout;
    this.rowItemAbout = rowItemAbout;
    this.rowItemAppOverview = rowItemAppOverview;
    this.rowItemBlockedMembers = rowItemBlockedMembers;
    this.rowItemDeleteAccount = rowItemDeleteAccount;
    this.rowItemFaqs = rowItemFaqs;
    this.rowItemMobileData = rowItemMobileData;
    this.rowItemMyDevices = rowItemMyDevices;
    this.rowItemReportedMembers = rowItemReportedMembers;
    this.rowItemRequestSupport = rowItemRequestSupport;
    this.rowItemSubscriptions = rowItemSubscriptions;
    this.rowItemTerms = rowItemTerms;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root matching layout params. false leaves
    // attaching to the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and any null result breaks out of this
    // block to the error path, skipping the constructor.
    missingId: {
      id = R.id.data_saver;
      TextView dataSaver = rootView.findViewById(id);
      if (dataSaver == null) {
        break missingId;
      }

      id = R.id.data_saver_layout;
      ConstraintLayout dataSaverLayout = rootView.findViewById(id);
      if (dataSaverLayout == null) {
        break missingId;
      }

      id = R.id.row_item_about;
      SimpleRowItemView rowItemAbout = rootView.findViewById(id);
      if (rowItemAbout == null) {
        break missingId;
      }

      id = R.id.row_item_app_overview;
      SimpleRowItemView rowItemAppOverview = rootView.findViewById(id);
      if (rowItemAppOverview == null) {
        break missingId;
      }

      id = R.id.row_item_blocked_members;
      SimpleRowItemView rowItemBlockedMembers = rootView.findViewById(id);
      if (rowItemBlockedMembers == null) {
        break missingId;
      }

      id = R.id.row_item_delete_account;
      SimpleRowItemView rowItemDeleteAccount = rootView.findViewById(id);
      if (rowItemDeleteAccount == null) {
        break missingId;
      }

      id = R.id.row_item_faqs;
      SimpleRowItemView rowItemFaqs = rootView.findViewById(id);
      if (rowItemFaqs == null) {
        break missingId;
      }

      id = R.id.row_item_mobile_data;
      // The lookup's result is cast to the declared type. A view under this ID that is not a
      // SimpleRowItemSwitchView fails with ClassCastException instead of a null.
      SimpleRowItemSwitchView rowItemMobileData = rootView.findViewById(id);
      if (rowItemMobileData == null) {
        break missingId;
      }

      id = R.id.row_item_my_devices;
      SimpleRowItemView rowItemMyDevices = rootView.findViewById(id);
      if (rowItemMyDevices == null) {
        break missingId;
      }

      id = R.id.row_item_reported_members;
      SimpleRowItemView rowItemReportedMembers = rootView.findViewById(id);
      if (rowItemReportedMembers == null) {
        break missingId;
      }

      id = R.id.row_item_request_support;
      SimpleRowItemView rowItemRequestSupport = rootView.findViewById(id);
      if (rowItemRequestSupport == null) {
        break missingId;
      }

      id = R.id.row_item_subscriptions;
      SimpleRowItemView rowItemSubscriptions = rootView.findViewById(id);
      if (rowItemSubscriptions == null) {
        break missingId;
      }

      id = R.id.row_item_terms;
      SimpleRowItemView rowItemTerms = rootView.findViewById(id);
      if (rowItemTerms == null) {
        break missingId;
      }

      // Casts the root to LinearLayoutCompat; a root of any other type fails here after all
      // thirteen lookups succeed.
      return new ActivitySettingsBinding((LinearLayoutCompat) rootView, dataSaver, dataSaverLayout,
          rowItemAbout, rowItemAppOverview, rowItemBlockedMembers, rowItemDeleteAccount,
          rowItemFaqs, rowItemMobileData, rowItemMyDevices, rowItemReportedMembers,
          rowItemRequestSupport, rowItemSubscriptions, rowItemTerms);
    }
    // For example, if the first six rows exist but row_item_faqs does not, id equals
    // R.id.row_item_faqs at the break. The exception message ends with <package>:id/row_item_faqs,
    // and the rows after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
