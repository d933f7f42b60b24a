/*
 * Wraps the news_detail_widget_none layout, which exposes no child views. The holder keeps only
 * the root, typed as a plain View, so any root type is accepted. inflate passes the new view
 * straight to bind.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class NewsDetailWidgetNoneBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private NewsDetailWidgetNoneBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailWidgetNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailWidgetNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_detail_widget_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailWidgetNoneBinding bind(@NonNull View rootView) {
    // bind does no lookups or casts, so this check is the only thing that keeps a null root from
    // being wrapped.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NewsDetailWidgetNoneBinding(rootView);
  }
}
