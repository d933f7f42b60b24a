/*
 * Turns the bottom_sheet_cancel_subscription layout into typed view references. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up each required id and
 * throws if any is absent, so a returned binding always holds non-null views, and its root is the
 * layout's LinearLayout.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import za.co.immedia.alchemy.R;

/**
 * Views of the cancel-subscription sheet: the message and its two buttons.
 */
public final class BottomSheetCancelSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final TextView message;

  private BottomSheetCancelSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonBack, @NonNull MaterialButton buttonCancel,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonCancel = buttonCancel;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCancelSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCancelSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root. With true,
    // inflate would return parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.bottom_sheet_cancel_subscription, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCancelSubscriptionBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    missingId: {
      id = R.id.button_back;
      MaterialButton buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      MaterialButton buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BottomSheetCancelSubscriptionBinding((LinearLayout) rootView, buttonBack,
          buttonCancel, message);
    }
    // Reached only through a break, so id holds the first lookup that failed. getResourceName
    // turns it into a package:id/button_cancel style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
