/*
 * Binds the blocked-member list row: a ConstraintLayout root holding two TextViews, the username
 * and the unblock control. Both inflate methods inflate list_item_blocked_member detached and pass
 * it to bind. bind looks up the username first, then the button, and returns a binding only when
 * both exist.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class ListItemBlockedMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blockedMemberUsername;

  @NonNull
  public final TextView unblockMemberButton;

  private ListItemBlockedMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blockedMemberUsername, @NonNull TextView unblockMemberButton) {
    this.rootView = rootView;
    this.blockedMemberUsername = blockedMemberUsername;
    this.unblockMemberButton = unblockMemberButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBlockedMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBlockedMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps attachment to addView below. A true attachToParent with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.list_item_blocked_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is no explicit null check, so a null rootView throws at the first findViewById.
   */
  @NonNull
  public static ListItemBlockedMemberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaking out of this block skips the return and lands at the throw, with id set to the view
    // that was not found.
    missingId: {
      id = R.id.blocked_member_username;
      TextView blockedMemberUsername = rootView.findViewById(id);
      if (blockedMemberUsername == null) {
        break missingId;
      }

      id = R.id.unblock_member_button;
      TextView unblockMemberButton = rootView.findViewById(id);
      if (unblockMemberButton == null) {
        break missingId;
      }

      return new ListItemBlockedMemberBinding((ConstraintLayout) rootView, blockedMemberUsername,
          unblockMemberButton);
    }
    // Example: if only unblock_member_button is absent, the first lookup passes and id becomes
    // R.id.unblock_member_button. The exception message then names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
