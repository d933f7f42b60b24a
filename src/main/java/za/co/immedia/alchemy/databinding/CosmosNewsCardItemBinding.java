/*
 * Binds the news card layout: lock, thumbnail and video image views plus category, title and
 * sponsored texts, all under a ConstraintLayout root. Either inflate method produces the root view
 * and hands it to bind, which looks up the six children in order and passes them to the private
 * constructor. A missing child stops the lookup and raises a NullPointerException that names it.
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

public final class CosmosNewsCardItemBinding implements ViewBinding {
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

  /**
   * Sponsored label; the one child this card has that CosmosFeaturedNewsCardItemBinding lacks.
   */
  @NonNull
  public final AppCompatTextView tvSponsored;

  private CosmosNewsCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLockIcon, @NonNull AppCompatImageView ivNewsThumb,
      @NonNull AppCompatImageView ivVideoIcon, @NonNull AppCompatTextView tvCategory,
      @NonNull AppCompatTextView tvNewsTitle, @NonNull AppCompatTextView tvSponsored) {
    this.rootView = rootView;
    this.ivLockIcon = ivLockIcon;
    this.ivNewsThumb = ivNewsThumb;
    this.ivVideoIcon = ivVideoIcon;
    this.tvCategory = tvCategory;
    this.tvNewsTitle = tvNewsTitle;
    this.tvSponsored = tvSponsored;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CosmosNewsCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the root gets layout parameters from parent without
   * being added. It is then added explicitly only when attachToParent is true, and that case needs
   * a non-null parent.
   */
  @NonNull
  public static CosmosNewsCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cosmos_news_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CosmosNewsCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups in fixed order, ending with tv_sponsored. Because id is reassigned before each
    // search, a break reports the first missing one; for example, a layout without tv_sponsored
    // passes five checks and then fails on that ID.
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

      id = R.id.tv_sponsored;
      AppCompatTextView tvSponsored = rootView.findViewById(id);
      if (tvSponsored == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root view is not a ConstraintLayout.
      return new CosmosNewsCardItemBinding((ConstraintLayout) rootView, ivLockIcon, ivNewsThumb,
          ivVideoIcon, tvCategory, tvNewsTitle, tvSponsored);
    }
    // Runs only after a break. The qualified name of the failing ID is appended to the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
