/*
 * Holds the news_detail_widget_related_article layout, whose root is the RecyclerView itself, so
 * rootView and rvRelatedArticle point at the same object. inflate creates the view and passes it
 * to bind, which checks for null and casts without any findViewById call.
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

public final class NewsDetailWidgetRelatedArticleBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvRelatedArticle;

  private NewsDetailWidgetRelatedArticleBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvRelatedArticle) {
    this.rootView = rootView;
    this.rvRelatedArticle = rvRelatedArticle;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailWidgetRelatedArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailWidgetRelatedArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_detail_widget_related_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailWidgetRelatedArticleBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast, since casting null succeeds, and be
    // stored twice.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a RecyclerView.
    RecyclerView rvRelatedArticle = (RecyclerView) rootView;

    return new NewsDetailWidgetRelatedArticleBinding((RecyclerView) rootView, rvRelatedArticle);
  }
}
