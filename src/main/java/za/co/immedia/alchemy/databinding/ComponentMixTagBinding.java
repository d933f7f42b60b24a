/*
 * Binds a layout that is a single TextView. The root and titleTextView are therefore the same
 * view, and no child lookup by ID is needed.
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

public final class ComponentMixTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; bind sets both fields from its one argument.
   */
  @NonNull
  public final TextView titleTextView;

  private ComponentMixTagBinding(@NonNull TextView rootView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentMixTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentMixTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_mix_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentMixTagBinding bind(@NonNull View rootView) {
    // The only check is for a null root. A root that is not a TextView passes this test and fails
    // at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView titleTextView = (TextView) rootView;

    return new ComponentMixTagBinding((TextView) rootView, titleTextView);
  }
}
