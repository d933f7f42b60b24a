/*
 * Holds typed, final references to the four child views of the list_item_test_layout layout. Both
 * inflate variants create the layout without attaching it and hand the root to bind, and a view
 * inflated elsewhere can go straight to bind. bind either returns a binding with every field
 * filled or throws, so callers never need to check the fields for null.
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
 * One test result: flag colour, name, result and reference range.
 */
public final class ListItemTestLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View testFlagIndicatorView;

  @NonNull
  public final TextView testResultName;

  @NonNull
  public final TextView testResultRangeText;

  @NonNull
  public final TextView testResultText;

  private ListItemTestLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View testFlagIndicatorView, @NonNull TextView testResultName,
      @NonNull TextView testResultRangeText, @NonNull TextView testResultText) {
    this.rootView = rootView;
    this.testFlagIndicatorView = testFlagIndicatorView;
    this.testResultName = testResultName;
    this.testResultRangeText = testResultRangeText;
    this.testResultText = testResultText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given attachToRoot false, and addView below does any attaching. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_test_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTestLayoutBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    // The four lookups run in a fixed order and stop at the first null. If both the name and range
    // views were missing, only test_result_name would be reported.
    missingId: {
      id = R.id.test_flag_indicator_view;
      View testFlagIndicatorView = rootView.findViewById(id);
      if (testFlagIndicatorView == null) {
        break missingId;
      }

      id = R.id.test_result_name;
      TextView testResultName = rootView.findViewById(id);
      if (testResultName == null) {
        break missingId;
      }

      id = R.id.test_result_range_text;
      TextView testResultRangeText = rootView.findViewById(id);
      if (testResultRangeText == null) {
        break missingId;
      }

      id = R.id.test_result_text;
      TextView testResultText = rootView.findViewById(id);
      if (testResultText == null) {
        break missingId;
      }

      return new ListItemTestLayoutBinding((LinearLayout) rootView, testFlagIndicatorView,
          testResultName, testResultRangeText, testResultText);
    }
    // Turns the id of the failed lookup into its resource name for the message, in the
    // package:type/entry form that Resources.getResourceName gives, for example the entry
    // test_result_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
