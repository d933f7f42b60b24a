/*
 * Binds a layout with no bound children. It holds only the root view, so bind never looks up ids
 * or casts, and any View type is accepted as the root.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import za.co.immedia.alchemy.R;

@SuppressWarnings("UnusedDeclaration")
public final class IncludeListItemChatBubbleSpacerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Stores only the root; there are no child references to fill.
   */
  private IncludeListItemChatBubbleSpacerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeListItemChatBubbleSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeListItemChatBubbleSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.include_list_item_chat_bubble_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeListItemChatBubbleSpacerBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message "rootView" when given null; this is the only
    // failure bind can raise.
    Objects.requireNonNull(rootView, "rootView");

    return new IncludeListItemChatBubbleSpacerBinding(rootView);
  }
}
