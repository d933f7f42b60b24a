/*
 * Binds the progress bottom sheet, a ConstraintLayout root with six required views: a
 * MaterialButton, a LinearProgressIndicator and four TextViews. The inflate overloads inflate the
 * layout detached, optionally attach it, and delegate to bind. bind resolves each id in order and
 * builds the holder only if none is missing. The first absent view ends binding with an exception
 * naming its resource id.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import za.co.immedia.alchemy.R;

public final class BottomSheetProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares R.id.cancel_button with the support screen binding, where that id is bound as a plain
   * Button; here the view found must be a MaterialButton.
   */
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView messageTextView;

  /**
   * Both progress and progressTextView are TextViews, so the constructor call in bind must keep
   * them in parameter order. A swap compiles but binds each field to the other's view.
   */
  @NonNull
  public final TextView progress;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final TextView titleTextView;

  private BottomSheetProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull TextView messageTextView,
      @NonNull TextView progress, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull TextView progressTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.messageTextView = messageTextView;
    this.progress = progress;
    this.progressIndicator = progressIndicator;
    this.progressTextView = progressTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout_ attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = rootView.findViewById(id);
      if (messageTextView == null) {
        break missingId;
      }

      // A missing progress view is reported even when cancel_button and message_text_view were
      // found, since views already found are dropped on the break.
      id = R.id.progress;
      TextView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = rootView.findViewById(id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progress_text_view;
      TextView progressTextView = rootView.findViewById(id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      return new BottomSheetProgressBinding((ConstraintLayout) rootView, cancelButton,
          messageTextView, progress, progressIndicator, progressTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
