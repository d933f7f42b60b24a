/*
 * Collects typed references to the twenty-three child views of the exoplayer_control_view layout,
 * whose root is a FrameLayout. The children include titles, a brightness Slider, download, share
 * and fullscreen controls, a DefaultTimeBar, time labels and transport ImageViews. Either inflate
 * overload inflates the layout without attaching it, optionally adds it to the parent, and hands
 * the root to bind. bind looks the children up one by one in a fixed order and calls the private
 * constructor only when every one was found. The first missing ID ends binding with a
 * NullPointerException that names it.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.material.slider.Slider;

import za.co.immedia.alchemy.R;

public final class ExoplayerControlViewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is narrowed to FrameLayout so
   * callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView audioTitle;

  @NonNull
  public final Slider brightnessSlider;

  @NonNull
  public final LinearLayout brightnessView;

  /**
   * downloadButton, fullscreenButton and shareButton are bound as LinearLayout containers. Their
   * icon and text children are bound as separate fields, so a label or icon is changed through
   * those fields rather than through the container.
   */
  @NonNull
  public final LinearLayout downloadButton;

  @NonNull
  public final AppCompatImageView downloadButtonIcon;

  @NonNull
  public final AppCompatTextView downloadButtonText;

  @NonNull
  public final AppCompatTextView exoDuration;

  @NonNull
  public final ImageView exoFfwd;

  @NonNull
  public final ImageView exoNext;

  @NonNull
  public final ImageView exoPlayPause;

  @NonNull
  public final AppCompatTextView exoPosition;

  @NonNull
  public final ImageView exoPrev;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageView exoRew;

  @NonNull
  public final LinearLayout fullscreenButton;

  @NonNull
  public final AppCompatTextView fullscreenButtonText;

  @NonNull
  public final AppCompatImageView ivFullscreen;

  /**
   * llPbControl and llPbControls come from two distinct IDs, llPbControl and ll_pb_controls, and
   * are separate lookups that can resolve to different views.
   */
  @NonNull
  public final LinearLayout llPbControl;

  @NonNull
  public final LinearLayout llPbControls;

  @NonNull
  public final LinearLayout shareButton;

  @NonNull
  public final AppCompatImageView shareButtonIcon;

  @NonNull
  public final AppCompatTextView shareButtonText;

  @NonNull
  public final AppCompatTextView videoTitle;

  /**
   * Private, so instances come only from bind, which has already rejected any null, and the
   * constructor stores the arguments without checks.
   */
  private ExoplayerControlViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView audioTitle, @NonNull Slider brightnessSlider,
      @NonNull LinearLayout brightnessView, @NonNull LinearLayout downloadButton,
      @NonNull AppCompatImageView downloadButtonIcon, @NonNull AppCompatTextView downloadButtonText,
      @NonNull AppCompatTextView exoDuration, @NonNull ImageView exoFfwd, @NonNull ImageView exoNext,
      @NonNull ImageView exoPlayPause, @NonNull AppCompatTextView exoPosition,
      @NonNull ImageView exoPrev, @NonNull DefaultTimeBar exoProgress, @NonNull ImageView exoRew,
      @NonNull LinearLayout fullscreenButton, @NonNull AppCompatTextView fullscreenButtonText,
      @NonNull AppCompatImageView ivFullscreen, @NonNull LinearLayout llPbControl,
      @NonNull LinearLayout llPbControls, @NonNull LinearLayout shareButton,
      @NonNull AppCompatImageView shareButtonIcon, @NonNull AppCompatTextView shareButtonText,
      @NonNull AppCompatTextView videoTitle) {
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
    this.fullscreenButtonText = fullscreenButtonText;
    this.ivFullscreen = ivFullscreen;
    this.llPbControl = llPbControl;
    this.llPbControls = llPbControls;
    this.shareButton = shareButton;
    this.shareButtonIcon = shareButtonIcon;
    this.shareButtonText = shareButtonText;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoplayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoplayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the FrameLayout root, not the parent, which is what
    // bind casts.
    View root = inflater.inflate(R.layout.exoplayer_control_view, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here, before any view
    // is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoplayerControlViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    // The lookup order decides which ID is reported when several are missing: audio_title is tried
    // first and video_title last. Example: a layout lacking both exo_ffwd and share_button fails
    // on exo_ffwd, the eighth lookup, and share_button is never searched.
    missingId: {
      id = R.id.audio_title;
      TextView audioTitle = rootView.findViewById(id);
      if (audioTitle == null) {
        break missingId;
      }

      id = R.id.brightness_slider;
      // The assignment casts whatever view carries this ID to the declared type. If the layout
      // puts a different widget class under brightness_slider, a ClassCastException is thrown here
      // instead of the missing-view error.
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
      AppCompatTextView downloadButtonText = rootView.findViewById(id);
      if (downloadButtonText == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      // exo_duration and exo_position must be AppCompatTextView or a subclass in the layout, while
      // audio_title only needs to be a TextView.
      AppCompatTextView exoDuration = rootView.findViewById(id);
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
      AppCompatTextView exoPosition = rootView.findViewById(id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_prev;
      ImageView exoPrev = rootView.findViewById(id);
      if (exoPrev == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = rootView.findViewById(id);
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

      id = R.id.fullscreen_button_text;
      AppCompatTextView fullscreenButtonText = rootView.findViewById(id);
      if (fullscreenButtonText == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      AppCompatImageView ivFullscreen = rootView.findViewById(id);
      if (ivFullscreen == null) {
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
      AppCompatTextView shareButtonText = rootView.findViewById(id);
      if (shareButtonText == null) {
        break missingId;
      }

      id = R.id.video_title;
      AppCompatTextView videoTitle = rootView.findViewById(id);
      if (videoTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many share a type, such
      // as the five ImageViews and six AppCompatTextViews, so a swap would still compile but bind
      // the wrong view to a field.
      return new ExoplayerControlViewBinding((FrameLayout) rootView, audioTitle, brightnessSlider,
          brightnessView, downloadButton, downloadButtonIcon, downloadButtonText, exoDuration,
          exoFfwd, exoNext, exoPlayPause, exoPosition, exoPrev, exoProgress, exoRew,
          fullscreenButton, fullscreenButtonText, ivFullscreen, llPbControl, llPbControls,
          shareButton, shareButtonIcon, shareButtonText, videoTitle);
    }
    // Runs only after a break, with id set to the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
