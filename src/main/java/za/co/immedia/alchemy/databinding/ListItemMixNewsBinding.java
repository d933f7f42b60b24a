/*
 * Binds the list_item_mix_news layout: a ConstraintLayout root and five children looked up by id.
 * The root is exposed twice, through getRoot and as rootMixNews, and both are the same object.
 * bind casts the root first, then checks the children in order, and throws on the first one that
 * is absent.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

/**
 * One news item of the mix feed; the root takes the click.
 */
public final class ListItemMixNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView headerTitleTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageView optionsButton;

  /**
   * This is the same object as rootView, because bind casts the root itself into this field rather
   * than looking it up. Using it as the click target therefore acts on the whole item.
   */
  @NonNull
  public final ConstraintLayout rootMixNews;

  @NonNull
  public final TextView timestampTextView;

  private ListItemMixNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull TextView headerTitleTextView,
      @NonNull ImageView iconImageView, @NonNull ImageView optionsButton,
      @NonNull ConstraintLayout rootMixNews, @NonNull TextView timestampTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.headerTitleTextView = headerTitleTextView;
    this.iconImageView = iconImageView;
    this.optionsButton = optionsButton;
    this.rootMixNews = rootMixNews;
    this.timestampTextView = timestampTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMixNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMixNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies context for layout attributes during inflation. The addView below
    // attaches the root when the caller asks for it.
    View root = inflater.inflate(R.layout.list_item_mix_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMixNewsBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    missingId: {
      // Because the cast comes before any lookup, a root of the wrong type throws
      // ClassCastException even when every child view exists.
      ConstraintLayout rootMixNews = (ConstraintLayout) rootView;

      // Five lookups follow. The first to return null decides the error; for example, if
      // icon_image_view is absent, the message names it.
      id = R.id.description_text_view;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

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

      id = R.id.options_button;
      ImageView optionsButton = rootView.findViewById(id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.timestamp_text_view;
      TextView timestampTextView = rootView.findViewById(id);
      if (timestampTextView == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as rootMixNews.
      return new ListItemMixNewsBinding((ConstraintLayout) rootView, descriptionTextView,
          headerTitleTextView, iconImageView, optionsButton, rootMixNews, timestampTextView);
    }
    // id holds the failed lookup's id, which is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
