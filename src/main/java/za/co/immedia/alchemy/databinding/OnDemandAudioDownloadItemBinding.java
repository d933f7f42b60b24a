/*
 * Gives typed access to one on_demand_audio_download_item row: three image views for download,
 * play and share, and three text views for description, show name and artwork name. The static
 * inflate methods create the row and pass it to bind. bind, which can also take a root inflated
 * elsewhere, looks up all six children and only then builds the binding. If any child is absent,
 * construction stops with an exception naming that id, so holders of an instance can use every
 * field without null checks.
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

public final class OnDemandAudioDownloadItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as LinearLayoutCompat because bind casts
   * the root to that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivPlayIcon;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatTextView tvAudioDownloadDescription;

  @NonNull
  public final AppCompatTextView tvAudioDownloadShowName;

  @NonNull
  public final AppCompatTextView tvAudioDownloadShowNameArtwork;

  private OnDemandAudioDownloadItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivDownload, @NonNull AppCompatImageView ivPlayIcon,
      @NonNull AppCompatImageView ivShare, @NonNull AppCompatTextView tvAudioDownloadDescription,
      @NonNull AppCompatTextView tvAudioDownloadShowName,
      @NonNull AppCompatTextView tvAudioDownloadShowNameArtwork) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.ivPlayIcon = ivPlayIcon;
    this.ivShare = ivShare;
    this.tvAudioDownloadDescription = tvAudioDownloadDescription;
    this.tvAudioDownloadShowName = tvAudioDownloadShowName;
    this.tvAudioDownloadShowNameArtwork = tvAudioDownloadShowNameArtwork;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static OnDemandAudioDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnDemandAudioDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that bind always receives the layout's own root
    // view rather than the parent. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.on_demand_audio_download_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnDemandAudioDownloadItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Six lookups run in declaration order, and the block is left at the first null. For example,
    // if ivShare is missing, id stays R.id.ivShare and the three text views are never searched.
    missingId: {
      id = R.id.ivDownload;
      AppCompatImageView ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivPlayIcon;
      AppCompatImageView ivPlayIcon = rootView.findViewById(id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tvAudioDownloadDescription;
      AppCompatTextView tvAudioDownloadDescription = rootView.findViewById(id);
      if (tvAudioDownloadDescription == null) {
        break missingId;
      }

      id = R.id.tvAudioDownloadShowName;
      AppCompatTextView tvAudioDownloadShowName = rootView.findViewById(id);
      if (tvAudioDownloadShowName == null) {
        break missingId;
      }

      id = R.id.tvAudioDownloadShowNameArtwork;
      AppCompatTextView tvAudioDownloadShowNameArtwork = rootView.findViewById(id);
      if (tvAudioDownloadShowNameArtwork == null) {
        break missingId;
      }

      return new OnDemandAudioDownloadItemBinding((LinearLayoutCompat) rootView, ivDownload,
          ivPlayIcon, ivShare, tvAudioDownloadDescription, tvAudioDownloadShowName,
          tvAudioDownloadShowNameArtwork);
    }
    // This point is reached only through break, so id always names a child for which findViewById
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
