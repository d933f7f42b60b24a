/*
 * Wraps the unread-floater list item, whose whole layout is one TextView, so the root is the only
 * view the holder keeps. inflate builds the layout and hands it to bind, which rejects null and
 * casts the root.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class ListItemChatUnreadFloaterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListItemChatUnreadFloaterBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatUnreadFloaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatUnreadFloaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_chat_unread_floater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatUnreadFloaterBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would be stored instead of failing
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemChatUnreadFloaterBinding((TextView) rootView);
  }
}
