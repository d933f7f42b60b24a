/*
 * Binds the loading_indicator layout, whose root is itself the ProgressBar, so no child lookup is
 * needed. inflate creates the view and passes it to bind, which casts the root and stores it
 * twice: once as the root and once as pbLoadingIndicator.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

@SuppressWarnings("unchecked")
public final class LoadingIndicatorBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  /**
   * Same instance as rootView.
   */
  @NonNull
  public final ProgressBar pbLoadingIndicator;

  private LoadingIndicatorBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar pbLoadingIndicator) {
    this.rootView = rootView;
    this.pbLoadingIndicator = pbLoadingIndicator;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingIndicatorBinding bind(@NonNull View rootView) {
    // Casting null succeeds without an error, so without this check a null root would produce a
    // binding that holds nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ProgressBar.
    ProgressBar pbLoadingIndicator = (ProgressBar) rootView;

    return new LoadingIndicatorBinding((ProgressBar) rootView, pbLoadingIndicator);
  }
}
