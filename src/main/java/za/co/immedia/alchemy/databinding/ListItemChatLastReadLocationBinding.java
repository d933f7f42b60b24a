/*
 * Wraps the list_item_chat_last_read_location layout, whose root LinearLayout is exposed both as
 * the root and as lastReadItem. Both inflate methods inflate the layout detached and end in bind.
 * bind rejects a null view and casts it, with no child lookups.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class ListItemChatLastReadLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root into both fields.
   */
  @NonNull
  public final LinearLayout lastReadItem;

  private ListItemChatLastReadLocationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lastReadItem) {
    this.rootView = rootView;
    this.lastReadItem = lastReadItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatLastReadLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatLastReadLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps attachment to addView below. A true attachToParent with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.list_item_chat_last_read_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatLastReadLocationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout. No id lookup happens, so this
    // bind never reports a missing view.
    LinearLayout lastReadItem = (LinearLayout) rootView;

    return new ListItemChatLastReadLocationBinding((LinearLayout) rootView, lastReadItem);
  }
}
