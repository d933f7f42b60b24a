/*
 * Holds typed, final references to the views of the list_item_test_flag layout. Both inflate
 * variants create the layout and pass its root to bind. bind looks up each child by id and builds
 * the binding only when every view is found, so a returned binding never holds a null view.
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

import za.co.immedia.alchemy.R;

/**
 * One test flag explanation: a colour swatch and its text.
 */
public final class ListItemTestFlagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View testIndicatorColorView;

  @NonNull
  public final TextView testIndicatorTextView;

  private ListItemTestFlagBinding(@NonNull LinearLayout rootView,
      @NonNull View testIndicatorColorView, @NonNull TextView testIndicatorTextView) {
    this.rootView = rootView;
    this.testIndicatorColorView = testIndicatorColorView;
    this.testIndicatorTextView = testIndicatorTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTestFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTestFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters, and the view is attached later by addView
    // below. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_test_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTestFlagBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    // Each break leaves id at the lookup that failed. For example, if the colour view is present
    // and the text view is absent, the message names test_indicator_text_view, the first missing
    // view in lookup order.
    missingId: {
      id = R.id.test_indicator_color_view;
      View testIndicatorColorView = rootView.findViewById(id);
      if (testIndicatorColorView == null) {
        break missingId;
      }

      id = R.id.test_indicator_text_view;
      TextView testIndicatorTextView = rootView.findViewById(id);
      if (testIndicatorTextView == null) {
        break missingId;
      }

      return new ListItemTestFlagBinding((LinearLayout) rootView, testIndicatorColorView,
          testIndicatorTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
