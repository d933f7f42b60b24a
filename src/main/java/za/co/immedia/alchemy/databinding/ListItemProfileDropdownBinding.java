/*
 * Binds the list_item_profile_dropdown layout, whose root is a TextInputLayout, to typed fields
 * for its chevron image, hint text and spinner. inflate leads into bind, which looks up each child
 * by id and throws naming the first one that is absent. The root itself is used as the field
 * layout.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import za.co.immedia.alchemy.R;

public final class ListItemProfileDropdownBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView dropdownHint;

  /**
   * The same object that getRoot returns, since bind takes it from rootView instead of looking it
   * up.
   */
  @NonNull
  public final TextInputLayout profileFieldLayout;

  @NonNull
  public final AppCompatSpinner profileSpinner;

  private ListItemProfileDropdownBinding(@NonNull TextInputLayout rootView,
      @NonNull ImageView chevron, @NonNull TextView dropdownHint,
      @NonNull TextInputLayout profileFieldLayout, @NonNull AppCompatSpinner profileSpinner) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.dropdownHint = dropdownHint;
    this.profileFieldLayout = profileFieldLayout;
    this.profileSpinner = profileSpinner;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProfileDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProfileDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the new view, not parent, is returned. It is added only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_profile_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProfileDropdownBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the view that is missing.
    int id;
    missingId: {
      id = R.id.chevron;
      ImageView chevron = rootView.findViewById(id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.dropdown_hint;
      TextView dropdownHint = rootView.findViewById(id);
      if (dropdownHint == null) {
        break missingId;
      }

      // Unlike its neighbours this is not looked up, so it cannot trigger the missing-view error.
      // A root that is not a TextInputLayout fails here with ClassCastException, before the
      // spinner lookup runs.
      TextInputLayout profileFieldLayout = (TextInputLayout) rootView;

      id = R.id.profile_spinner;
      AppCompatSpinner profileSpinner = rootView.findViewById(id);
      if (profileSpinner == null) {
        break missingId;
      }

      return new ListItemProfileDropdownBinding((TextInputLayout) rootView, chevron, dropdownHint,
          profileFieldLayout, profileSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
