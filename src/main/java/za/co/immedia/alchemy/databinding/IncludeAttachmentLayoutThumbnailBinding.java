/*
 * Binds the attachment thumbnail layout: a rounded image and a video overlay icon inside a root
 * ConstraintLayout, which is also exposed as attachmentThumbnailParent. inflate produces the tree
 * and hands it to bind. bind resolves the two children, stops at the first missing one and builds
 * the immutable holder.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.RoundedImageView;

@SuppressWarnings("UnusedDeclaration")
public final class IncludeAttachmentLayoutThumbnailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView attachmentImageView;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout attachmentThumbnailParent;

  @NonNull
  public final ImageView attachmentVideoOverlay;

  private IncludeAttachmentLayoutThumbnailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView attachmentImageView,
      @NonNull ConstraintLayout attachmentThumbnailParent,
      @NonNull ImageView attachmentVideoOverlay) {
    this.rootView = rootView;
    this.attachmentImageView = attachmentImageView;
    this.attachmentThumbnailParent = attachmentThumbnailParent;
    this.attachmentVideoOverlay = attachmentVideoOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAttachmentLayoutThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAttachmentLayoutThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view joins it below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.include_attachment_layout_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAttachmentLayoutThumbnailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.attachment_image_view;
      RoundedImageView attachmentImageView = rootView.findViewById(id);
      if (attachmentImageView == null) {
        break missingId;
      }

      // The root itself is cast into this field between the two lookups, so a wrong root type
      // raises ClassCastException before the overlay is checked.
      ConstraintLayout attachmentThumbnailParent = (ConstraintLayout) rootView;

      id = R.id.attachment_video_overlay;
      ImageView attachmentVideoOverlay = rootView.findViewById(id);
      if (attachmentVideoOverlay == null) {
        break missingId;
      }

      return new IncludeAttachmentLayoutThumbnailBinding((ConstraintLayout) rootView,
          attachmentImageView, attachmentThumbnailParent, attachmentVideoOverlay);
    }
    // id names the first missing child: R.id.attachment_image_view, or
    // R.id.attachment_video_overlay if the image was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
