/*
 * Ties the dialog_new_device_verify_email layout, rooted at a RelativeLayout, to four
 * MaterialButtons and a TextView. inflate builds the tree and forwards its root to bind. bind
 * looks up the five children by ID in a fixed order and constructs the instance only when every
 * lookup returns a view. When a view is missing, bind throws NullPointerException carrying the
 * resource name of the first one not found. Each public field is final and set once by the private
 * constructor.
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

public final class DialogNewDeviceVerifyEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton iAmNewUser;

  @NonNull
  public final MaterialButton iVeVerifiedMyDevice;

  @NonNull
  public final MaterialButton resendDeviceVerificationEmail;

  @NonNull
  public final MaterialButton signOut;

  @NonNull
  public final TextView tcDialogMessage;

  private DialogNewDeviceVerifyEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton iAmNewUser, @NonNull MaterialButton iVeVerifiedMyDevice,
      @NonNull MaterialButton resendDeviceVerificationEmail, @NonNull MaterialButton signOut,
      @NonNull TextView tcDialogMessage) {
    this.rootView = rootView;
    this.iAmNewUser = iAmNewUser;
    this.iVeVerifiedMyDevice = iVeVerifiedMyDevice;
    this.resendDeviceVerificationEmail = resendDeviceVerificationEmail;
    this.signOut = signOut;
    this.tcDialogMessage = tcDialogMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewDeviceVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewDeviceVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching is requested, so it returns this layout's root
    // and not the parent. The addView below covers the attaching case.
    View root = inflater.inflate(R.layout.dialog_new_device_verify_email, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewDeviceVerifyEmailBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup. After a break it still names the view that was not
    // found.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, with i_am_new_user and
      // i_ve_verified_my_device present but resend_device_verification_email absent, id ends at
      // that third ID, and sign_out and tc_dialog_message are never searched.
      id = R.id.i_am_new_user;
      MaterialButton iAmNewUser = rootView.findViewById(id);
      if (iAmNewUser == null) {
        break missingId;
      }

      id = R.id.i_ve_verified_my_device;
      // The assignment casts the found view to MaterialButton. A view of another type with this ID
      // throws ClassCastException instead of being reported as missing.
      MaterialButton iVeVerifiedMyDevice = rootView.findViewById(id);
      if (iVeVerifiedMyDevice == null) {
        break missingId;
      }

      id = R.id.resend_device_verification_email;
      MaterialButton resendDeviceVerificationEmail = rootView.findViewById(id);
      if (resendDeviceVerificationEmail == null) {
        break missingId;
      }

      id = R.id.sign_out;
      MaterialButton signOut = rootView.findViewById(id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.tc_dialog_message;
      TextView tcDialogMessage = rootView.findViewById(id);
      if (tcDialogMessage == null) {
        break missingId;
      }

      // Runs only when all five children are found. The RelativeLayout cast is the last check and
      // throws ClassCastException for any other root type.
      return new DialogNewDeviceVerifyEmailBinding((RelativeLayout) rootView, iAmNewUser,
          iVeVerifiedMyDevice, resendDeviceVerificationEmail, signOut, tcDialogMessage);
    }
    // getResourceName maps the failed ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
