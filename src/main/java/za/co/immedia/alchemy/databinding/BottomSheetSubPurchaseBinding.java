/*
 * Binds bottom_sheet_sub_purchase, the subscription purchase sheet, to typed view references. Both
 * inflate overloads end in bind, which resolves eight ids in alphabetical order of field name. It
 * returns a binding only if every id exists; otherwise it throws a NullPointerException naming the
 * first absent id. The binding holds the views and nothing else, so populating container and
 * toggling loadingProgressBar are done by its owner.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import za.co.immedia.alchemy.R;

/**
 * Views of the subscription purchase sheet: header, description, one row per plan in container, and links.
 */
public final class BottomSheetSubPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableSubscriptions;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final TextView contactUs;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearProgressIndicator loadingProgressBar;

  @NonNull
  public final TextView questions;

  /**
   * Accepts the views already resolved by bind; rootView is kept private and exposed only via
   * getRoot.
   */
  private BottomSheetSubPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableSubscriptions, @NonNull ImageButton buttonBack,
      @NonNull TextView contactUs, @NonNull LinearLayout container, @NonNull TextView description,
      @NonNull TextView header, @NonNull LinearProgressIndicator loadingProgressBar,
      @NonNull TextView questions) {
    this.rootView = rootView;
    this.availableSubscriptions = availableSubscriptions;
    this.buttonBack = buttonBack;
    this.contactUs = contactUs;
    this.container = container;
    this.description = description;
    this.header = header;
    this.loadingProgressBar = loadingProgressBar;
    this.questions = questions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSubPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created without a parent's
    // LayoutParams and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSubPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to LayoutInflater as false because a true value would make inflate
    // return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.bottom_sheet_sub_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSubPurchaseBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    missingId: {
      id = R.id.available_subscriptions;
      TextView availableSubscriptions = rootView.findViewById(id);
      if (availableSubscriptions == null) {
        break missingId;
      }

      // R.id.button_back is the same id the cancel-subscription sheet binds as a MaterialButton.
      // Each bind searches only its own rootView, so the two layouts never clash.
      id = R.id.button_back;
      ImageButton buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.contact_us;
      TextView contactUs = rootView.findViewById(id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // The web view sheet binds the same loading_progress_bar id with the same
      // LinearProgressIndicator type.
      id = R.id.loading_progress_bar;
      LinearProgressIndicator loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.questions;
      TextView questions = rootView.findViewById(id);
      if (questions == null) {
        break missingId;
      }

      return new BottomSheetSubPurchaseBinding((ConstraintLayout) rootView, availableSubscriptions,
          buttonBack, contactUs, container, description, header, loadingProgressBar, questions);
    }
    // After a break, id still holds the failing lookup. For example, if header is absent, the ids
    // checked before it were found and the message names id/header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
