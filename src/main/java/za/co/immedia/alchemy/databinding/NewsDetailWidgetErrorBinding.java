/*
 * Binds the news_detail_widget_error layout, which is a single AppCompatImageView root with no
 * child fields. inflate creates the view and passes it to bind, which only checks for null and
 * casts it.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

@SuppressWarnings("unchecked")
public final class NewsDetailWidgetErrorBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  private NewsDetailWidgetErrorBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailWidgetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailWidgetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is never attached by the inflater. addView below
    // attaches the view only when asked, and a null parent then throws.
    View root = inflater.inflate(R.layout.news_detail_widget_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailWidgetErrorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other view type.
    return new NewsDetailWidgetErrorBinding((AppCompatImageView) rootView);
  }
}
