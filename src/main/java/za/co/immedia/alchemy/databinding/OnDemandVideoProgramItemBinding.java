/*
 * Binds the on_demand_video_program_item layout to typed final fields. The field set matches the
 * download item binding except that ivDownload takes the place of ivDelete. Either inflate method
 * builds the view tree and hands its root to bind. bind resolves fourteen children in a fixed
 * order and creates the instance only if every one exists. A missing child stops the lookups at
 * once, and the exception names its resource.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import za.co.immedia.alchemy.R;

public final class OnDemandVideoProgramItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayoutCompat, so callers can add the item to a container
   * without casting.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView downloadIndicator;

  @NonNull
  public final ConstraintLayout downloadView;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivPlayIcon;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivVideoThumbnail;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final RelativeLayout rlPlaying;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvShowName;

  @NonNull
  public final AppCompatTextView tvShowNameArtwork;

  /**
   * Only bind calls this, after confirming that each view is present.
   */
  private OnDemandVideoProgramItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView cancelButton, @NonNull ConstraintLayout clTitle,
      @NonNull AppCompatImageView downloadIndicator, @NonNull ConstraintLayout downloadView,
      @NonNull AppCompatImageView ivDownload, @NonNull AppCompatImageView ivPlayIcon,
      @NonNull AppCompatImageView ivShare, @NonNull AppCompatImageView ivVideoThumbnail,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull TextView progressTextView,
      @NonNull RelativeLayout rlPlaying, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvShowName, @NonNull AppCompatTextView tvShowNameArtwork) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clTitle = clTitle;
    this.downloadIndicator = downloadIndicator;
    this.downloadView = downloadView;
    this.ivDownload = ivDownload;
    this.ivPlayIcon = ivPlayIcon;
    this.ivShare = ivShare;
    this.ivVideoThumbnail = ivVideoThumbnail;
    this.progressIndicator = progressIndicator;
    this.progressTextView = progressTextView;
    this.rlPlaying = rlPlaying;
    this.tvDescription = tvDescription;
    this.tvShowName = tvShowName;
    this.tvShowNameArtwork = tvShowNameArtwork;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the returned root has no layout params from a
   * container.
   */
  @NonNull
  public static OnDemandVideoProgramItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnDemandVideoProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when parent is given. The inflater then returns the layout
    // root rather than parent, and bind can check and cast that root.
    View root = inflater.inflate(R.layout.on_demand_video_program_item, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnDemandVideoProgramItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    // The labeled block lets any failed lookup skip construction and jump to the error path, with
    // id naming the view that was absent. If ivDownload alone is missing, the first four lookups
    // pass and the exception names ivDownload.
    missingId: {
      id = R.id.cancel_button;
      ImageView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.downloadIndicator;
      AppCompatImageView downloadIndicator = rootView.findViewById(id);
      if (downloadIndicator == null) {
        break missingId;
      }

      id = R.id.download_view;
      ConstraintLayout downloadView = rootView.findViewById(id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      // The download icon is the one lookup this binding has that the download item binding
      // replaces with ivDelete.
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

      id = R.id.ivVideoThumbnail;
      AppCompatImageView ivVideoThumbnail = rootView.findViewById(id);
      if (ivVideoThumbnail == null) {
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

      id = R.id.rl_playing;
      RelativeLayout rlPlaying = rootView.findViewById(id);
      if (rlPlaying == null) {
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

      // Only reached with all fourteen views found. The root cast fails with ClassCastException if
      // the bound view is some other layout type.
      return new OnDemandVideoProgramItemBinding((LinearLayoutCompat) rootView, cancelButton,
          clTitle, downloadIndicator, downloadView, ivDownload, ivPlayIcon, ivShare,
          ivVideoThumbnail, progressIndicator, progressTextView, rlPlaying, tvDescription,
          tvShowName, tvShowNameArtwork);
    }
    // getResourceName converts id into a readable package-qualified name so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
