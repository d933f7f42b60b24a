/*
 * Holds typed references to the views of the list_item_on_demand_mix_audio layout, whose root is a
 * ConstraintLayout. Both inflate methods end in bind, and a caller can also pass an already
 * inflated view straight to bind. bind looks up each child by resource id in a fixed order and
 * throws at the first one that is absent, naming it. Otherwise it hands all eighteen views to the
 * private constructor. An instance stores only these references and does nothing to the views.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import za.co.immedia.alchemy.R;

public final class ListItemOnDemandMixAudioBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and set once by the constructor. Each is non-null because
   * bind throws before construction if any lookup returns null.
   */
  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView downloadIndicator;

  @NonNull
  public final ConstraintLayout downloadView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView headerTitleTextView;

  @NonNull
  public final ShapeableImageView ivAudioThumb;

  @NonNull
  public final ImageView optionsButton;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final ImageView premiumTag;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final TextView retryTextView;

  @NonNull
  public final RelativeLayout rlPlayPause;

  @NonNull
  public final TextView tvAlbumYear;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final AppCompatTextView tvAudioDownloadDescription;

  @NonNull
  public final TextView tvDuration;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor just stores them.
   */
  private ListItemOnDemandMixAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelButton, @NonNull View divider, @NonNull ImageView downloadIndicator,
      @NonNull ConstraintLayout downloadView, @NonNull ConstraintLayout header,
      @NonNull TextView headerTitleTextView, @NonNull ShapeableImageView ivAudioThumb,
      @NonNull ImageView optionsButton, @NonNull ImageView playPauseButton,
      @NonNull ImageView premiumTag, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull TextView progressTextView, @NonNull TextView retryTextView,
      @NonNull RelativeLayout rlPlayPause, @NonNull TextView tvAlbumYear,
      @NonNull TextView tvArtist, @NonNull AppCompatTextView tvAudioDownloadDescription,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.divider = divider;
    this.downloadIndicator = downloadIndicator;
    this.downloadView = downloadView;
    this.header = header;
    this.headerTitleTextView = headerTitleTextView;
    this.ivAudioThumb = ivAudioThumb;
    this.optionsButton = optionsButton;
    this.playPauseButton = playPauseButton;
    this.premiumTag = premiumTag;
    this.progressIndicator = progressIndicator;
    this.progressTextView = progressTextView;
    this.retryTextView = retryTextView;
    this.rlPlayPause = rlPlayPause;
    this.tvAlbumYear = tvAlbumYear;
    this.tvArtist = tvArtist;
    this.tvAudioDownloadDescription = tvAudioDownloadDescription;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container and the view is left detached for the caller to add.
   */
  @NonNull
  public static ListItemOnDemandMixAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the parent's LayoutParams type applies, but always with attach
   * false, because with true LayoutInflater would return parent instead of the new view. The view
   * is then added by hand only when attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static ListItemOnDemandMixAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_on_demand_mix_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout; the cast that checks this runs only
   * after every lookup has passed.
   */
  @NonNull
  public static ListItemOnDemandMixAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the view that is missing.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return, and reaches the
    // throw with id still set to the view not found. For example, if tv_artist is absent, the
    // fifteen earlier lookups succeed, id becomes R.id.tv_artist, and the message names it.
    missingId: {
      id = R.id.cancel_button;
      // findViewById searches rootView and its descendants, and the assignment casts to the
      // declared type, so a view of another class under this id throws ClassCastException rather
      // than the missing-view error.
      ImageView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.downloadIndicator;
      ImageView downloadIndicator = rootView.findViewById(id);
      if (downloadIndicator == null) {
        break missingId;
      }

      id = R.id.download_view;
      ConstraintLayout downloadView = rootView.findViewById(id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_title_text_view;
      TextView headerTitleTextView = rootView.findViewById(id);
      if (headerTitleTextView == null) {
        break missingId;
      }

      id = R.id.iv_audio_thumb;
      ShapeableImageView ivAudioThumb = rootView.findViewById(id);
      if (ivAudioThumb == null) {
        break missingId;
      }

      id = R.id.options_button;
      ImageView optionsButton = rootView.findViewById(id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageView playPauseButton = rootView.findViewById(id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.premium_tag;
      ImageView premiumTag = rootView.findViewById(id);
      if (premiumTag == null) {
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

      id = R.id.retry_text_view;
      TextView retryTextView = rootView.findViewById(id);
      if (retryTextView == null) {
        break missingId;
      }

      id = R.id.rl_play_pause;
      RelativeLayout rlPlayPause = rootView.findViewById(id);
      if (rlPlayPause == null) {
        break missingId;
      }

      id = R.id.tv_album_year;
      TextView tvAlbumYear = rootView.findViewById(id);
      if (tvAlbumYear == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = rootView.findViewById(id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tvAudioDownloadDescription;
      AppCompatTextView tvAudioDownloadDescription = rootView.findViewById(id);
      if (tvAudioDownloadDescription == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ListItemOnDemandMixAudioBinding((ConstraintLayout) rootView, cancelButton, divider,
          downloadIndicator, downloadView, header, headerTitleTextView, ivAudioThumb, optionsButton,
          playPauseButton, premiumTag, progressIndicator, progressTextView, retryTextView,
          rlPlayPause, tvAlbumYear, tvArtist, tvAudioDownloadDescription, tvDuration);
    }
    // getResourceName gives the full package:type/entry name, so the message names the view
    // instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
