/*
 * Holds typed references to the views of the dialog_policy_update layout: the root, two
 * MaterialButtons and six TextViews. Either inflate overload inflates the layout and passes its
 * root on, or a caller hands an already inflated root straight to bind. Both routes end in bind.
 * It finds each child by ID in a fixed order and calls the private constructor only after all
 * eight lookups succeed, so a returned binding never holds a null field.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import za.co.immedia.alchemy.R;

public final class DialogPolicyUpdateBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to RelativeLayout, so binding a view whose top
   * element is another type throws ClassCastException instead of returning.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton tcDialogButtonAccept;

  @NonNull
  public final MaterialButton tcDialogButtonDeny;

  @NonNull
  public final TextView tcDialogCommunityGuidelines;

  @NonNull
  public final TextView tcDialogEula;

  @NonNull
  public final TextView tcDialogMessage;

  @NonNull
  public final TextView tcDialogPrivacyPolicy;

  @NonNull
  public final TextView tcDialogTandc;

  @NonNull
  public final TextView tcDialogTitle;

  private DialogPolicyUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton tcDialogButtonAccept, @NonNull MaterialButton tcDialogButtonDeny,
      @NonNull TextView tcDialogCommunityGuidelines, @NonNull TextView tcDialogEula,
      @NonNull TextView tcDialogMessage, @NonNull TextView tcDialogPrivacyPolicy,
      @NonNull TextView tcDialogTandc, @NonNull TextView tcDialogTitle) {
    this.rootView = rootView;
    this.tcDialogButtonAccept = tcDialogButtonAccept;
    this.tcDialogButtonDeny = tcDialogButtonDeny;
    this.tcDialogCommunityGuidelines = tcDialogCommunityGuidelines;
    this.tcDialogEula = tcDialogEula;
    this.tcDialogMessage = tcDialogMessage;
    this.tcDialogPrivacyPolicy = tcDialogPrivacyPolicy;
    this.tcDialogTandc = tcDialogTandc;
    this.tcDialogTitle = tcDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPolicyUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPolicyUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the layout's own root rather than the
    // parent, which is what bind needs. A non-null parent still supplies layout params, and
    // attaching, when asked, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_policy_update, parent, false);
    // Precondition: with attachToParent true the parent must be non-null, or addView is called on
    // null and a NullPointerException is thrown before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPolicyUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID just tried, which
    // skips the constructor. Example: if tc_dialog_eula is absent, the two buttons and
    // tc_dialog_community_guidelines were already found, the last four IDs are never searched, and
    // the error names tc_dialog_eula.
    missingId: {
      id = R.id.tc_dialog_button_accept;
      MaterialButton tcDialogButtonAccept = rootView.findViewById(id);
      if (tcDialogButtonAccept == null) {
        break missingId;
      }

      id = R.id.tc_dialog_button_deny;
      MaterialButton tcDialogButtonDeny = rootView.findViewById(id);
      if (tcDialogButtonDeny == null) {
        break missingId;
      }

      id = R.id.tc_dialog_community_guidelines;
      TextView tcDialogCommunityGuidelines = rootView.findViewById(id);
      if (tcDialogCommunityGuidelines == null) {
        break missingId;
      }

      id = R.id.tc_dialog_eula;
      TextView tcDialogEula = rootView.findViewById(id);
      if (tcDialogEula == null) {
        break missingId;
      }

      id = R.id.tc_dialog_message;
      TextView tcDialogMessage = rootView.findViewById(id);
      if (tcDialogMessage == null) {
        break missingId;
      }

      id = R.id.tc_dialog_privacy_policy;
      TextView tcDialogPrivacyPolicy = rootView.findViewById(id);
      if (tcDialogPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tc_dialog_tandc;
      TextView tcDialogTandc = rootView.findViewById(id);
      if (tcDialogTandc == null) {
        break missingId;
      }

      id = R.id.tc_dialog_title;
      TextView tcDialogTitle = rootView.findViewById(id);
      if (tcDialogTitle == null) {
        break missingId;
      }

      return new DialogPolicyUpdateBinding((RelativeLayout) rootView, tcDialogButtonAccept,
          tcDialogButtonDeny, tcDialogCommunityGuidelines, tcDialogEula, tcDialogMessage,
          tcDialogPrivacyPolicy, tcDialogTandc, tcDialogTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable ID rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
