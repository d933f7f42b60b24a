/*
 * Binds the list_item_multiline_input layout, rooted at a ConstraintLayout, to its input field and
 * its label. inflate builds the tree and passes it to bind, which returns a binding only when both
 * views are found and otherwise throws a NullPointerException naming the missing id.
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

import com.google.android.material.textfield.TextInputEditText;

import za.co.immedia.alchemy.R;

public final class ListItemMultilineInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText textAreaInput;

  @NonNull
  public final TextView textAreaLabel;

  /**
   * Reached only from bind, after both lookups have returned non-null views.
   */
  private ListItemMultilineInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText textAreaInput, @NonNull TextView textAreaLabel) {
    this.rootView = rootView;
    this.textAreaInput = textAreaInput;
    this.textAreaLabel = textAreaLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMultilineInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the root is added with parent.addView
   * before binding.
   */
  @NonNull
  public static ListItemMultilineInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_multiline_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMultilineInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The input is checked before the label, so if both are absent the message names
      // text_area_input.
      id = R.id.text_area_input;
      TextInputEditText textAreaInput = rootView.findViewById(id);
      if (textAreaInput == null) {
        break missingId;
      }

      id = R.id.text_area_label;
      TextView textAreaLabel = rootView.findViewById(id);
      if (textAreaLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another class fails here with a
      // ClassCastException.
      return new ListItemMultilineInputBinding((ConstraintLayout) rootView, textAreaInput,
          textAreaLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
