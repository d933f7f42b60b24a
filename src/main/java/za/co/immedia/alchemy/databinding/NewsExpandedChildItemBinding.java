/*
 * Holds the news_expanded_child_item layout, where the root is the AppCompatTextView being bound,
 * so tvNewsChildItem and rootView are one view. inflate creates it and hands it to bind, which
 * checks it and casts it; no child lookup takes place.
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

public final class NewsExpandedChildItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvNewsChildItem;

  private NewsExpandedChildItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvNewsChildItem) {
    this.rootView = rootView;
    this.tvNewsChildItem = tvNewsChildItem;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsExpandedChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsExpandedChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_expanded_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsExpandedChildItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an AppCompatTextView.
    AppCompatTextView tvNewsChildItem = (AppCompatTextView) rootView;

    return new NewsExpandedChildItemBinding((AppCompatTextView) rootView, tvNewsChildItem);
  }
}
