/*
 * Binds the list_item_profile_field_view layout: a ConstraintLayout root with two text views found
 * by the ids profile_field_name and profile_field_value. Both inflate methods end in bind, which
 * checks the two ids in that order and throws naming the first one absent. Otherwise it builds the
 * binding.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class ListItemProfileFieldViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView profileFieldName;

  @NonNull
  public final TextView profileFieldValue;

  private ListItemProfileFieldViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView profileFieldName, @NonNull TextView profileFieldValue) {
    this.rootView = rootView;
    this.profileFieldName = profileFieldName;
    this.profileFieldValue = profileFieldValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProfileFieldViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProfileFieldViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call so that the inflated view, not parent, is returned to be
    // bound. It is added by hand only when attachToParent is true, so that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_profile_field_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProfileFieldViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the view that is missing.
    int id;
    // If profile_field_name is missing, id still holds its value when control leaves the block.
    // The message then names it, even if profile_field_value is missing as well.
    missingId: {
      id = R.id.profile_field_name;
      TextView profileFieldName = rootView.findViewById(id);
      if (profileFieldName == null) {
        break missingId;
      }

      id = R.id.profile_field_value;
      TextView profileFieldValue = rootView.findViewById(id);
      if (profileFieldValue == null) {
        break missingId;
      }

      return new ListItemProfileFieldViewBinding((ConstraintLayout) rootView, profileFieldName,
          profileFieldValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
