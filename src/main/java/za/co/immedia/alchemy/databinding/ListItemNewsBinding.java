/*
 * Binds the list_item_news layout: a CardView root with image, title, date and description views.
 * The root is held both as rootView and as listItemNewsCardView, and both are the same object.
 * bind casts the root first, then looks up four children in a fixed order, and throws on the first
 * one missing, so an instance never has a null field.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

/**
 * One news card: image, title, date and description.
 */
public final class ListItemNewsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the root card itself, set by casting the root rather than by a lookup. It is identical
   * to what getRoot returns.
   */
  @NonNull
  public final CardView listItemNewsCardView;

  @NonNull
  public final TextView listItemNewsDateTextView;

  @NonNull
  public final TextView listItemNewsDescriptionTextView;

  @NonNull
  public final ImageView listItemNewsImageView;

  @NonNull
  public final TextView listItemNewsTitleTextView;

  private ListItemNewsBinding(@NonNull CardView rootView, @NonNull CardView listItemNewsCardView,
      @NonNull TextView listItemNewsDateTextView, @NonNull TextView listItemNewsDescriptionTextView,
      @NonNull ImageView listItemNewsImageView, @NonNull TextView listItemNewsTitleTextView) {
    this.rootView = rootView;
    this.listItemNewsCardView = listItemNewsCardView;
    this.listItemNewsDateTextView = listItemNewsDateTextView;
    this.listItemNewsDescriptionTextView = listItemNewsDescriptionTextView;
    this.listItemNewsImageView = listItemNewsImageView;
    this.listItemNewsTitleTextView = listItemNewsTitleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the card's layout attributes be resolved against it. Attaching
    // happens separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNewsBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a non-CardView root throws ClassCastException before
      // missing children are reported.
      CardView listItemNewsCardView = (CardView) rootView;

      // The order decides which id the error names. With both the date and title views missing,
      // the date view's id is the one reported.
      id = R.id.list_item_news_date_text_view;
      TextView listItemNewsDateTextView = rootView.findViewById(id);
      if (listItemNewsDateTextView == null) {
        break missingId;
      }

      id = R.id.list_item_news_description_text_view;
      TextView listItemNewsDescriptionTextView = rootView.findViewById(id);
      if (listItemNewsDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.list_item_news_image_view;
      ImageView listItemNewsImageView = rootView.findViewById(id);
      if (listItemNewsImageView == null) {
        break missingId;
      }

      id = R.id.list_item_news_title_text_view;
      TextView listItemNewsTitleTextView = rootView.findViewById(id);
      if (listItemNewsTitleTextView == null) {
        break missingId;
      }

      // The root appears twice here, once as rootView and once as listItemNewsCardView.
      return new ListItemNewsBinding((CardView) rootView, listItemNewsCardView,
          listItemNewsDateTextView, listItemNewsDescriptionTextView, listItemNewsImageView,
          listItemNewsTitleTextView);
    }
    // The failing id is converted to its resource name, so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
