/*
 * Turns the list_item_mix_web_file layout into a card-rooted binding whose sixteen public fields
 * point at its child views. Inflating and binding are separate, so a caller can either inflate a
 * fresh tree or wrap one it already has. Both paths end in bind, which checks each id under the
 * root in turn. It builds the binding only when none is missing; otherwise it throws a
 * NullPointerException naming the first absent id.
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
 * Holds a header title and an icon where the thumbnail binding has play and thumbnail views; the
 * two classes share no type beyond ViewBinding.
 */
public final class ListItemMixWebFileBinding implements ViewBinding {
  /**
   * Set only by bind, after casting the inflated or supplied root to MaterialCardView.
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
  public final TextView headerTitleTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageButton likeButton;

  @NonNull
  public final ImageView optionsButton;

  @NonNull
  public final TextView premiumTag;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final ImageView readMoreView;

  @NonNull
  public final TextView sponsoredTag;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final TextView timestampTextView;

  /**
   * Private, so an instance can come only from bind, which has already rejected every null view
   * before calling here.
   */
  private ListItemMixWebFileBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView cancelButton, @NonNull TextView descriptionTextView,
      @NonNull ImageView downloadIndicator, @NonNull ConstraintLayout downloadView,
      @NonNull ConstraintLayout header, @NonNull TextView headerTitleTextView,
      @NonNull ImageView iconImageView, @NonNull ImageButton likeButton,
      @NonNull ImageView optionsButton, @NonNull TextView premiumTag,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull TextView progressTextView,
      @NonNull ImageView readMoreView, @NonNull TextView sponsoredTag,
      @NonNull LinearLayout tagContainer, @NonNull TextView timestampTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.descriptionTextView = descriptionTextView;
    this.downloadIndicator = downloadIndicator;
    this.downloadView = downloadView;
    this.header = header;
    this.headerTitleTextView = headerTitleTextView;
    this.iconImageView = iconImageView;
    this.likeButton = likeButton;
    this.optionsButton = optionsButton;
    this.premiumTag = premiumTag;
    this.progressIndicator = progressIndicator;
    this.progressTextView = progressTextView;
    this.readMoreView = readMoreView;
    this.sponsoredTag = sponsoredTag;
    this.tagContainer = tagContainer;
    this.timestampTextView = timestampTextView;
  }

  /**
   * Returns the same card object on every call, typed as MaterialCardView rather than the plain
   * View that ViewBinding declares.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the card is created unattached and without
   * parent layout parameters.
   */
  @NonNull
  public static ListItemMixWebFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because it is dereferenced to add the
   * card.
   */
  @NonNull
  public static ListItemMixWebFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind needs; with true the
    // inflater would return parent instead.
    View root = inflater.inflate(R.layout.list_item_mix_web_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMixWebFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Leaving this block by break is the only path to the exception below; success cannot fall
    // through, because the block ends in a return.
    missingId: {
      id = R.id.cancel_button;
      // The local's declared type decides the cast applied to findViewById's generic result. A
      // view found under this id but of another class therefore throws a ClassCastException here
      // instead of being reported as missing.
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

      // Example: with header present but header_title_text_view absent, id is set here and the
      // null check breaks. The message then names header_title_text_view, and later ids such as
      // icon_image_view are never examined.
      id = R.id.header_title_text_view;
      TextView headerTitleTextView = rootView.findViewById(id);
      if (headerTitleTextView == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImageView = rootView.findViewById(id);
      if (iconImageView == null) {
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

      id = R.id.timestamp_text_view;
      TextView timestampTextView = rootView.findViewById(id);
      if (timestampTextView == null) {
        break missingId;
      }

      // The arguments must match the constructor's parameters one for one; several are TextView or
      // ImageView, so swapping two would compile and bind the wrong views.
      return new ListItemMixWebFileBinding((MaterialCardView) rootView, cancelButton,
          descriptionTextView, downloadIndicator, downloadView, header, headerTitleTextView,
          iconImageView, likeButton, optionsButton, premiumTag, progressIndicator, progressTextView,
          readMoreView, sponsoredTag, tagContainer, timestampTextView);
    }
    // id still holds the last id tried, which is the one that came back null; getResourceName
    // renders it as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
