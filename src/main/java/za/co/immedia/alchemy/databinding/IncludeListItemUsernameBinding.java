/*
 * Binds the username row: an avatar image with a text fallback and a loading spinner inside a
 * parent layout, a trusted-user icon and the username label, all under a root LinearLayout.
 * inflate creates the tree and calls bind, and IncludeAttachmentLayoutReplyBinding also calls bind
 * directly on an included copy of this row. bind resolves six children in order, throws on the
 * first missing one, and only then casts the root. The root is stored twice, once privately for
 * getRoot and once in the public rootView field.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.RoundedImageView;

@SuppressWarnings("UnusedDeclaration")
public final class IncludeListItemUsernameBinding implements ViewBinding {
  /**
   * Backs getRoot. It refers to the same LinearLayout as the public rootView field, so the two can
   * be used interchangeably.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final RoundedImageView avatarImageView;

  @NonNull
  public final RelativeLayout avatarParentLayout;

  @NonNull
  public final TextView avatarTextView;

  @NonNull
  public final ImageView listItemChatTrustedUserIconImage;

  @NonNull
  public final TextView listItemChatUsernameTextView;

  @NonNull
  public final ProgressBar profileAvatarLoadingIndicator;

  /**
   * Public alias of the bound root, set from the same value as rootView_.
   */
  @NonNull
  public final LinearLayout rootView;

  private IncludeListItemUsernameBinding(@NonNull LinearLayout rootView_,
      @NonNull RoundedImageView avatarImageView, @NonNull RelativeLayout avatarParentLayout,
      @NonNull TextView avatarTextView, @NonNull ImageView listItemChatTrustedUserIconImage,
      @NonNull TextView listItemChatUsernameTextView,
      @NonNull ProgressBar profileAvatarLoadingIndicator, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.avatarImageView = avatarImageView;
    this.avatarParentLayout = avatarParentLayout;
    this.avatarTextView = avatarTextView;
    this.listItemChatTrustedUserIconImage = listItemChatTrustedUserIconImage;
    this.listItemChatUsernameTextView = listItemChatUsernameTextView;
    this.profileAvatarLoadingIndicator = profileAvatarLoadingIndicator;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static IncludeListItemUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeListItemUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is manual below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.include_list_item_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeListItemUsernameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so only the earliest missing child
      // is reported.
      id = R.id.avatar_image_view;
      RoundedImageView avatarImageView = rootView.findViewById(id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.avatar_parent_layout;
      RelativeLayout avatarParentLayout = rootView.findViewById(id);
      if (avatarParentLayout == null) {
        break missingId;
      }

      id = R.id.avatar_text_view;
      TextView avatarTextView = rootView.findViewById(id);
      if (avatarTextView == null) {
        break missingId;
      }

      id = R.id.list_item_chat_trusted_user_icon_image;
      ImageView listItemChatTrustedUserIconImage = rootView.findViewById(id);
      if (listItemChatTrustedUserIconImage == null) {
        break missingId;
      }

      id = R.id.list_item_chat_username_text_view;
      TextView listItemChatUsernameTextView = rootView.findViewById(id);
      if (listItemChatUsernameTextView == null) {
        break missingId;
      }

      id = R.id.profile_avatar_loading_indicator;
      ProgressBar profileAvatarLoadingIndicator = rootView.findViewById(id);
      if (profileAvatarLoadingIndicator == null) {
        break missingId;
      }

      // The cast happens only after all six lookups succeed, so a missing child is reported before
      // a wrong root type could raise ClassCastException.
      LinearLayout rootView_ = (LinearLayout) rootView;

      // rootView_ is passed twice, filling both the private root and the public rootView field
      // with one object.
      return new IncludeListItemUsernameBinding(rootView_, avatarImageView,
          avatarParentLayout, avatarTextView, listItemChatTrustedUserIconImage,
          listItemChatUsernameTextView, profileAvatarLoadingIndicator, rootView_);
    }
    // getResourceName expands the failed id for the message. For example, it gives the entry for
    // R.id.avatar_text_view when the avatar image and parent layout were found but the text view
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
