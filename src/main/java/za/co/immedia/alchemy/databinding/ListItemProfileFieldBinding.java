/*
 * Binds the list_item_profile_field layout: a TextInputLayout root that holds a TextInputEditText
 * with the id profile_field. inflate ends in bind, which throws naming profile_field if that view
 * is absent. Otherwise it stores the root twice, as the root and as profileFieldLayout.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import za.co.immedia.alchemy.R;

public final class ListItemProfileFieldBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText profileField;

  /**
   * Always the same object as the one getRoot returns.
   */
  @NonNull
  public final TextInputLayout profileFieldLayout;

  private ListItemProfileFieldBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText profileField, @NonNull TextInputLayout profileFieldLayout) {
    this.rootView = rootView;
    this.profileField = profileField;
    this.profileFieldLayout = profileFieldLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProfileFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProfileFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that inflate returns the new view rather than parent. The view
    // is added by hand only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_profile_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProfileFieldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the view that is missing.
    int id;
    // Only one lookup can fail here, so the throw below can only name profile_field. A root that
    // is not a TextInputLayout fails at the casts with ClassCastException instead.
    missingId: {
      id = R.id.profile_field;
      TextInputEditText profileField = rootView.findViewById(id);
      if (profileField == null) {
        break missingId;
      }

      TextInputLayout profileFieldLayout = (TextInputLayout) rootView;

      return new ListItemProfileFieldBinding((TextInputLayout) rootView, profileField,
          profileFieldLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
