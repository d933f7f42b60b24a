/*
 * Holds the news_detail_widget_link_bar layout, whose root view is itself the RecyclerView, so
 * rootView and rvLinkBar are the same object. inflate builds the view and hands it to bind, which
 * only checks for null and casts; it does no child lookup.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class NewsDetailWidgetLinkBarBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvLinkBar;

  private NewsDetailWidgetLinkBarBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvLinkBar) {
    this.rootView = rootView;
    this.rvLinkBar = rvLinkBar;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailWidgetLinkBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailWidgetLinkBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_detail_widget_link_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailWidgetLinkBarBinding bind(@NonNull View rootView) {
    // A null root would otherwise get through, because casting null succeeds, and would end up
    // stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a RecyclerView.
    RecyclerView rvLinkBar = (RecyclerView) rootView;

    return new NewsDetailWidgetLinkBarBinding((RecyclerView) rootView, rvLinkBar);
  }
}
