/*
 * Holds direct references to the child views of the user-profile bottom-sheet layout, so callers
 * reach them through fields instead of repeated lookups. Both inflate methods inflate
 * layout_bottom_sheet_user_profile and hand the root to bind. bind finds each required child by id
 * in a fixed order and builds the binding only when every one is present. The root RelativeLayout
 * is both rootView and profileBottomSheet. If a child is absent, binding stops with a
 * NullPointerException that names the first absent id.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class LayoutBottomSheetUserProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView avatarImageView;

  @NonNull
  public final TextView avatarTextView;

  @NonNull
  public final LinearLayout blockMemberButton;

  @NonNull
  public final ProgressBar profileAvatarLoadingIndicator;

  @NonNull
  public final RelativeLayout profileAvatarParentLayout;

  @NonNull
  public final AppCompatImageView profileBannerImage;

  /**
   * This is the root itself, not a child. bind casts rootView into this field, so it and getRoot
   * return the same object.
   */
  @NonNull
  public final RelativeLayout profileBottomSheet;

  @NonNull
  public final RecyclerView profileFieldsRecyclerView;

  @NonNull
  public final AppCompatImageView profileTrustedIconImageView;

  @NonNull
  public final TextView profileUsernameTextView;

  @NonNull
  public final LinearLayout reportMemberButton;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private LayoutBottomSheetUserProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView avatarImageView, @NonNull TextView avatarTextView,
      @NonNull LinearLayout blockMemberButton, @NonNull ProgressBar profileAvatarLoadingIndicator,
      @NonNull RelativeLayout profileAvatarParentLayout,
      @NonNull AppCompatImageView profileBannerImage, @NonNull RelativeLayout profileBottomSheet,
      @NonNull RecyclerView profileFieldsRecyclerView,
      @NonNull AppCompatImageView profileTrustedIconImageView,
      @NonNull TextView profileUsernameTextView, @NonNull LinearLayout reportMemberButton) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.avatarTextView = avatarTextView;
    this.blockMemberButton = blockMemberButton;
    this.profileAvatarLoadingIndicator = profileAvatarLoadingIndicator;
    this.profileAvatarParentLayout = profileAvatarParentLayout;
    this.profileBannerImage = profileBannerImage;
    this.profileBottomSheet = profileBottomSheet;
    this.profileFieldsRecyclerView = profileFieldsRecyclerView;
    this.profileTrustedIconImageView = profileTrustedIconImageView;
    this.profileUsernameTextView = profileUsernameTextView;
    this.reportMemberButton = reportMemberButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. False keeps attachment under this method's
    // control, while the parent still supplies layout parameters. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is no explicit null check here: a null rootView fails at the first findViewById call.
   * findViewById also matches the root itself. If the root is not a RelativeLayout, the casts
   * throw ClassCastException.
   */
  @NonNull
  public static LayoutBottomSheetUserProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return. Reaching the code
    // after the block therefore means a view was missing, and id holds that view's id.
    missingId: {
      id = R.id.avatar_image_view;
      AppCompatImageView avatarImageView = rootView.findViewById(id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.avatar_text_view;
      TextView avatarTextView = rootView.findViewById(id);
      if (avatarTextView == null) {
        break missingId;
      }

      id = R.id.block_member_button;
      LinearLayout blockMemberButton = rootView.findViewById(id);
      if (blockMemberButton == null) {
        break missingId;
      }

      id = R.id.profile_avatar_loading_indicator;
      ProgressBar profileAvatarLoadingIndicator = rootView.findViewById(id);
      if (profileAvatarLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.profile_avatar_parent_layout;
      RelativeLayout profileAvatarParentLayout = rootView.findViewById(id);
      if (profileAvatarParentLayout == null) {
        break missingId;
      }

      id = R.id.profile_banner_image;
      AppCompatImageView profileBannerImage = rootView.findViewById(id);
      if (profileBannerImage == null) {
        break missingId;
      }

      // There is no lookup because the root is this view, so no id is recorded and this step
      // cannot fail.
      RelativeLayout profileBottomSheet = (RelativeLayout) rootView;

      id = R.id.profile_fields_recycler_view;
      RecyclerView profileFieldsRecyclerView = rootView.findViewById(id);
      if (profileFieldsRecyclerView == null) {
        break missingId;
      }

      id = R.id.profile_trusted_icon_image_view;
      AppCompatImageView profileTrustedIconImageView = rootView.findViewById(id);
      if (profileTrustedIconImageView == null) {
        break missingId;
      }

      id = R.id.profile_username_text_view;
      TextView profileUsernameTextView = rootView.findViewById(id);
      if (profileUsernameTextView == null) {
        break missingId;
      }

      id = R.id.report_member_button;
      LinearLayout reportMemberButton = rootView.findViewById(id);
      if (reportMemberButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new LayoutBottomSheetUserProfileBinding((RelativeLayout) rootView, avatarImageView,
          avatarTextView, blockMemberButton, profileAvatarLoadingIndicator,
          profileAvatarParentLayout, profileBannerImage, profileBottomSheet,
          profileFieldsRecyclerView, profileTrustedIconImageView, profileUsernameTextView,
          reportMemberButton);
    }
    // Example: if profile_username_text_view is absent, id still equals
    // R.id.profile_username_text_view at the break. The message then ends with that full resource
    // name, in the form <package>:id/profile_username_text_view. report_member_button, which comes
    // later, is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
