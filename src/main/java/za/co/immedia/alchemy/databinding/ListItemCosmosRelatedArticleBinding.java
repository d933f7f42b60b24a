/*
 * Holds typed references to the thumbnail image and the category and title texts of a
 * related-article row inside a ConstraintLayout root. The inflate overloads create the layout from
 * its resource and delegate to bind. bind finds the three children by ID in order and either
 * builds the holder or throws naming the first absent ID.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class ListItemCosmosRelatedArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNewsThumb;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvNewsTitle;

  private ListItemCosmosRelatedArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNewsThumb, @NonNull AppCompatTextView tvCategory,
      @NonNull AppCompatTextView tvNewsTitle) {
    this.rootView = rootView;
    this.ivNewsThumb = ivNewsThumb;
    this.tvCategory = tvCategory;
    this.tvNewsTitle = tvNewsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCosmosRelatedArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCosmosRelatedArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's LayoutParams, while false leaves attaching
    // to attachToParent. If the flag is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.list_item_cosmos_related_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If tv_category is missing, the thumbnail check passes, id is left as tv_category's ID, and the
   * thrown message names that entry rather than giving a generic failure.
   */
  @NonNull
  public static ListItemCosmosRelatedArticleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_news_thumb;
      AppCompatImageView ivNewsThumb = rootView.findViewById(id);
      if (ivNewsThumb == null) {
        break missingId;
      }

      id = R.id.tv_category;
      AppCompatTextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      AppCompatTextView tvNewsTitle = rootView.findViewById(id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout but has all three
      // children throws ClassCastException, not the missing-view error.
      return new ListItemCosmosRelatedArticleBinding((ConstraintLayout) rootView, ivNewsThumb,
          tvCategory, tvNewsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
