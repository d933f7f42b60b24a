/*
 * Wraps the popup_window_view layout, whose root must be a TextView. No child views are looked up,
 * so the view is reachable only through getRoot.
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

public final class PopupWindowViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PopupWindowViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static PopupWindowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_window_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowViewBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at run time, so this check does; a root that is
    // not a TextView still fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopupWindowViewBinding((TextView) rootView);
  }
}
