/*
 * Holds typed references to the featured news card's lock icon, thumbnail, video icon, category
 * text and title text under a ConstraintLayout root. The two inflate methods and bind share one
 * route: inflation produces a view, bind checks five IDs in order, and the private constructor
 * stores them with the root. It has the same shape as CosmosNewsCardItemBinding except that it has
 * no sponsored label.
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

public final class CosmosFeaturedNewsCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLockIcon;

  @NonNull
  public final AppCompatImageView ivNewsThumb;

  @NonNull
  public final AppCompatImageView ivVideoIcon;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvNewsTitle;

  private CosmosFeaturedNewsCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLockIcon, @NonNull AppCompatImageView ivNewsThumb,
      @NonNull AppCompatImageView ivVideoIcon, @NonNull AppCompatTextView tvCategory,
      @NonNull AppCompatTextView tvNewsTitle) {
    this.rootView = rootView;
    this.ivLockIcon = ivLockIcon;
    this.ivNewsThumb = ivNewsThumb;
    this.ivVideoIcon = ivVideoIcon;
    this.tvCategory = tvCategory;
    this.tvNewsTitle = tvNewsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CosmosFeaturedNewsCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added through
   * parent.addView after inflation rather than by the inflater.
   */
  @NonNull
  public static CosmosFeaturedNewsCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cosmos_featured_news_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CosmosFeaturedNewsCardItemBinding bind(@NonNull View rootView) {
    int id;
    // The order is lock icon, thumbnail, video icon, category, title. If, say, iv_video_icon is
    // absent, the first two are found, id becomes R.id.iv_video_icon, and the block is left before
    // tv_category is searched.
    missingId: {
      id = R.id.iv_lock_icon;
      AppCompatImageView ivLockIcon = rootView.findViewById(id);
      if (ivLockIcon == null) {
        break missingId;
      }

      id = R.id.iv_news_thumb;
      AppCompatImageView ivNewsThumb = rootView.findViewById(id);
      if (ivNewsThumb == null) {
        break missingId;
      }

      id = R.id.iv_video_icon;
      AppCompatImageView ivVideoIcon = rootView.findViewById(id);
      if (ivVideoIcon == null) {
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

      // The root must be a ConstraintLayout or this cast throws a ClassCastException.
      return new CosmosFeaturedNewsCardItemBinding((ConstraintLayout) rootView, ivLockIcon,
          ivNewsThumb, ivVideoIcon, tvCategory, tvNewsTitle);
    }
    // getResourceName turns the stored int back into its qualified name for the message; it is
    // called only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
