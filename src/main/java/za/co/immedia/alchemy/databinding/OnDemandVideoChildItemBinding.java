/*
 * Binds one on_demand_video_child_item layout to typed fields for its thumbnail image and three
 * text views for description, show name and artwork name. The text view fields share their names
 * and ids with the audio child bindings. The thumbnail, however, is a plain AppCompatImageView
 * under ivVideoChildThumbnail rather than a ShapeableImageView. Each inflate overload ends in
 * bind, which finds every child, requires a LinearLayoutCompat root and throws naming the first
 * absent id.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class OnDemandVideoChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivVideoChildThumbnail;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvShowName;

  @NonNull
  public final AppCompatTextView tvShowNameArtwork;

  private OnDemandVideoChildItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivVideoChildThumbnail, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvShowName, @NonNull AppCompatTextView tvShowNameArtwork) {
    this.rootView = rootView;
    this.ivVideoChildThumbnail = ivVideoChildThumbnail;
    this.tvDescription = tvDescription;
    this.tvShowName = tvShowName;
    this.tvShowNameArtwork = tvShowNameArtwork;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static OnDemandVideoChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root stays detached and gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnDemandVideoChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it directly
    // below.
    View root = inflater.inflate(R.layout.on_demand_video_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnDemandVideoChildItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Four lookups run in order. If ivVideoChildThumbnail is present but tvShowName is absent, id
    // ends as R.id.tvShowName and tvShowNameArtwork is never searched.
    missingId: {
      id = R.id.ivVideoChildThumbnail;
      AppCompatImageView ivVideoChildThumbnail = rootView.findViewById(id);
      if (ivVideoChildThumbnail == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvShowName;
      AppCompatTextView tvShowName = rootView.findViewById(id);
      if (tvShowName == null) {
        break missingId;
      }

      id = R.id.tvShowNameArtwork;
      AppCompatTextView tvShowNameArtwork = rootView.findViewById(id);
      if (tvShowNameArtwork == null) {
        break missingId;
      }

      return new OnDemandVideoChildItemBinding((LinearLayoutCompat) rootView, ivVideoChildThumbnail,
          tvDescription, tvShowName, tvShowNameArtwork);
    }
    // getResourceName turns the int id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
