/*
 * Turns the list_item_mix_thumbnail layout into an object whose eighteen public final fields point
 * at its child views, with the card kept as the root. Both inflate overloads build the view tree
 * and hand it to bind. bind looks up each id under the root in a fixed order and calls the private
 * constructor only once every lookup has succeeded. Otherwise it stops at the first absent id and
 * throws a NullPointerException naming it, so a caller either gets a binding with no null fields
 * or gets none.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import za.co.immedia.alchemy.R;

/**
 * The constructor is private, so bind is the only way to create an instance, and every field has
 * passed a null check there first.
 */
public final class ListItemMixThumbnailBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView because bind casts the given root to that class; a root of any other
   * class fails with a ClassCastException before an instance exists.
   */
  @NonNull
  private final MaterialCardView rootView;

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
  public final ImageButton likeButton;

  @NonNull
  public final ImageView optionsButton;

  @NonNull
  public final ImageButton playButton;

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

  /**
   * Stores the arguments as given, without checking them, and relies on bind having already
   * rejected any null lookup.
   */
  private ListItemMixThumbnailBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView cancelButton, @NonNull TextView descriptionTextView,
      @NonNull ImageView downloadIndicator, @NonNull ConstraintLayout downloadView,
      @NonNull ConstraintLayout header, @NonNull ImageButton likeButton,
      @NonNull ImageView optionsButton, @NonNull ImageButton playButton,
      @NonNull TextView premiumTag, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull TextView progressTextView, @NonNull ImageView readMoreView,
      @NonNull TextView retryTextView, @NonNull TextView sponsoredTag,
      @NonNull LinearLayout tagContainer, @NonNull ImageView thumbnailImageView,
      @NonNull TextView timestampTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.descriptionTextView = descriptionTextView;
    this.downloadIndicator = downloadIndicator;
    this.downloadView = downloadView;
    this.header = header;
    this.likeButton = likeButton;
    this.optionsButton = optionsButton;
    this.playButton = playButton;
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
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attachToParent false, so the new card is not added to any group and
   * gets no layout parameters built for a parent; the caller must add it somewhere itself.
   */
  @NonNull
  public static ListItemMixThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMixThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching is wanted. This way the inflater uses parent only to
    // build layout parameters and returns the card itself, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.list_item_mix_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception comes after the card has
    // already joined the parent.
    return bind(root);
  }

  @NonNull
  public static ListItemMixThumbnailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block acts as a shared failure exit: every failed lookup breaks out to the code
    // after it and skips the constructor, while success returns from inside.
    missingId: {
      id = R.id.cancel_button;
      ImageView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      // The lookup order decides which id is reported. If cancel_button is found but
      // description_text_view and header are both missing, the break happens here with id holding
      // description_text_view, and header is never checked.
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

      id = R.id.play_button;
      ImageButton playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.premium_tag;
      TextView premiumTag = rootView.findViewById(id);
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

      // Reached only when all eighteen lookups gave views. The arguments must follow the
      // constructor's parameter order, since many neighbours share TextView or ImageView and a
      // swap would still compile.
      return new ListItemMixThumbnailBinding((MaterialCardView) rootView, cancelButton,
          descriptionTextView, downloadIndicator, downloadView, header, likeButton, optionsButton,
          playButton, premiumTag, progressIndicator, progressTextView, readMoreView, retryTextView,
          sponsoredTag, tagContainer, thumbnailImageView, timestampTextView, titleTextView);
    }
    // Runs only after a break, when id still holds the id that came back null; getResourceName
    // turns it into package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
