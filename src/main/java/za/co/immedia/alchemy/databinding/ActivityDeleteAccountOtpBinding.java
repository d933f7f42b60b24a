/*
 * Binds the activity_delete_account_otp layout, whose only looked-up child is a FrameLayout, to a
 * typed field beside the ConstraintLayout root. inflate creates the layout and passes the root to
 * bind. bind returns the binding when the FrameLayout is found and otherwise throws a
 * NullPointerException with its resource name.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class ActivityDeleteAccountOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout baseSettingsContainer;

  private ActivityDeleteAccountOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout baseSettingsContainer) {
    this.rootView = rootView;
    this.baseSettingsContainer = baseSettingsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, which bind needs; attaching happens via
    // addView, and only on request.
    View root = inflater.inflate(R.layout.activity_delete_account_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountOtpBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.base_settings_container;
      FrameLayout baseSettingsContainer = rootView.findViewById(id);
      if (baseSettingsContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityDeleteAccountOtpBinding((ConstraintLayout) rootView,
          baseSettingsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
