/*
 * Binds the news_detail_widget_hr layout, a single plain View with no children and no type cast.
 * inflate creates it and passes it to bind, which only rejects null before wrapping it.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

@SuppressWarnings("unchecked")
public final class NewsDetailWidgetHrBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private NewsDetailWidgetHrBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailWidgetHrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailWidgetHrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView below attaches the view on request and needs
    // parent non-null.
    View root = inflater.inflate(R.layout.news_detail_widget_hr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailWidgetHrBinding bind(@NonNull View rootView) {
    // Without this check, a null root would be wrapped without any error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NewsDetailWidgetHrBinding(rootView);
  }
}
