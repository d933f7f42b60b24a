/*
 * Binds the audio attachment layout: a root ConstraintLayout holding play and stop icons, a
 * circular progress bar, an equalizer icon and elapsed/duration labels with a separator. inflate
 * builds the tree and passes it to bind, which resolves each child by id, in field order, before
 * building the immutable holder. The root is also exposed as audioAttachmentParentLayout, so
 * callers can reach the same container under either name. If any child is missing, bind throws
 * instead of returning a partial binding.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.chat.attachmentpopup.CircularProgressBar;

@SuppressWarnings("UnusedDeclaration")
public final class IncludeAttachmentLayoutAudioBinding implements ViewBinding {
  /**
   * Same instance as audioAttachmentParentLayout; bind assigns the bound root to both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout audioAttachmentParentLayout;

  @NonNull
  public final ImageView audioControlPlay;

  @NonNull
  public final CircularProgressBar audioControlProgress;

  @NonNull
  public final ImageView audioControlStop;

  @NonNull
  public final ConstraintLayout audioControlsLayout;

  @NonNull
  public final RelativeLayout audioControlsParentLayout;

  @NonNull
  public final AppCompatImageView icEqualizerImageView;

  @NonNull
  public final TextView separator;

  @NonNull
  public final TextView timeDurationTextView;

  /**
   * Typed as Chronometer, a TextView subclass that can show a running timer, even though its name
   * suggests a plain TextView.
   */
  @NonNull
  public final Chronometer timeElapsedTextView;

  private IncludeAttachmentLayoutAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout audioAttachmentParentLayout, @NonNull ImageView audioControlPlay,
      @NonNull CircularProgressBar audioControlProgress, @NonNull ImageView audioControlStop,
      @NonNull ConstraintLayout audioControlsLayout,
      @NonNull RelativeLayout audioControlsParentLayout,
      @NonNull AppCompatImageView icEqualizerImageView, @NonNull TextView separator,
      @NonNull TextView timeDurationTextView, @NonNull Chronometer timeElapsedTextView) {
    this.rootView = rootView;
    this.audioAttachmentParentLayout = audioAttachmentParentLayout;
    this.audioControlPlay = audioControlPlay;
    this.audioControlProgress = audioControlProgress;
    this.audioControlStop = audioControlStop;
    this.audioControlsLayout = audioControlsLayout;
    this.audioControlsParentLayout = audioControlsParentLayout;
    this.icEqualizerImageView = icEqualizerImageView;
    this.separator = separator;
    this.timeDurationTextView = timeDurationTextView;
    this.timeElapsedTextView = timeElapsedTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAttachmentLayoutAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAttachmentLayoutAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attachment is done by hand below. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.include_attachment_layout_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAttachmentLayoutAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself serves as this view, so it needs no lookup and can never be reported
      // missing. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout audioAttachmentParentLayout = (ConstraintLayout) rootView;

      // Lookups run in field order and stop at the first null, so only the earliest missing view
      // is named, even when several are absent.
      id = R.id.audio_control_play;
      ImageView audioControlPlay = rootView.findViewById(id);
      if (audioControlPlay == null) {
        break missingId;
      }

      id = R.id.audio_control_progress;
      CircularProgressBar audioControlProgress = rootView.findViewById(id);
      if (audioControlProgress == null) {
        break missingId;
      }

      id = R.id.audio_control_stop;
      ImageView audioControlStop = rootView.findViewById(id);
      if (audioControlStop == null) {
        break missingId;
      }

      id = R.id.audio_controls_layout;
      ConstraintLayout audioControlsLayout = rootView.findViewById(id);
      if (audioControlsLayout == null) {
        break missingId;
      }

      id = R.id.audio_controls_parent_layout;
      RelativeLayout audioControlsParentLayout = rootView.findViewById(id);
      if (audioControlsParentLayout == null) {
        break missingId;
      }

      id = R.id.ic_equalizer_image_view;
      AppCompatImageView icEqualizerImageView = rootView.findViewById(id);
      if (icEqualizerImageView == null) {
        break missingId;
      }

      id = R.id.separator;
      TextView separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.time_duration_text_view;
      TextView timeDurationTextView = rootView.findViewById(id);
      if (timeDurationTextView == null) {
        break missingId;
      }

      id = R.id.time_elapsed_text_view;
      Chronometer timeElapsedTextView = rootView.findViewById(id);
      if (timeElapsedTextView == null) {
        break missingId;
      }

      // rootView and audioAttachmentParentLayout end up as the same ConstraintLayout instance.
      return new IncludeAttachmentLayoutAudioBinding((ConstraintLayout) rootView,
          audioAttachmentParentLayout, audioControlPlay, audioControlProgress, audioControlStop,
          audioControlsLayout, audioControlsParentLayout, icEqualizerImageView, separator,
          timeDurationTextView, timeElapsedTextView);
    }
    // getResourceName turns the failed id into its full resource name for the message. For
    // example, it is the entry for R.id.separator when every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
