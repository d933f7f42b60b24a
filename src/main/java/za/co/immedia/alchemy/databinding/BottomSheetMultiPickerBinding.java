/*
 * Binds the bottom_sheet_multi_picker layout to its ChipLayout and close image. inflate builds the
 * views and calls bind, which requires chip_layout and mp_close_button. If either is absent, bind
 * throws a NullPointerException naming whichever is missing first.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;
import za.co.immedia.commonresourcekit.component.chips.ChipLayout;

/**
 * Views of the multi-select picker sheet: the chips and the close button.
 */
public final class BottomSheetMultiPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipLayout chipLayout;

  @NonNull
  public final ImageView mpCloseButton;

  private BottomSheetMultiPickerBinding(@NonNull LinearLayout rootView,
      @NonNull ChipLayout chipLayout, @NonNull ImageView mpCloseButton) {
    this.rootView = rootView;
    this.chipLayout = chipLayout;
    this.mpCloseButton = mpCloseButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMultiPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMultiPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand, so getRoot() is the layout's LinearLayout
    // even when attachToParent is true. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_multi_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMultiPickerBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    missingId: {
      id = R.id.chip_layout;
      ChipLayout chipLayout = rootView.findViewById(id);
      if (chipLayout == null) {
        break missingId;
      }

      id = R.id.mp_close_button;
      // mp_close_button is bound as ImageView, so any ImageView subclass with that id is accepted.
      ImageView mpCloseButton = rootView.findViewById(id);
      if (mpCloseButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so neither field is ever null. The LinearLayout
      // cast fails if the layout's root is another type.
      return new BottomSheetMultiPickerBinding((LinearLayout) rootView, chipLayout, mpCloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
