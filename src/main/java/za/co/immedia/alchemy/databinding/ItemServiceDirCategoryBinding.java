/*
 * Binds the item_service_dir_category layout, whose RelativeLayout root holds a background image,
 * an icon and a title. bind takes the root itself as rlytServiceDirCategoryRoot and looks up the
 * other three by id, throwing a NullPointerException naming the first missing id. inflate creates
 * the tree and returns bind's result.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

/**
 * One category tile: background image, icon and title; the root takes the click.
 */
public final class ItemServiceDirCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivServiceDirCategoryBg;

  @NonNull
  public final ImageView ivServiceDirCategoryIcon;

  /**
   * Refers to the same view as rootView and getRoot, so setting a listener or state on one affects
   * the other.
   */
  @NonNull
  public final RelativeLayout rlytServiceDirCategoryRoot;

  @NonNull
  public final TextView tvServiceDirCategoryTitle;

  private ItemServiceDirCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivServiceDirCategoryBg, @NonNull ImageView ivServiceDirCategoryIcon,
      @NonNull RelativeLayout rlytServiceDirCategoryRoot,
      @NonNull TextView tvServiceDirCategoryTitle) {
    this.rootView = rootView;
    this.ivServiceDirCategoryBg = ivServiceDirCategoryBg;
    this.ivServiceDirCategoryIcon = ivServiceDirCategoryIcon;
    this.rlytServiceDirCategoryRoot = rlytServiceDirCategoryRoot;
    this.tvServiceDirCategoryTitle = tvServiceDirCategoryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceDirCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceDirCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_service_dir_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceDirCategoryBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    missingId: {
      // Assigned by cast, not lookup, so it is never null-checked; a root that is not a
      // RelativeLayout throws ClassCastException here before any id is tried.
      RelativeLayout rlytServiceDirCategoryRoot = (RelativeLayout) rootView;

      // If the background image is missing, id already holds its value when the break lands at the
      // throw, so the message names iv_service_dir_category_bg.
      id = R.id.iv_service_dir_category_bg;
      ImageView ivServiceDirCategoryBg = rootView.findViewById(id);
      if (ivServiceDirCategoryBg == null) {
        break missingId;
      }

      id = R.id.iv_service_dir_category_icon;
      ImageView ivServiceDirCategoryIcon = rootView.findViewById(id);
      if (ivServiceDirCategoryIcon == null) {
        break missingId;
      }

      id = R.id.tv_service_dir_category_title;
      TextView tvServiceDirCategoryTitle = rootView.findViewById(id);
      if (tvServiceDirCategoryTitle == null) {
        break missingId;
      }

      // The root is cast a second time to the same type; this argument and
      // rlytServiceDirCategoryRoot are the one view.
      return new ItemServiceDirCategoryBinding((RelativeLayout) rootView, ivServiceDirCategoryBg,
          ivServiceDirCategoryIcon, rlytServiceDirCategoryRoot, tvServiceDirCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
