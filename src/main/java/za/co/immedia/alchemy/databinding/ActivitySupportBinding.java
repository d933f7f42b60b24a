/*
 * Wraps the support-request layout, a RelativeLayout root holding fourteen required child views,
 * in a typed holder so callers reach each widget through a final field instead of repeated
 * lookups. Both inflate overloads end in bind. The layout is inflated without being attached, is
 * optionally added to the given parent, and is then handed to bind, which resolves every child id
 * under the root in a fixed order. Only when all fourteen lookups succeed does bind call the
 * private constructor, so a returned instance never holds a null view. A missing child stops
 * binding with an exception that names the first absent id.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class ActivitySupportBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its RelativeLayout type comes from the cast in
   * bind, so binding a root of another class fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is assigned once by the constructor. Because bind rejects every null
   * lookup first, each field stays non-null for the life of the instance.
   */
  @NonNull
  public final Toolbar activitySupportToolbar;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final Button requestSupportButton;

  @NonNull
  public final Spinner supportCategoryDropdown;

  @NonNull
  public final TextView supportCategoryLabel;

  @NonNull
  public final AppCompatEditText supportDescriptionInput;

  @NonNull
  public final TextView supportDescriptionLabel;

  @NonNull
  public final AppCompatEditText supportEmailInput;

  @NonNull
  public final TextView supportEmailLabel;

  @NonNull
  public final AppCompatEditText supportNameInput;

  @NonNull
  public final TextView supportNameLabel;

  @NonNull
  public final AppCompatEditText supportPhoneInput;

  @NonNull
  public final TextView supportPhoneLabel;

  /**
   * Private so that bind is the only way to build an instance, which guarantees the null checks
   * have run on every argument.
   */
  private ActivitySupportBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar activitySupportToolbar, @NonNull Button cancelButton,
      @NonNull ProgressBar loadingIndicator, @NonNull Button requestSupportButton,
      @NonNull Spinner supportCategoryDropdown, @NonNull TextView supportCategoryLabel,
      @NonNull AppCompatEditText supportDescriptionInput,
      @NonNull TextView supportDescriptionLabel, @NonNull AppCompatEditText supportEmailInput,
      @NonNull TextView supportEmailLabel, @NonNull AppCompatEditText supportNameInput,
      @NonNull TextView supportNameLabel, @NonNull AppCompatEditText supportPhoneInput,
      @NonNull TextView supportPhoneLabel) {
    this.rootView = rootView;
    this.activitySupportToolbar = activitySupportToolbar;
    this.cancelButton = cancelButton;
    this.loadingIndicator = loadingIndicator;
    this.requestSupportButton = requestSupportButton;
    this.supportCategoryDropdown = supportCategoryDropdown;
    this.supportCategoryLabel = supportCategoryLabel;
    this.supportDescriptionInput = supportDescriptionInput;
    this.supportDescriptionLabel = supportDescriptionLabel;
    this.supportEmailInput = supportEmailInput;
    this.supportEmailLabel = supportEmailLabel;
    this.supportNameInput = supportNameInput;
    this.supportNameLabel = supportNameLabel;
    this.supportPhoneInput = supportPhoneInput;
    this.supportPhoneLabel = supportPhoneLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams from, so layout_
    // attributes on the layout's root element are not applied and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams. Attaching is
    // left to the next step, so the inflater itself never attaches the view.
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure. For example, if the toolbar is
      // found but cancel_button is absent, id holds R.id.cancel_button at the break and the later
      // views are never searched.
      id = R.id.activity_support_toolbar;
      Toolbar activitySupportToolbar = rootView.findViewById(id);
      if (activitySupportToolbar == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.request_support_button;
      Button requestSupportButton = rootView.findViewById(id);
      if (requestSupportButton == null) {
        break missingId;
      }

      id = R.id.support_category_dropdown;
      Spinner supportCategoryDropdown = rootView.findViewById(id);
      if (supportCategoryDropdown == null) {
        break missingId;
      }

      id = R.id.support_category_label;
      TextView supportCategoryLabel = rootView.findViewById(id);
      if (supportCategoryLabel == null) {
        break missingId;
      }

      id = R.id.support_description_input;
      AppCompatEditText supportDescriptionInput = rootView.findViewById(id);
      if (supportDescriptionInput == null) {
        break missingId;
      }

      id = R.id.support_description_label;
      TextView supportDescriptionLabel = rootView.findViewById(id);
      if (supportDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.support_email_input;
      AppCompatEditText supportEmailInput = rootView.findViewById(id);
      if (supportEmailInput == null) {
        break missingId;
      }

      id = R.id.support_email_label;
      TextView supportEmailLabel = rootView.findViewById(id);
      if (supportEmailLabel == null) {
        break missingId;
      }

      id = R.id.support_name_input;
      AppCompatEditText supportNameInput = rootView.findViewById(id);
      if (supportNameInput == null) {
        break missingId;
      }

      id = R.id.support_name_label;
      TextView supportNameLabel = rootView.findViewById(id);
      if (supportNameLabel == null) {
        break missingId;
      }

      id = R.id.support_phone_input;
      AppCompatEditText supportPhoneInput = rootView.findViewById(id);
      if (supportPhoneInput == null) {
        break missingId;
      }

      id = R.id.support_phone_label;
      TextView supportPhoneLabel = rootView.findViewById(id);
      if (supportPhoneLabel == null) {
        break missingId;
      }

      return new ActivitySupportBinding((RelativeLayout) rootView, activitySupportToolbar,
          cancelButton, loadingIndicator, requestSupportButton, supportCategoryDropdown,
          supportCategoryLabel, supportDescriptionInput, supportDescriptionLabel, supportEmailInput,
          supportEmailLabel, supportNameInput, supportNameLabel, supportPhoneInput,
          supportPhoneLabel);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
