/*
 * Wraps the list_item_profile_dropdown_resource layout, whose root, a TextView, is also its only
 * bound view. bind does no lookups, so it cannot fail with a missing id.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class ListItemProfileDropdownResourceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSpinner;

  private ListItemProfileDropdownResourceBinding(@NonNull TextView rootView,
      @NonNull TextView tvSpinner) {
    this.rootView = rootView;
    this.tvSpinner = tvSpinner;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProfileDropdownResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProfileDropdownResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_profile_dropdown_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProfileDropdownResourceBinding bind(@NonNull View rootView) {
    // Without this check a null would pass through the casts unchanged and be stored as the root,
    // so it fails here with the parameter name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvSpinner and the root are the same object; a root of any other class throws
    // ClassCastException here.
    TextView tvSpinner = (TextView) rootView;

    return new ListItemProfileDropdownResourceBinding((TextView) rootView, tvSpinner);
  }
}
