/*
 * Wraps an inflated list_item_stream row and exposes the favourite and icon images, the title text
 * and the row background as fields. inflate creates the view and hands it to bind, which finds
 * each child by id in order and throws on the first one missing. bind is the only caller of the
 * private constructor. Because the background field is the root itself, the root must be a
 * ConstraintLayout for both casts in bind to succeed.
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

@SuppressWarnings("unchecked")
public final class ListItemStreamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView favourite;

  @NonNull
  public final ImageView iconImageView;

  /**
   * Same object as rootView, so any change made through it applies to the whole row.
   */
  @NonNull
  public final ConstraintLayout multiStreamBackground;

  @NonNull
  public final TextView titleTextView;

  private ListItemStreamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView favourite, @NonNull ImageView iconImageView,
      @NonNull ConstraintLayout multiStreamBackground, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.favourite = favourite;
    this.iconImageView = iconImageView;
    this.multiStreamBackground = multiStreamBackground;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done by addView below.
    // attachToParent true with a null parent therefore fails there.
    View root = inflater.inflate(R.layout.list_item_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStreamBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id set for the error message.
    int id;
    missingId: {
      id = R.id.favourite;
      ImageView favourite = rootView.findViewById(id);
      if (favourite == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImageView = rootView.findViewById(id);
      if (iconImageView == null) {
        break missingId;
      }

      // The background is the root view itself.
      ConstraintLayout multiStreamBackground = (ConstraintLayout) rootView;

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ListItemStreamBinding((ConstraintLayout) rootView, favourite, iconImageView,
          multiStreamBackground, titleTextView);
    }
    // Only reached by a break, where id names the lookup that failed; for example, it is
    // R.id.title_text_view when both images were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
