/*
 * Holds the news_detail_widget_link_bar_item layout, where the root is the AppCompatTextView being
 * bound, so rootView and tvLinkBar refer to one view. inflate creates it and passes it to bind,
 * which checks it and casts it without searching for children.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class NewsDetailWidgetLinkBarItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvLinkBar;

  private NewsDetailWidgetLinkBarItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvLinkBar) {
    this.rootView = rootView;
    this.tvLinkBar = tvLinkBar;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailWidgetLinkBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailWidgetLinkBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_detail_widget_link_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailWidgetLinkBarItemBinding bind(@NonNull View rootView) {
    // Casting null does not fail, so this check is the only thing that stops a null root from
    // being stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not an AppCompatTextView.
    AppCompatTextView tvLinkBar = (AppCompatTextView) rootView;

    return new NewsDetailWidgetLinkBarItemBinding((AppCompatTextView) rootView, tvLinkBar);
  }
}
