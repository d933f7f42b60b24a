/*
 * Gives typed access to the views of the ondemand_playback_controls layout that carry required
 * IDs, so callers use fields instead of repeated lookups. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks each ID up under that root in a fixed order and
 * either builds the binding or throws for the first ID it cannot find. The root must be a
 * ConstraintLayout, because bind casts it to that type. Every field is final and is set once by
 * the private constructor.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

import za.co.immedia.alchemy.R;

public final class OndemandPlaybackControlsBinding implements ViewBinding {
  /**
   * The top-level view of the layout, reachable only through getRoot; it is the same object that
   * bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audioTitle;

  /**
   * This is a Material Slider, not a framework SeekBar like exoProgress, so code that reads or
   * listens to it must use the Slider API.
   */
  @NonNull
  public final Slider brightnessSlider;

  @NonNull
  public final LinearLayout brightnessView;

  @NonNull
  public final LinearLayout downloadButton;

  @NonNull
  public final AppCompatImageView downloadButtonIcon;

  @NonNull
  public final TextView downloadButtonText;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageView exoFfwd;

  @NonNull
  public final ImageView exoNext;

  @NonNull
  public final ImageView exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final ImageView exoPrev;

  @NonNull
  public final SeekBar exoProgress;

  @NonNull
  public final ImageView exoRew;

  @NonNull
  public final LinearLayout fullscreenButton;

  @NonNull
  public final AppCompatImageView fullscreenButtonIcon;

  @NonNull
  public final TextView fullscreenButtonText;

  @NonNull
  public final LinearLayout llPbControl;

  @NonNull
  public final LinearLayout llPbControls;

  @NonNull
  public final CardView playbackCard;

  @NonNull
  public final LinearLayout shareButton;

  @NonNull
  public final AppCompatImageView shareButtonIcon;

  @NonNull
  public final TextView shareButtonText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final FrameLayout thumbnailOverlay;

  @NonNull
  public final TextView videoTitle;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field is ever
   * set to null; the constructor itself does no checks.
   */
  private OndemandPlaybackControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioTitle, @NonNull Slider brightnessSlider,
      @NonNull LinearLayout brightnessView, @NonNull LinearLayout downloadButton,
      @NonNull AppCompatImageView downloadButtonIcon, @NonNull TextView downloadButtonText,
      @NonNull TextView exoDuration, @NonNull ImageView exoFfwd, @NonNull ImageView exoNext,
      @NonNull ImageView exoPlayPause, @NonNull TextView exoPosition, @NonNull ImageView exoPrev,
      @NonNull SeekBar exoProgress, @NonNull ImageView exoRew,
      @NonNull LinearLayout fullscreenButton, @NonNull AppCompatImageView fullscreenButtonIcon,
      @NonNull TextView fullscreenButtonText, @NonNull LinearLayout llPbControl,
      @NonNull LinearLayout llPbControls, @NonNull CardView playbackCard,
      @NonNull LinearLayout shareButton, @NonNull AppCompatImageView shareButtonIcon,
      @NonNull TextView shareButtonText, @NonNull ImageView thumbnail,
      @NonNull FrameLayout thumbnailOverlay, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.audioTitle = audioTitle;
    this.brightnessSlider = brightnessSlider;
    this.brightnessView = brightnessView;
    this.downloadButton = downloadButton;
    this.downloadButtonIcon = downloadButtonIcon;
    this.downloadButtonText = downloadButtonText;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoNext = exoNext;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoPrev = exoPrev;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.fullscreenButton = fullscreenButton;
    this.fullscreenButtonIcon = fullscreenButtonIcon;
    this.fullscreenButtonText = fullscreenButtonText;
    this.llPbControl = llPbControl;
    this.llPbControls = llPbControls;
    this.playbackCard = playbackCard;
    this.shareButton = shareButton;
    this.shareButtonIcon = shareButtonIcon;
    this.shareButtonText = shareButtonText;
    this.thumbnail = thumbnail;
    this.thumbnailOverlay = thumbnailOverlay;
    this.videoTitle = videoTitle;
  }

  /**
   * Every bound field lies within this view, so this is the view to place in a window or
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML layout parameters of the root are not resolved against any
   * container and the view is left unattached.
   */
  @NonNull
  public static OndemandPlaybackControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static OndemandPlaybackControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout parameters that suit
    // the parent without adding the view, and it returns the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.ondemand_playback_controls, parent, false);
    // The view is attached by hand after inflation so that root still refers to the inflated view,
    // which bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks any required ID, bind throws here, so a layout change that drops an ID
    // fails on the first inflation.
    return bind(root);
  }

  /**
   * Each lookup first stores its ID in id, so a failed lookup leaves id naming the missing view.
   * For example, if audio_title is found but brightness_slider is not, the block is left with id
   * equal to R.id.brightness_slider and the exception names that resource. A root that is not a
   * ConstraintLayout passes every lookup and then fails at the cast with ClassCastException.
   */
  @NonNull
  public static OndemandPlaybackControlsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after the block can still read the last ID
    // it tried.
    int id;
    // Any break out of this block skips the return and falls through to the throw; the block can
    // only end by returning or breaking.
    missingId: {
      id = R.id.audio_title;
      TextView audioTitle = rootView.findViewById(id);
      if (audioTitle == null) {
        break missingId;
      }

      id = R.id.brightness_slider;
      Slider brightnessSlider = rootView.findViewById(id);
      if (brightnessSlider == null) {
        break missingId;
      }

      id = R.id.brightness_view;
      LinearLayout brightnessView = rootView.findViewById(id);
      if (brightnessView == null) {
        break missingId;
      }

      id = R.id.download_button;
      LinearLayout downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.download_button_icon;
      AppCompatImageView downloadButtonIcon = rootView.findViewById(id);
      if (downloadButtonIcon == null) {
        break missingId;
      }

      id = R.id.download_button_text;
      TextView downloadButtonText = rootView.findViewById(id);
      if (downloadButtonText == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = rootView.findViewById(id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageView exoFfwd = rootView.findViewById(id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_next;
      ImageView exoNext = rootView.findViewById(id);
      if (exoNext == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageView exoPlayPause = rootView.findViewById(id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = rootView.findViewById(id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_prev;
      ImageView exoPrev = rootView.findViewById(id);
      if (exoPrev == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      SeekBar exoProgress = rootView.findViewById(id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageView exoRew = rootView.findViewById(id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.fullscreen_button;
      LinearLayout fullscreenButton = rootView.findViewById(id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.fullscreen_button_icon;
      AppCompatImageView fullscreenButtonIcon = rootView.findViewById(id);
      if (fullscreenButtonIcon == null) {
        break missingId;
      }

      id = R.id.fullscreen_button_text;
      TextView fullscreenButtonText = rootView.findViewById(id);
      if (fullscreenButtonText == null) {
        break missingId;
      }

      id = R.id.llPbControl;
      LinearLayout llPbControl = rootView.findViewById(id);
      if (llPbControl == null) {
        break missingId;
      }

      id = R.id.ll_pb_controls;
      LinearLayout llPbControls = rootView.findViewById(id);
      if (llPbControls == null) {
        break missingId;
      }

      id = R.id.playback_card;
      CardView playbackCard = rootView.findViewById(id);
      if (playbackCard == null) {
        break missingId;
      }

      id = R.id.share_button;
      LinearLayout shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_button_icon;
      AppCompatImageView shareButtonIcon = rootView.findViewById(id);
      if (shareButtonIcon == null) {
        break missingId;
      }

      id = R.id.share_button_text;
      TextView shareButtonText = rootView.findViewById(id);
      if (shareButtonText == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_overlay;
      FrameLayout thumbnailOverlay = rootView.findViewById(id);
      if (thumbnailOverlay == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = rootView.findViewById(id);
      if (videoTitle == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded.
      return new OndemandPlaybackControlsBinding((ConstraintLayout) rootView, audioTitle,
          brightnessSlider, brightnessView, downloadButton, downloadButtonIcon, downloadButtonText,
          exoDuration, exoFfwd, exoNext, exoPlayPause, exoPosition, exoPrev, exoProgress, exoRew,
          fullscreenButton, fullscreenButtonIcon, fullscreenButtonText, llPbControl, llPbControls,
          playbackCard, shareButton, shareButtonIcon, shareButtonText, thumbnail, thumbnailOverlay,
          videoTitle);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable;
    // if the ID has no name, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it needs no throws clause and also propagates out of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
