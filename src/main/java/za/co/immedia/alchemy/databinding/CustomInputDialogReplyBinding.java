/*
 * Binds the reply input dialog layout: the same edit text, send button, two LinearLayouts, close
 * button and background as the base dialog, plus a spacer view, under a ConstraintLayout root.
 * Both inflate methods produce the root and pass it to bind. bind finds the seven children in
 * order and builds the instance through the private constructor, so no field is null on a returned
 * object.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class CustomInputDialogReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText attachmentEditText;

  @NonNull
  public final LinearLayout attachmentInputLayout;

  @NonNull
  public final LinearLayout attachmentParentLayout;

  @NonNull
  public final AppCompatImageButton attachmentSendButton;

  @NonNull
  public final ImageButton icCloseImageView;

  /**
   * Declared as plain View, so the layout may use any widget type for input_attachment_background.
   */
  @NonNull
  public final View inputAttachmentBackground;

  /**
   * Also a plain View; view_spacer is the only child beyond the base dialog's set.
   */
  @NonNull
  public final View viewSpacer;

  private CustomInputDialogReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText attachmentEditText, @NonNull LinearLayout attachmentInputLayout,
      @NonNull LinearLayout attachmentParentLayout,
      @NonNull AppCompatImageButton attachmentSendButton,
      @NonNull ImageButton icCloseImageView, @NonNull View inputAttachmentBackground,
      @NonNull View viewSpacer) {
    this.rootView = rootView;
    this.attachmentEditText = attachmentEditText;
    this.attachmentInputLayout = attachmentInputLayout;
    this.attachmentParentLayout = attachmentParentLayout;
    this.attachmentSendButton = attachmentSendButton;
    this.icCloseImageView = icCloseImageView;
    this.inputAttachmentBackground = inputAttachmentBackground;
    this.viewSpacer = viewSpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInputDialogReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent for layout parameters but without attaching, then calls parent.addView
   * only when attachToParent is true. A null parent with attachToParent true therefore throws a
   * NullPointerException.
   */
  @NonNull
  public static CustomInputDialogReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_input_dialog_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInputDialogReplyBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups in fixed order, with view_spacer last. Because id is set before each search, a
    // layout missing only view_spacer passes six checks and reports view_spacer; if
    // attachment_edit_text is also absent, that one is reported instead.
    missingId: {
      id = R.id.attachment_edit_text;
      EditText attachmentEditText = rootView.findViewById(id);
      if (attachmentEditText == null) {
        break missingId;
      }

      id = R.id.attachment_input_layout;
      LinearLayout attachmentInputLayout = rootView.findViewById(id);
      if (attachmentInputLayout == null) {
        break missingId;
      }

      id = R.id.attachment_parent_layout;
      LinearLayout attachmentParentLayout = rootView.findViewById(id);
      if (attachmentParentLayout == null) {
        break missingId;
      }

      id = R.id.attachment_send_button;
      AppCompatImageButton attachmentSendButton = rootView.findViewById(id);
      if (attachmentSendButton == null) {
        break missingId;
      }

      id = R.id.ic_close_image_view;
      ImageButton icCloseImageView = rootView.findViewById(id);
      if (icCloseImageView == null) {
        break missingId;
      }

      id = R.id.input_attachment_background;
      View inputAttachmentBackground = rootView.findViewById(id);
      if (inputAttachmentBackground == null) {
        break missingId;
      }

      id = R.id.view_spacer;
      View viewSpacer = rootView.findViewById(id);
      if (viewSpacer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws a ClassCastException.
      return new CustomInputDialogReplyBinding((ConstraintLayout) rootView, attachmentEditText,
          attachmentInputLayout, attachmentParentLayout, attachmentSendButton, icCloseImageView,
          inputAttachmentBackground, viewSpacer);
    }
    // Only reached through a break. The resource name of the failing ID replaces the bare integer
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
