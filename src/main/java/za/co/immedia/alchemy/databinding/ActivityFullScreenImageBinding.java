/*
 * Holds typed references into the activity_full_screen_image layout: a ConstraintLayout root with
 * a TextView and a TouchImageView. inflate builds the tree and passes it to bind. bind looks up
 * each child by id in a fixed order and either builds the holder or throws, naming the first id it
 * could not find.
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
import za.co.immedia.alchemy.utils.ui.TouchImageView;

public final class ActivityFullScreenImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attachmentText;

  @NonNull
  public final TouchImageView fullScreenImageView;

  /**
   * Private, so every instance comes from bind, after both child views were found non-null.
   */
  private ActivityFullScreenImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attachmentText, @NonNull TouchImageView fullScreenImageView) {
    this.rootView = rootView;
    this.attachmentText = attachmentText;
    this.fullScreenImageView = fullScreenImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params, but the inflater does not attach the root.
    // addView below does that, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_full_screen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.attachment_text;
      TextView attachmentText = rootView.findViewById(id);
      if (attachmentText == null) {
        break missingId;
      }

      id = R.id.fullScreenImageView;
      TouchImageView fullScreenImageView = rootView.findViewById(id);
      if (fullScreenImageView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; another type fails
      // here with ClassCastException.
      return new ActivityFullScreenImageBinding((ConstraintLayout) rootView, attachmentText,
          fullScreenImageView);
    }
    // Reached only by a break. If attachment_text is found but fullScreenImageView is not, id is
    // R.id.fullScreenImageView, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
