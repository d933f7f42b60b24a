/*
 * Binds the list_item_on_demand_mix_audio_2 layout, rooted at a ConstraintLayout rather than a
 * card, to twenty-one child views held in public final fields. Both inflate overloads build the
 * tree without letting the inflater attach it, optionally add it to the parent, and then call
 * bind. bind walks the ids in a fixed order and stops at the first one findViewById cannot
 * resolve, throwing a NullPointerException that names it. Otherwise it passes all the views to the
 * private constructor, so any instance a caller holds has every field set.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import za.co.immedia.alchemy.R;

/**
 * Unlike the card-rooted mix bindings, getRoot here yields a ConstraintLayout, so code expecting a
 * card root cannot use this binding in their place.
 */
public final class ListItemOnDemandMixAudio2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView downloadIndicator;

  @NonNull
  public final ConstraintLayout downloadView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView headerTitleTextView;

  @NonNull
  public final ImageButton likeButton;

  @NonNull
  public final ImageView optionsButton;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final ImageView readMoreView;

  @NonNull
  public final TextView retryTextView;

  /**
   * rlPlayPause and playPauseButton are looked up separately by id, so bind only requires both ids
   * to exist somewhere under the root, not that the button sits inside that layout.
   */
  @NonNull
  public final RelativeLayout rlPlayPause;

  @NonNull
  public final TextView sponsoredTag;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final ConstraintLayout textContainer;

  @NonNull
  public final TextView timestampTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * The view found under this id must be an AppCompatTextView, or a subclass of it, at run time;
   * otherwise the typed assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvAudioDownloadDescription;

  @NonNull
  public final AppCompatTextView tvAudioDownloadShowNameArtwork;

  /**
   * Takes its twenty-two arguments in the same order as the fields are declared, assigns them
   * without checks, and is called only by bind.
   */
  private ListItemOnDemandMixAudio2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelButton, @NonNull TextView descriptionTextView,
      @NonNull ImageView downloadIndicator, @NonNull ConstraintLayout downloadView,
      @NonNull ConstraintLayout header, @NonNull TextView headerTitleTextView,
      @NonNull ImageButton likeButton, @NonNull ImageView optionsButton,
      @NonNull ImageView playPauseButton, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull TextView progressTextView, @NonNull ImageView readMoreView,
      @NonNull TextView retryTextView, @NonNull RelativeLayout rlPlayPause,
      @NonNull TextView sponsoredTag, @NonNull LinearLayout tagContainer,
      @NonNull ConstraintLayout textContainer, @NonNull TextView timestampTextView,
      @NonNull TextView titleTextView, @NonNull AppCompatTextView tvAudioDownloadDescription,
      @NonNull AppCompatTextView tvAudioDownloadShowNameArtwork) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.descriptionTextView = descriptionTextView;
    this.downloadIndicator = downloadIndicator;
    this.downloadView = downloadView;
    this.header = header;
    this.headerTitleTextView = headerTitleTextView;
    this.likeButton = likeButton;
    this.optionsButton = optionsButton;
    this.playPauseButton = playPauseButton;
    this.progressIndicator = progressIndicator;
    this.progressTextView = progressTextView;
    this.readMoreView = readMoreView;
    this.retryTextView = retryTextView;
    this.rlPlayPause = rlPlayPause;
    this.sponsoredTag = sponsoredTag;
    this.tagContainer = tagContainer;
    this.textContainer = textContainer;
    this.timestampTextView = timestampTextView;
    this.titleTextView = titleTextView;
    this.tvAudioDownloadDescription = tvAudioDownloadDescription;
    this.tvAudioDownloadShowNameArtwork = tvAudioDownloadShowNameArtwork;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower ConstraintLayout return type, so callers can use
   * constraint-layout methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and its layout attributes get no
   * parent layout parameters; the caller must add it itself.
   */
  @NonNull
  public static ListItemOnDemandMixAudio2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOnDemandMixAudio2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so inflate returns this layout's root for
    // bind, and parent is used only to create layout parameters. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_on_demand_mix_audio_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOnDemandMixAudio2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Only a break leads out of this block to the exception; success leaves through the return at
    // its end.
    missingId: {
      id = R.id.cancel_button;
      ImageView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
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

      id = R.id.like_button;
      ImageButton likeButton = rootView.findViewById(id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.options_button;
      ImageView optionsButton = rootView.findViewById(id);
      if (optionsButton == null) {
        break missingId;
      }

      // Example of the reporting order: with options_button found and play_pause_button missing,
      // id is set here before the null check. The exception then names play_pause_button, and no
      // later id is examined.
      id = R.id.play_pause_button;
      ImageView playPauseButton = rootView.findViewById(id);
      if (playPauseButton == null) {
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

      id = R.id.read_more_view;
      ImageView readMoreView = rootView.findViewById(id);
      if (readMoreView == null) {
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

      id = R.id.sponsored_tag;
      TextView sponsoredTag = rootView.findViewById(id);
      if (sponsoredTag == null) {
        break missingId;
      }

      id = R.id.tag_container;
      LinearLayout tagContainer = rootView.findViewById(id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.text_container;
      ConstraintLayout textContainer = rootView.findViewById(id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.timestamp_text_view;
      TextView timestampTextView = rootView.findViewById(id);
      if (timestampTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tvAudioDownloadDescription;
      AppCompatTextView tvAudioDownloadDescription = rootView.findViewById(id);
      if (tvAudioDownloadDescription == null) {
        break missingId;
      }

      // The final lookup; getting past it means all twenty-one ids were found.
      id = R.id.tvAudioDownloadShowNameArtwork;
      AppCompatTextView tvAudioDownloadShowNameArtwork = rootView.findViewById(id);
      if (tvAudioDownloadShowNameArtwork == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. The argument list must keep the
      // constructor's order, since many neighbours share TextView or ImageView and a swap would
      // compile unnoticed.
      return new ListItemOnDemandMixAudio2Binding((ConstraintLayout) rootView, cancelButton,
          descriptionTextView, downloadIndicator, downloadView, header, headerTitleTextView,
          likeButton, optionsButton, playPauseButton, progressIndicator, progressTextView,
          readMoreView, retryTextView, rlPlayPause, sponsoredTag, tagContainer, textContainer,
          timestampTextView, titleTextView, tvAudioDownloadDescription,
          tvAudioDownloadShowNameArtwork);
    }
    // Runs only after a break; id holds the resource id that came back null, and getResourceName
    // turns it into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field, which matches the
    // @NonNull mark on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
