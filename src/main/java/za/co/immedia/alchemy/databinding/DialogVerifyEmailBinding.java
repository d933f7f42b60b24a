/*
 * Holds typed references to the dialog_verify_email layout: a RelativeLayout root, three
 * MaterialButtons and one TextView. Inflation through either inflate overload ends in bind. bind
 * searches the root's subtree for each of the four IDs in turn, then either returns a fully
 * populated binding or throws a NullPointerException naming the first ID it could not find.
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

public final class DialogVerifyEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton iVeVerifiedMyEmail;

  @NonNull
  public final MaterialButton notNow;

  @NonNull
  public final MaterialButton resendVerificationEmail;

  @NonNull
  public final TextView tcDialogMessage;

  private DialogVerifyEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton iVeVerifiedMyEmail, @NonNull MaterialButton notNow,
      @NonNull MaterialButton resendVerificationEmail, @NonNull TextView tcDialogMessage) {
    this.rootView = rootView;
    this.iVeVerifiedMyEmail = iVeVerifiedMyEmail;
    this.notNow = notNow;
    this.resendVerificationEmail = resendVerificationEmail;
    this.tcDialogMessage = tcDialogMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attach, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_verify_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.i_ve_verified_my_email;
      MaterialButton iVeVerifiedMyEmail = rootView.findViewById(id);
      if (iVeVerifiedMyEmail == null) {
        break missingId;
      }

      id = R.id.not_now;
      MaterialButton notNow = rootView.findViewById(id);
      if (notNow == null) {
        break missingId;
      }

      id = R.id.resend_verification_email;
      MaterialButton resendVerificationEmail = rootView.findViewById(id);
      if (resendVerificationEmail == null) {
        break missingId;
      }

      // tc_dialog_message is also bound by the policy-update binding. Each bind searches only
      // beneath the root it is given, so the two layouts can share the ID without either picking
      // up the other's view.
      id = R.id.tc_dialog_message;
      TextView tcDialogMessage = rootView.findViewById(id);
      if (tcDialogMessage == null) {
        break missingId;
      }

      return new DialogVerifyEmailBinding((RelativeLayout) rootView, iVeVerifiedMyEmail, notNow,
          resendVerificationEmail, tcDialogMessage);
    }
    // Reached only through a break, so id holds the first missing ID. getResourceName resolves it
    // to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
