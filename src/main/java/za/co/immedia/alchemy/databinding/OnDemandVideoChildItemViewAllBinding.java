/*
 * Wraps one on_demand_video_child_item_view_all layout with typed fields for its thumbnail and
 * three text views. Its fields, ids and lookup order are the same as the video child item binding;
 * only the inflated layout resource differs. An instance exists only after bind has found all four
 * children and cast the root to LinearLayoutCompat, so its fields never hold null.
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

public final class OnDemandVideoChildItemViewAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Looked up by the same ivVideoChildThumbnail id as in the video child item binding, so both
   * layouts must declare that id for their bindings to succeed.
   */
  @NonNull
  public final AppCompatImageView ivVideoChildThumbnail;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvShowName;

  @NonNull
  public final AppCompatTextView tvShowNameArtwork;

  private OnDemandVideoChildItemViewAllBinding(@NonNull LinearLayoutCompat rootView,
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
  public static OnDemandVideoChildItemViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnDemandVideoChildItemViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to set the root's layout parameters. Adding is done by hand so
    // that bind receives the inflated root. If attachToParent is true and parent is null, addView
    // throws.
    View root = inflater.inflate(R.layout.on_demand_video_child_item_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnDemandVideoChildItemViewAllBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // The first null ends the search and leaves id set to that child's resource. For example, id
    // is R.id.tvDescription when only the description is missing.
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

      // The cast requires a LinearLayoutCompat root. Any other root type throws ClassCastException
      // rather than the missing-view exception.
      return new OnDemandVideoChildItemViewAllBinding((LinearLayoutCompat) rootView,
          ivVideoChildThumbnail, tvDescription, tvShowName, tvShowNameArtwork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
