/*
 * Ties the dialog_fill_email layout, rooted at a RelativeLayout, to its two MaterialButtons and
 * one TextView. inflate builds the tree and hands its root to bind. bind finds the three views by
 * ID in order, then constructs the instance, and throws NullPointerException naming the first
 * absent view. getRoot returns the root view.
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

public final class DialogFillEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton notNow;

  @NonNull
  public final MaterialButton openProfile;

  @NonNull
  public final TextView tcDialogMessage;

  private DialogFillEmailBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton notNow,
      @NonNull MaterialButton openProfile, @NonNull TextView tcDialogMessage) {
    this.rootView = rootView;
    this.notNow = notNow;
    this.openProfile = openProfile;
    this.tcDialogMessage = tcDialogMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFillEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFillEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root itself. Attaching,
    // when asked for, happens below.
    View root = inflater.inflate(R.layout.dialog_fill_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFillEmailBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched, so that after a break it names the view that was not found.
    int id;
    missingId: {
      // The search stops at the first null. For example, if not_now is found but open_profile is
      // not, id stays at R.id.open_profile, and tc_dialog_message is never looked up.
      id = R.id.not_now;
      MaterialButton notNow = rootView.findViewById(id);
      if (notNow == null) {
        break missingId;
      }

      id = R.id.open_profile;
      MaterialButton openProfile = rootView.findViewById(id);
      if (openProfile == null) {
        break missingId;
      }

      id = R.id.tc_dialog_message;
      TextView tcDialogMessage = rootView.findViewById(id);
      if (tcDialogMessage == null) {
        break missingId;
      }

      // Reached only when all three views exist. The RelativeLayout cast throws ClassCastException
      // for any other root type.
      return new DialogFillEmailBinding((RelativeLayout) rootView, notNow, openProfile,
          tcDialogMessage);
    }
    // Converts the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
