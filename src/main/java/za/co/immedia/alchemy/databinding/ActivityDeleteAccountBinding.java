/*
 * Binds the activity_delete_account layout's two material buttons, btDelete and finish, to final
 * fields. inflate creates the layout and hands its root to bind. bind returns a binding only when
 * both buttons are found and otherwise throws a NullPointerException naming the missing one.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import za.co.immedia.alchemy.R;

public final class ActivityDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btDelete;

  @NonNull
  public final MaterialButton finish;

  private ActivityDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btDelete, @NonNull MaterialButton finish) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.finish = finish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root, which bind casts. parent only
    // supplies layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // btDelete is checked first, so if both buttons are missing only bt_delete is reported.
    missingId: {
      id = R.id.bt_delete;
      MaterialButton btDelete = rootView.findViewById(id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.finish;
      MaterialButton finish = rootView.findViewById(id);
      if (finish == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ActivityDeleteAccountBinding((ConstraintLayout) rootView, btDelete, finish);
    }
    // Turns the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
