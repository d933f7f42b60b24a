/*
 * Binds the fragment_forward_preview layout, a LinearLayout root with a divider, a close image, a
 * group image, a group name and a message text, to typed fields. Both inflate overloads create the
 * tree and hand it to bind, which checks the five children in order and builds the binding only
 * when all are present. The object keeps final references and does no later lookups, so it
 * reflects only the tree given to bind.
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
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class FragmentForwardPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods are available without a cast; bind accepts any view
   * class under divider_view.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView forwardClose;

  @NonNull
  public final AppCompatImageView forwardGroupImageView;

  @NonNull
  public final TextView forwardGroupName;

  @NonNull
  public final TextView forwardedMessage;

  private FragmentForwardPreviewBinding(@NonNull LinearLayout rootView, @NonNull View dividerView,
      @NonNull ImageView forwardClose, @NonNull AppCompatImageView forwardGroupImageView,
      @NonNull TextView forwardGroupName, @NonNull TextView forwardedMessage) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.forwardClose = forwardClose;
    this.forwardGroupImageView = forwardGroupImageView;
    this.forwardGroupName = forwardGroupName;
    this.forwardedMessage = forwardedMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForwardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForwardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forward_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForwardPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matters only for the error: the first missing ID in the sequence divider_view,
    // forward_close, forward_group_image_view, forward_group_name, forwarded_message is the one
    // reported.
    missingId: {
      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.forward_close;
      ImageView forwardClose = rootView.findViewById(id);
      if (forwardClose == null) {
        break missingId;
      }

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

      id = R.id.forwarded_message;
      TextView forwardedMessage = rootView.findViewById(id);
      if (forwardedMessage == null) {
        break missingId;
      }

      return new FragmentForwardPreviewBinding((LinearLayout) rootView, dividerView, forwardClose,
          forwardGroupImageView, forwardGroupName, forwardedMessage);
    }
    // Converts the failing numeric ID to its resource name for the message, e.g. with only
    // forward_group_name absent the exception names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
