/*
 * Binds the chat message bubble layout: two attachment image views, an emoji-capable message text
 * and an included username section, under a ConstraintLayout root. Inflation and binding follow
 * one path that ends in bind, which finds each child by ID. For the username section, bind passes
 * the found view to IncludeListItemUsernameBinding.bind, so this object holds a nested binding
 * instead of a raw view.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.RoundedImageView;

public final class CmMessageBubbleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView attachmentIconImageView;

  @NonNull
  public final RoundedImageView attachmentPreviewImageView;

  @NonNull
  public final EmojiTextView messageTextView;

  /**
   * Nested binding built from the view with ID usernameLayout; its children are reached through
   * this field.
   */
  @NonNull
  public final IncludeListItemUsernameBinding usernameLayout;

  private CmMessageBubbleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView attachmentIconImageView,
      @NonNull RoundedImageView attachmentPreviewImageView,
      @NonNull EmojiTextView messageTextView,
      @NonNull IncludeListItemUsernameBinding usernameLayout) {
    this.rootView = rootView;
    this.attachmentIconImageView = attachmentIconImageView;
    this.attachmentPreviewImageView = attachmentPreviewImageView;
    this.messageTextView = messageTextView;
    this.usernameLayout = usernameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmMessageBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent only for layout parameters, then adds the root with addView when
   * attachToParent is true; a null parent in that case throws a NullPointerException.
   */
  @NonNull
  public static CmMessageBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_message_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmMessageBubbleBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in the order icon, preview, message, username. id is assigned before each
    // search so that a break leaves the failing one in place.
    missingId: {
      id = R.id.attachmentIconImageView;
      AppCompatImageView attachmentIconImageView = rootView.findViewById(id);
      if (attachmentIconImageView == null) {
        break missingId;
      }

      id = R.id.attachmentPreviewImageView;
      RoundedImageView attachmentPreviewImageView = rootView.findViewById(id);
      if (attachmentPreviewImageView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      EmojiTextView messageTextView = rootView.findViewById(id);
      if (messageTextView == null) {
        break missingId;
      }

      // The include is first checked as a plain View, and the nested bind runs only once it
      // exists. A missing include is therefore reported by this method with usernameLayout's name,
      // while checks on the include's own children are left to
      // IncludeListItemUsernameBinding.bind.
      id = R.id.usernameLayout;
      View usernameLayout = rootView.findViewById(id);
      if (usernameLayout == null) {
        break missingId;
      }
      IncludeListItemUsernameBinding binding_usernameLayout = IncludeListItemUsernameBinding.bind(usernameLayout);

      // Throws a ClassCastException if the root is not a ConstraintLayout.
      return new CmMessageBubbleBinding((ConstraintLayout) rootView, attachmentIconImageView,
          attachmentPreviewImageView, messageTextView, binding_usernameLayout);
    }
    // Builds the message from the resource name of whichever ID was assigned last before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
