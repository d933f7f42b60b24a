/*
 * Ties the dialog_new_device_max_device layout, rooted at a RelativeLayout, to three
 * MaterialButtons and a TextView. Both inflate overloads finish by calling bind. bind looks each
 * view up by ID in a set order and builds the instance only if none is missing. The first missing
 * view instead produces a NullPointerException with its resource name. The root stays private
 * behind getRoot.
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

public final class DialogNewDeviceMaxDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton iAmNewUser;

  @NonNull
  public final MaterialButton signOut;

  @NonNull
  public final TextView tcDialogMessage;

  @NonNull
  public final MaterialButton viewMyDevices;

  private DialogNewDeviceMaxDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton iAmNewUser, @NonNull MaterialButton signOut,
      @NonNull TextView tcDialogMessage, @NonNull MaterialButton viewMyDevices) {
    this.rootView = rootView;
    this.iAmNewUser = iAmNewUser;
    this.signOut = signOut;
    this.tcDialogMessage = tcDialogMessage;
    this.viewMyDevices = viewMyDevices;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewDeviceMaxDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewDeviceMaxDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, which would return the parent instead of this
    // layout's root. The if below attaches by hand.
    View root = inflater.inflate(R.layout.dialog_new_device_max_device, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewDeviceMaxDeviceBinding bind(@NonNull View rootView) {
    // Declared before the block so the failure path after it can read which ID was searched last.
    int id;
    missingId: {
      // Views are searched in this order, and the first null breaks out. For example, if sign_out
      // is absent, id ends at R.id.sign_out, and the last two lookups never run.
      id = R.id.i_am_new_user;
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

      id = R.id.view_my_devices;
      MaterialButton viewMyDevices = rootView.findViewById(id);
      if (viewMyDevices == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the four lookups succeed. A different root
      // type throws ClassCastException here.
      return new DialogNewDeviceMaxDeviceBinding((RelativeLayout) rootView, iAmNewUser, signOut,
          tcDialogMessage, viewMyDevices);
    }
    // The resource name of the failed ID, in package:type/entry form, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
