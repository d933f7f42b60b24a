/*
 * Wraps the spinner_list_item layout, whose root must be a TextView. The root is exposed both
 * through getRoot and through spinnerItemTextView, which refer to the same object, so bind
 * performs no child lookups.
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

public final class SpinnerListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Set to the root itself in bind, not found by ID, so text set through this field appears on the
   * root view.
   */
  @NonNull
  public final TextView spinnerItemTextView;

  private SpinnerListItemBinding(@NonNull TextView rootView,
      @NonNull TextView spinnerItemTextView) {
    this.rootView = rootView;
    this.spinnerItemTextView = spinnerItemTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static SpinnerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerListItemBinding bind(@NonNull View rootView) {
    // Rejects null at run time even though the parameter is annotated @NonNull; a root that is not
    // a TextView still fails at the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView spinnerItemTextView = (TextView) rootView;

    return new SpinnerListItemBinding((TextView) rootView, spinnerItemTextView);
  }
}
