/*
 * Ties the dialog_cm_failed layout, rooted at a RelativeLayout, to four typed child views: a
 * MaterialButton, an ImageView and two TextViews. Both inflate overloads end in bind. bind checks
 * for each view in a fixed order and only then builds the instance, so every public field is
 * non-null once construction finishes. When a view is absent, bind throws NullPointerException
 * carrying that view's resource name instead of returning.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import za.co.immedia.alchemy.R;

public final class DialogCmFailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton cmDismissButton;

  @NonNull
  public final ImageView cmErrorIcon;

  @NonNull
  public final TextView cmErrorIconLabel;

  @NonNull
  public final TextView cmErrorMessage;

  private DialogCmFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton cmDismissButton, @NonNull ImageView cmErrorIcon,
      @NonNull TextView cmErrorIconLabel, @NonNull TextView cmErrorMessage) {
    this.rootView = rootView;
    this.cmDismissButton = cmDismissButton;
    this.cmErrorIcon = cmErrorIcon;
    this.cmErrorIconLabel = cmErrorIconLabel;
    this.cmErrorMessage = cmErrorMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCmFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides later where the returned
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCmFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here whatever attachToParent says. Manual attaching below keeps the inflated
    // root, not the parent, as the value bound.
    View root = inflater.inflate(R.layout.dialog_cm_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCmFailedBinding bind(@NonNull View rootView) {
    // Holds the most recent ID looked up, so the code after the labeled block knows which view was
    // missing.
    int id;
    missingId: {
      // The cm_dismissButton ID is read here as a MaterialButton, while DialogCmBlockBinding reads
      // the same ID as a Button. Each binding searches only its own root's tree.
      id = R.id.cm_dismissButton;
      MaterialButton cmDismissButton = rootView.findViewById(id);
      if (cmDismissButton == null) {
        break missingId;
      }

      // A null here ends the search at once, and the two TextView lookups after it are skipped.
      id = R.id.cm_errorIcon;
      ImageView cmErrorIcon = rootView.findViewById(id);
      if (cmErrorIcon == null) {
        break missingId;
      }

      id = R.id.cm_errorIconLabel;
      TextView cmErrorIconLabel = rootView.findViewById(id);
      if (cmErrorIconLabel == null) {
        break missingId;
      }

      id = R.id.cm_errorMessage;
      TextView cmErrorMessage = rootView.findViewById(id);
      if (cmErrorMessage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the four lookups succeed. Any other root
      // type throws ClassCastException at this point.
      return new DialogCmFailedBinding((RelativeLayout) rootView, cmDismissButton, cmErrorIcon,
          cmErrorIconLabel, cmErrorMessage);
    }
    // getResourceName gives the readable package:type/entry form of id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
