/*
 * Binds the file attachment layout: a file-name label and a file icon inside a root
 * ConstraintLayout, which is also exposed as fileAttachmentParentLayout. inflate creates the tree
 * and hands it to bind. bind looks up the two children, fails fast on the first missing one and
 * returns an immutable holder.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

@SuppressWarnings("UnusedDeclaration")
public final class IncludeAttachmentLayoutFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attachmentFileNameTextView;

  /**
   * Alias of the root view, not a separate child; it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout fileAttachmentParentLayout;

  @NonNull
  public final AppCompatImageView icFileImageView;

  private IncludeAttachmentLayoutFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attachmentFileNameTextView,
      @NonNull ConstraintLayout fileAttachmentParentLayout,
      @NonNull AppCompatImageView icFileImageView) {
    this.rootView = rootView;
    this.attachmentFileNameTextView = attachmentFileNameTextView;
    this.fileAttachmentParentLayout = fileAttachmentParentLayout;
    this.icFileImageView = icFileImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAttachmentLayoutFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAttachmentLayoutFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_attachment_layout_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAttachmentLayoutFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.attachment_file_name_text_view;
      TextView attachmentFileNameTextView = rootView.findViewById(id);
      if (attachmentFileNameTextView == null) {
        break missingId;
      }

      // No lookup here: the root itself is this view, cast between the two lookups. A root that is
      // not a ConstraintLayout throws ClassCastException before the icon is looked up.
      ConstraintLayout fileAttachmentParentLayout = (ConstraintLayout) rootView;

      id = R.id.ic_file_image_view;
      AppCompatImageView icFileImageView = rootView.findViewById(id);
      if (icFileImageView == null) {
        break missingId;
      }

      return new IncludeAttachmentLayoutFileBinding((ConstraintLayout) rootView,
          attachmentFileNameTextView, fileAttachmentParentLayout, icFileImageView);
    }
    // id holds whichever lookup broke out: R.id.attachment_file_name_text_view if the label is
    // missing, otherwise R.id.ic_file_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
