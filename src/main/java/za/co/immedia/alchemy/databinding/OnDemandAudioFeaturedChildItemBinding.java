/*
 * Wraps one on_demand_audio_featured_child_item layout with typed fields for its thumbnail, a
 * RelativeLayout container and three text views. Its fields, lookup order and checks match the
 * audio child item binding, but inflate reads the featured layout resource instead. The two can
 * therefore be used side by side with the same field names. Both inflate overloads lead to bind,
 * which must find every child and needs a LinearLayoutCompat root before it builds an instance.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import za.co.immedia.alchemy.R;

public final class OnDemandAudioFeaturedChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeableImageView ivAudioThumb;

  /**
   * The view under rl_audio_child_item must be a RelativeLayout. bind assigns the findViewById
   * result to this type, so a view of another class under this id fails at runtime.
   */
  @NonNull
  public final RelativeLayout rlAudioChildItem;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvShowName;

  @NonNull
  public final AppCompatTextView tvShowNameArtwork;

  private OnDemandAudioFeaturedChildItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeableImageView ivAudioThumb, @NonNull RelativeLayout rlAudioChildItem,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvShowName,
      @NonNull AppCompatTextView tvShowNameArtwork) {
    this.rootView = rootView;
    this.ivAudioThumb = ivAudioThumb;
    this.rlAudioChildItem = rlAudioChildItem;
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
  public static OnDemandAudioFeaturedChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and the layout parameters from its XML root are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnDemandAudioFeaturedChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.on_demand_audio_featured_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnDemandAudioFeaturedChildItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // The search stops at the first of the five ids whose view is absent, so each call reports
    // only one missing id.
    missingId: {
      id = R.id.iv_audio_thumb;
      ShapeableImageView ivAudioThumb = rootView.findViewById(id);
      if (ivAudioThumb == null) {
        break missingId;
      }

      id = R.id.rl_audio_child_item;
      RelativeLayout rlAudioChildItem = rootView.findViewById(id);
      if (rlAudioChildItem == null) {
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

      return new OnDemandAudioFeaturedChildItemBinding((LinearLayoutCompat) rootView, ivAudioThumb,
          rlAudioChildItem, tvDescription, tvShowName, tvShowNameArtwork);
    }
    // A NullPointerException carrying the resource name is thrown, so the failing layout id can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
