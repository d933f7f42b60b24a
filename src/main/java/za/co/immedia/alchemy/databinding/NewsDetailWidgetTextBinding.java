/*
 * Holds the news_detail_widget_text layout, whose only view is the root AppCompatTextView, so
 * tvNewsDetail and rootView are the same view. inflate builds it and passes it to bind, which
 * checks it and casts it without searching for children.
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

public final class NewsDetailWidgetTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvNewsDetail;

  private NewsDetailWidgetTextBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvNewsDetail) {
    this.rootView = rootView;
    this.tvNewsDetail = tvNewsDetail;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailWidgetTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailWidgetTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_detail_widget_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailWidgetTextBinding bind(@NonNull View rootView) {
    // A cast lets null through, so this check is what stops a null root from being stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an AppCompatTextView.
    AppCompatTextView tvNewsDetail = (AppCompatTextView) rootView;

    return new NewsDetailWidgetTextBinding((AppCompatTextView) rootView, tvNewsDetail);
  }
}
