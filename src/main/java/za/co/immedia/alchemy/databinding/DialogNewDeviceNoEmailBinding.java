/*
 * Ties the dialog_new_device_no_email layout, rooted at a RelativeLayout, to three MaterialButtons
 * and a TextView. inflate expands the layout and passes the root to bind. bind finds each child by
 * ID in order and calls the private constructor only when all four exist. If any is absent, bind
 * throws NullPointerException naming the first absent one. Callers read the children from the
 * public final fields and the root from getRoot.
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

public final class DialogNewDeviceNoEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton contactSupport;

  @NonNull
  public final MaterialButton iAmNewUser;

  @NonNull
  public final MaterialButton signOut;

  @NonNull
  public final TextView tcDialogMessage;

  private DialogNewDeviceNoEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton contactSupport, @NonNull MaterialButton iAmNewUser,
      @NonNull MaterialButton signOut, @NonNull TextView tcDialogMessage) {
    this.rootView = rootView;
    this.contactSupport = contactSupport;
    this.iAmNewUser = iAmNewUser;
    this.signOut = signOut;
    this.tcDialogMessage = tcDialogMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewDeviceNoEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is returned without being added to any
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewDeviceNoEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, because an attaching inflate returns the parent. The
    // check below adds the root to the parent by hand, and bind always receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_new_device_no_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewDeviceNoEmailBinding bind(@NonNull View rootView) {
    // Outlives the labeled block, so the exception code can tell which lookup failed.
    int id;
    missingId: {
      // contact_support is searched first. If it is missing, the break leaves id at
      // R.id.contact_support, and none of the other three lookups run.
      id = R.id.contact_support;
      MaterialButton contactSupport = rootView.findViewById(id);
      if (contactSupport == null) {
        break missingId;
      }

      id = R.id.i_am_new_user;
      // The same i_am_new_user ID is bound in the other new-device dialogs too. Here it is
      // searched only under this layout's root.
      MaterialButton iAmNewUser = rootView.findViewById(id);
      if (iAmNewUser == null) {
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

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new DialogNewDeviceNoEmailBinding((RelativeLayout) rootView, contactSupport,
          iAmNewUser, signOut, tcDialogMessage);
    }
    // The numeric ID is replaced by its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
