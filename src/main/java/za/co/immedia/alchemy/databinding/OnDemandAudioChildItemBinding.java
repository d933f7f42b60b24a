/*
 * Holds typed references to the views of one on_demand_audio_child_item layout: a thumbnail image,
 * a RelativeLayout container, and three text views for description, show name and artwork name.
 * Callers get an instance from either inflate overload, both of which lead to bind, or they call
 * bind directly on a root they inflated themselves. bind finds all five children before it builds
 * the object, so every public field is set and non-null once an instance exists. The root itself
 * must be a LinearLayoutCompat.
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

public final class OnDemandAudioChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeableImageView ivAudioThumb;

  @NonNull
  public final RelativeLayout rlAudioChildItem;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvShowName;

  @NonNull
  public final AppCompatTextView tvShowNameArtwork;

  private OnDemandAudioChildItemBinding(@NonNull LinearLayoutCompat rootView,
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
  public static OnDemandAudioChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // layout_width and layout_height attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnDemandAudioChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent supplies only layout parameters.
    // If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.on_demand_audio_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnDemandAudioChildItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Five lookups run in a fixed order and stop at the first null. For example, if tvDescription
    // and tvShowName are both absent, id is left at R.id.tvDescription and only that name appears
    // in the exception.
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

      return new OnDemandAudioChildItemBinding((LinearLayoutCompat) rootView, ivAudioThumb,
          rlAudioChildItem, tvDescription, tvShowName, tvShowNameArtwork);
    }
    // getResourceName gives the full package:type/entry form of the id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
