/*
 * Binds the item_service_dir_business layout: the LinearLayout root, the business texts, the row
 * of action icons, and the likes icon and count. inflate builds the tree and hands the root to
 * bind. bind resolves ten child ids in a fixed order and throws a NullPointerException naming the
 * first one missing. The root is exposed twice, through getRoot and through
 * llytServiceDirBusinessRoot, and both refer to the same view object.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

/**
 * One business in the service directory list: texts and action icons; the root takes the row click.
 */
public final class ItemServiceDirBusinessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivServiceDirBusinessActionCall;

  @NonNull
  public final ImageView ivServiceDirBusinessActionEmail;

  @NonNull
  public final ImageView ivServiceDirBusinessActionLocation;

  @NonNull
  public final ImageView ivServiceDirBusinessActionShare;

  @NonNull
  public final ImageView ivServiceDirBusinessActionWebsite;

  @NonNull
  public final ImageView ivServiceDirBusinessLikes;

  @NonNull
  public final LinearLayout llytServiceDirBusinessActions;

  /**
   * Same object as rootView: bind assigns it by casting the root itself rather than by searching
   * for an id.
   */
  @NonNull
  public final LinearLayout llytServiceDirBusinessRoot;

  @NonNull
  public final TextView tvServiceDirBusinessLikes;

  @NonNull
  public final TextView tvServiceDirBusinessStreetAddress;

  @NonNull
  public final TextView tvServiceDirBusinessTitle;

  private ItemServiceDirBusinessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivServiceDirBusinessActionCall,
      @NonNull ImageView ivServiceDirBusinessActionEmail,
      @NonNull ImageView ivServiceDirBusinessActionLocation,
      @NonNull ImageView ivServiceDirBusinessActionShare,
      @NonNull ImageView ivServiceDirBusinessActionWebsite,
      @NonNull ImageView ivServiceDirBusinessLikes,
      @NonNull LinearLayout llytServiceDirBusinessActions,
      @NonNull LinearLayout llytServiceDirBusinessRoot, @NonNull TextView tvServiceDirBusinessLikes,
      @NonNull TextView tvServiceDirBusinessStreetAddress,
      @NonNull TextView tvServiceDirBusinessTitle) {
    this.rootView = rootView;
    this.ivServiceDirBusinessActionCall = ivServiceDirBusinessActionCall;
    this.ivServiceDirBusinessActionEmail = ivServiceDirBusinessActionEmail;
    this.ivServiceDirBusinessActionLocation = ivServiceDirBusinessActionLocation;
    this.ivServiceDirBusinessActionShare = ivServiceDirBusinessActionShare;
    this.ivServiceDirBusinessActionWebsite = ivServiceDirBusinessActionWebsite;
    this.ivServiceDirBusinessLikes = ivServiceDirBusinessLikes;
    this.llytServiceDirBusinessActions = llytServiceDirBusinessActions;
    this.llytServiceDirBusinessRoot = llytServiceDirBusinessRoot;
    this.tvServiceDirBusinessLikes = tvServiceDirBusinessLikes;
    this.tvServiceDirBusinessStreetAddress = tvServiceDirBusinessStreetAddress;
    this.tvServiceDirBusinessTitle = tvServiceDirBusinessTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceDirBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceDirBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's own root, which bind casts to
    // LinearLayout; inflating attached would return the parent instead.
    View root = inflater.inflate(R.layout.item_service_dir_business, parent, false);
    // attachToParent requires a non-null parent; the inflated row is added as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceDirBusinessBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    missingId: {
      // Taken from the root before any lookup, so it is never null-checked and can never trigger
      // the missing-view error. A root that is not a LinearLayout throws ClassCastException at
      // this line instead.
      LinearLayout llytServiceDirBusinessRoot = (LinearLayout) rootView;

      // From here on each id is searched for in the root's subtree, and id is updated before every
      // lookup so the throw below can name exactly the one that failed.
      id = R.id.iv_service_dir_business_action_call;
      ImageView ivServiceDirBusinessActionCall = rootView.findViewById(id);
      if (ivServiceDirBusinessActionCall == null) {
        break missingId;
      }

      id = R.id.iv_service_dir_business_action_email;
      ImageView ivServiceDirBusinessActionEmail = rootView.findViewById(id);
      if (ivServiceDirBusinessActionEmail == null) {
        break missingId;
      }

      id = R.id.iv_service_dir_business_action_location;
      ImageView ivServiceDirBusinessActionLocation = rootView.findViewById(id);
      if (ivServiceDirBusinessActionLocation == null) {
        break missingId;
      }

      id = R.id.iv_service_dir_business_action_share;
      ImageView ivServiceDirBusinessActionShare = rootView.findViewById(id);
      if (ivServiceDirBusinessActionShare == null) {
        break missingId;
      }

      id = R.id.iv_service_dir_business_action_website;
      ImageView ivServiceDirBusinessActionWebsite = rootView.findViewById(id);
      if (ivServiceDirBusinessActionWebsite == null) {
        break missingId;
      }

      id = R.id.iv_service_dir_business_likes;
      ImageView ivServiceDirBusinessLikes = rootView.findViewById(id);
      if (ivServiceDirBusinessLikes == null) {
        break missingId;
      }

      // Looked up after all the icons, so if both an icon and this container are missing, the
      // error names the icon.
      id = R.id.llyt_service_dir_business_actions;
      LinearLayout llytServiceDirBusinessActions = rootView.findViewById(id);
      if (llytServiceDirBusinessActions == null) {
        break missingId;
      }

      id = R.id.tv_service_dir_business_likes;
      TextView tvServiceDirBusinessLikes = rootView.findViewById(id);
      if (tvServiceDirBusinessLikes == null) {
        break missingId;
      }

      id = R.id.tv_service_dir_business_street_address;
      TextView tvServiceDirBusinessStreetAddress = rootView.findViewById(id);
      if (tvServiceDirBusinessStreetAddress == null) {
        break missingId;
      }

      id = R.id.tv_service_dir_business_title;
      TextView tvServiceDirBusinessTitle = rootView.findViewById(id);
      if (tvServiceDirBusinessTitle == null) {
        break missingId;
      }

      // Reached only if all ten lookups succeeded. Argument order follows the constructor, not the
      // lookup order: llytServiceDirBusinessRoot sits between the actions container and the likes
      // text, so any edit to this call must follow the constructor's parameter list.
      return new ItemServiceDirBusinessBinding((LinearLayout) rootView,
          ivServiceDirBusinessActionCall, ivServiceDirBusinessActionEmail,
          ivServiceDirBusinessActionLocation, ivServiceDirBusinessActionShare,
          ivServiceDirBusinessActionWebsite, ivServiceDirBusinessLikes,
          llytServiceDirBusinessActions, llytServiceDirBusinessRoot, tvServiceDirBusinessLikes,
          tvServiceDirBusinessStreetAddress, tvServiceDirBusinessTitle);
    }
    // id is the last value assigned before the break. If tv_service_dir_business_street_address is
    // absent, the message ends in that name, since every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
