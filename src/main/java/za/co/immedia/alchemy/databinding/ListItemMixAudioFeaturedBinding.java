/*
 * Binds the list_item_mix_audio_featured layout, a ConstraintLayout item whose twenty child views
 * cover the header, thumbnail, text fields, tags, like, options and play controls, and
 * download-related views. inflate builds the tree and passes the root to bind. bind looks up every
 * child in alphabetical order by field name and returns a binding only when all are present;
 * otherwise it throws a NullPointerException naming the first missing id. The fields are final and
 * public, so callers read the widgets directly and a binding never changes which views it points
 * at.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import za.co.immedia.alchemy.R;

/**
 * One featured audio item of the mix feed, with header, thumbnail, texts, tags, actions and the download overlay.
 */
public final class ListItemMixAudioFeaturedBinding implements ViewBinding {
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
  public final TextView premiumTag;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final ImageView readMoreView;

  @NonNull
  public final TextView retryTextView;

  @NonNull
  public final TextView sponsoredTag;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final ImageView thumbnailImageView;

  @NonNull
  public final TextView timestampTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView topTimestampTextView;

  private ListItemMixAudioFeaturedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelButton, @NonNull TextView descriptionTextView,
      @NonNull ImageView downloadIndicator, @NonNull ConstraintLayout downloadView,
      @NonNull ConstraintLayout header, @NonNull TextView headerTitleTextView,
      @NonNull ImageButton likeButton, @NonNull ImageView optionsButton,
      @NonNull ImageView playPauseButton, @NonNull TextView premiumTag,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull TextView progressTextView,
      @NonNull ImageView readMoreView, @NonNull TextView retryTextView,
      @NonNull TextView sponsoredTag, @NonNull LinearLayout tagContainer,
      @NonNull ImageView thumbnailImageView, @NonNull TextView timestampTextView,
      @NonNull TextView titleTextView, @NonNull TextView topTimestampTextView) {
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
    this.premiumTag = premiumTag;
    this.progressIndicator = progressIndicator;
    this.progressTextView = progressTextView;
    this.readMoreView = readMoreView;
    this.retryTextView = retryTextView;
    this.sponsoredTag = sponsoredTag;
    this.tagContainer = tagContainer;
    this.thumbnailImageView = thumbnailImageView;
    this.timestampTextView = timestampTextView;
    this.titleTextView = titleTextView;
    this.topTimestampTextView = topTimestampTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMixAudioFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMixAudioFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return this item's own root; with a non-null parent, the
    // root still receives layout parameters generated from that parent.
    View root = inflater.inflate(R.layout.list_item_mix_audio_featured, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMixAudioFeaturedBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    // Twenty lookups follow, each setting id first. Any null result breaks straight to the throw
    // and skips the rest, so each call reports at most one missing view.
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

      // This id is written in camel case, unlike the others, so it must match the layout's
      // downloadIndicator entry exactly.
      id = R.id.downloadIndicator;
      ImageView downloadIndicator = rootView.findViewById(id);
      if (downloadIndicator == null) {
        break missingId;
      }

      id = R.id.download_view;
      // download_view is a separate id from downloadIndicator, and each must exist for the binding
      // to succeed.
      ConstraintLayout downloadView = rootView.findViewById(id);
      if (downloadView == null) {
        break missingId;
      }

      // findViewById checks the root before its descendants, so an id shared by the root and a
      // child resolves to the root.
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
      // likeButton is typed ImageButton while the other clickable icons are ImageViews; a
      // like_button view of a different class fails with ClassCastException, not the missing-view
      // message.
      ImageButton likeButton = rootView.findViewById(id);
      if (likeButton == null) {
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
      TextView premiumTag = rootView.findViewById(id);
      if (premiumTag == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      // The declared type is the Material LinearProgressIndicator, so the layout's
      // progress_indicator must be that class or a subclass for the assignment to succeed.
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

      id = R.id.thumbnail_image_view;
      ImageView thumbnailImageView = rootView.findViewById(id);
      if (thumbnailImageView == null) {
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

      // Last lookup: if only top_timestamp_text_view is missing, all nineteen earlier views were
      // found and the message names this id.
      id = R.id.top_timestamp_text_view;
      TextView topTimestampTextView = rootView.findViewById(id);
      if (topTimestampTextView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order, with
      // the root cast to ConstraintLayout first; a root of another type throws ClassCastException
      // here.
      return new ListItemMixAudioFeaturedBinding((ConstraintLayout) rootView, cancelButton,
          descriptionTextView, downloadIndicator, downloadView, header, headerTitleTextView,
          likeButton, optionsButton, playPauseButton, premiumTag, progressIndicator,
          progressTextView, readMoreView, retryTextView, sponsoredTag, tagContainer,
          thumbnailImageView, timestampTextView, titleTextView, topTimestampTextView);
    }
    // Converts the failing numeric id to its package:type/entry resource name, so the message is
    // Missing required view with ID: followed by that name, for example one ending in
    // id/title_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
