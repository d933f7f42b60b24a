/*
 * Binds a date-entry form field whose root is a TextInputLayout wrapping a TextInputEditText. bind
 * looks up only the edit text by ID. The layout field is the root itself, so profileFieldLayout
 * and getRoot() return the same object.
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

public final class ListItemDateFieldBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText dateField;

  @NonNull
  public final TextInputLayout profileFieldLayout;

  private ListItemDateFieldBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText dateField, @NonNull TextInputLayout profileFieldLayout) {
    this.rootView = rootView;
    this.dateField = dateField;
    this.profileFieldLayout = profileFieldLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDateFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDateFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView below throws NullPointerException.
    // With a non-null parent, the root gets LayoutParams from it but is added only by that call.
    View root = inflater.inflate(R.layout.list_item_date_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDateFieldBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.date_field;
      TextInputEditText dateField = rootView.findViewById(id);
      if (dateField == null) {
        break missingId;
      }

      // No lookup is done for the layout, so this cast can fail only with ClassCastException when
      // the root is some other type. It never produces the missing-view error.
      TextInputLayout profileFieldLayout = (TextInputLayout) rootView;

      return new ListItemDateFieldBinding((TextInputLayout) rootView, dateField,
          profileFieldLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
