/*
 * Binds the reply preview shown for an attachment: icon, message text, thumbnail card and image,
 * trusted badge, content container, a spacer and an embedded username row. inflate builds the tree
 * and passes the root to bind, which resolves each id in order. For the included username row,
 * bind delegates to IncludeListItemUsernameBinding.bind, so the result holds a nested binding
 * rather than raw views. A missing view, here or inside the nested row, ends binding with a
 * NullPointerException.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

@SuppressWarnings("UnusedDeclaration")
public final class IncludeAttachmentLayoutReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView attachmentReplyIconImageView;

  @NonNull
  public final TextView attachmentReplyMessageTextView;

  @NonNull
  public final CardView attachmentReplyThumbnailCardView;

  @NonNull
  public final ImageView attachmentReplyThumbnailImageView;

  @NonNull
  public final AppCompatImageView attachmentReplyTrustedImageView;

  @NonNull
  public final ConstraintLayout contentParentConstraintLayout;

  @NonNull
  public final View horizontalSpacer;

  /**
   * A nested binding over the included username row rather than a plain View, so callers reach
   * that row's children through it.
   */
  @NonNull
  public final IncludeListItemUsernameBinding includeListItemUsername;

  private IncludeAttachmentLayoutReplyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView attachmentReplyIconImageView,
      @NonNull TextView attachmentReplyMessageTextView,
      @NonNull CardView attachmentReplyThumbnailCardView,
      @NonNull ImageView attachmentReplyThumbnailImageView,
      @NonNull AppCompatImageView attachmentReplyTrustedImageView,
      @NonNull ConstraintLayout contentParentConstraintLayout, @NonNull View horizontalSpacer,
      @NonNull IncludeListItemUsernameBinding includeListItemUsername) {
    this.rootView = rootView;
    this.attachmentReplyIconImageView = attachmentReplyIconImageView;
    this.attachmentReplyMessageTextView = attachmentReplyMessageTextView;
    this.attachmentReplyThumbnailCardView = attachmentReplyThumbnailCardView;
    this.attachmentReplyThumbnailImageView = attachmentReplyThumbnailImageView;
    this.attachmentReplyTrustedImageView = attachmentReplyTrustedImageView;
    this.contentParentConstraintLayout = contentParentConstraintLayout;
    this.horizontalSpacer = horizontalSpacer;
    this.includeListItemUsername = includeListItemUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAttachmentLayoutReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAttachmentLayoutReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.include_attachment_layout_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAttachmentLayoutReplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first null, so the message names the earliest missing view in this
      // order.
      id = R.id.attachment_reply_icon_image_view;
      ImageView attachmentReplyIconImageView = rootView.findViewById(id);
      if (attachmentReplyIconImageView == null) {
        break missingId;
      }

      id = R.id.attachment_reply_message_text_view;
      TextView attachmentReplyMessageTextView = rootView.findViewById(id);
      if (attachmentReplyMessageTextView == null) {
        break missingId;
      }

      id = R.id.attachment_reply_thumbnail_card_view;
      CardView attachmentReplyThumbnailCardView = rootView.findViewById(id);
      if (attachmentReplyThumbnailCardView == null) {
        break missingId;
      }

      id = R.id.attachment_reply_thumbnail_image_view;
      ImageView attachmentReplyThumbnailImageView = rootView.findViewById(id);
      if (attachmentReplyThumbnailImageView == null) {
        break missingId;
      }

      id = R.id.attachment_reply_trusted_image_view;
      AppCompatImageView attachmentReplyTrustedImageView = rootView.findViewById(id);
      if (attachmentReplyTrustedImageView == null) {
        break missingId;
      }

      id = R.id.content_parent_constraint_layout;
      ConstraintLayout contentParentConstraintLayout = rootView.findViewById(id);
      if (contentParentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.horizontal_spacer;
      // Kept as a plain View, so a view of any type under this id passes the check.
      View horizontalSpacer = rootView.findViewById(id);
      if (horizontalSpacer == null) {
        break missingId;
      }

      id = R.id.include_list_item_username;
      // Found as a plain View first, so if the include itself is absent, this method reports it
      // with its own id.
      View includeListItemUsername = rootView.findViewById(id);
      if (includeListItemUsername == null) {
        break missingId;
      }
      // The nested bind does its own lookups. If a child of the username row is missing, it throws
      // its own NullPointerException naming that inner id, which passes out of this method
      // uncaught. It also needs the included root to be a LinearLayout.
      IncludeListItemUsernameBinding binding_includeListItemUsername = IncludeListItemUsernameBinding.bind(includeListItemUsername);

      // The cast needs this layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown after all lookups have succeeded.
      return new IncludeAttachmentLayoutReplyBinding((LinearLayout) rootView,
          attachmentReplyIconImageView, attachmentReplyMessageTextView,
          attachmentReplyThumbnailCardView, attachmentReplyThumbnailImageView,
          attachmentReplyTrustedImageView, contentParentConstraintLayout, horizontalSpacer,
          binding_includeListItemUsername);
    }
    // Only failures of this file's own lookups reach here; failures inside the nested username
    // binding have already thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
