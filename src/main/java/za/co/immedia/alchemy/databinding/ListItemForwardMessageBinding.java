/*
 * Binds a forward-message list row: an image and a name text inside a LinearLayout root. inflate
 * creates the row and passes it to bind. bind looks up the image first and then the name, throwing
 * on the first ID not found and otherwise building the holder.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class ListItemForwardMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView forwardGroupImageView;

  @NonNull
  public final TextView forwardGroupName;

  private ListItemForwardMessageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView forwardGroupImageView, @NonNull TextView forwardGroupName) {
    this.rootView = rootView;
    this.forwardGroupImageView = forwardGroupImageView;
    this.forwardGroupName = forwardGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemForwardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemForwardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root, but the inflater never attaches the row. Only
    // addView below does so, and only when the flag is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_forward_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemForwardMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.forward_group_image_view;
      AppCompatImageView forwardGroupImageView = rootView.findViewById(id);
      if (forwardGroupImageView == null) {
        break missingId;
      }

      id = R.id.forward_group_name;
      TextView forwardGroupName = rootView.findViewById(id);
      if (forwardGroupName == null) {
        break missingId;
      }

      // Reached only when both children were found. A root that is not a LinearLayout still fails
      // here with ClassCastException.
      return new ListItemForwardMessageBinding((LinearLayout) rootView, forwardGroupImageView,
          forwardGroupName);
    }
    // If both children are missing, only forward_group_image_view is reported, because the search
    // stops at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
