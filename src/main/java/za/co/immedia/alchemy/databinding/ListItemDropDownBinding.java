/*
 * Wraps a drop-down list item whose whole layout is one AppCompatSpinner, exposed both as the root
 * and as profileOptions. bind does no child lookup: it rejects a null root and casts it.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class ListItemDropDownBinding implements ViewBinding {
  @NonNull
  private final AppCompatSpinner rootView;

  @NonNull
  public final AppCompatSpinner profileOptions;

  private ListItemDropDownBinding(@NonNull AppCompatSpinner rootView,
      @NonNull AppCompatSpinner profileOptions) {
    this.rootView = rootView;
    this.profileOptions = profileOptions;
  }

  @Override
  @NonNull
  public AppCompatSpinner getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDropDownBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds, so a null root would otherwise be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // profileOptions and rootView are the same object, so a change made through either one affects
    // the single spinner.
    AppCompatSpinner profileOptions = (AppCompatSpinner) rootView;

    return new ListItemDropDownBinding((AppCompatSpinner) rootView, profileOptions);
  }
}
