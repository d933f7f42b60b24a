/*
 * Binds a device list row: a delete button and three text views for the device name, a last-used
 * value and a this-device label, all inside a ConstraintLayout root. inflate builds the row from
 * its layout and passes it to bind. bind finds the four children by ID in a fixed order and either
 * returns the holder or throws naming the first ID not found.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import za.co.immedia.alchemy.R;

public final class ListItemDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btDelete;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvLastUsed;

  @NonNull
  public final AppCompatTextView tvThisDevice;

  private ListItemDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btDelete, @NonNull AppCompatTextView tvDeviceName,
      @NonNull AppCompatTextView tvLastUsed, @NonNull AppCompatTextView tvThisDevice) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.tvDeviceName = tvDeviceName;
    this.tvLastUsed = tvLastUsed;
    this.tvThisDevice = tvThisDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's LayoutParams, but the inflater does not attach the row.
    // Attaching happens only through the flag, and a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.list_item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Each step overwrites id before its lookup, so on a break it names exactly the view that was
    // absent. For example, a missing tv_last_used leaves bt_delete and tv_device_name found and id
    // set to tv_last_used.
    missingId: {
      id = R.id.bt_delete;
      MaterialButton btDelete = rootView.findViewById(id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_last_used;
      AppCompatTextView tvLastUsed = rootView.findViewById(id);
      if (tvLastUsed == null) {
        break missingId;
      }

      id = R.id.tv_this_device;
      AppCompatTextView tvThisDevice = rootView.findViewById(id);
      if (tvThisDevice == null) {
        break missingId;
      }

      // All four children are non-null here. The root cast can still throw ClassCastException if
      // the root is not a ConstraintLayout.
      return new ListItemDeviceBinding((ConstraintLayout) rootView, btDelete, tvDeviceName,
          tvLastUsed, tvThisDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
