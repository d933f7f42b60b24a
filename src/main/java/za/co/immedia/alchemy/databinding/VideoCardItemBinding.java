/*
 * Gives typed access to the five child views of the video_card_item layout, whose root is a
 * CardView. Both inflate overloads pass the inflated root to bind, which looks up each child by id
 * in a fixed order. An instance exists only when every child was found. The first missing child
 * stops the lookups and is reported by resource name in a NullPointerException.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class VideoCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final AppCompatImageView ivVideoThumb;

  @NonNull
  public final LinearLayoutCompat llVideoDescContent;

  @NonNull
  public final AppCompatTextView tvNewsTitle;

  @NonNull
  public final AppCompatTextView tvVideoTime;

  /**
   * Private, so every instance goes through bind's presence checks first.
   */
  private VideoCardItemBinding(@NonNull CardView rootView, @NonNull FrameLayout flImage,
      @NonNull AppCompatImageView ivVideoThumb, @NonNull LinearLayoutCompat llVideoDescContent,
      @NonNull AppCompatTextView tvNewsTitle, @NonNull AppCompatTextView tvVideoTime) {
    this.rootView = rootView;
    this.flImage = flImage;
    this.ivVideoThumb = ivVideoThumb;
    this.llVideoDescContent = llVideoDescContent;
    this.tvNewsTitle = tvNewsTitle;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which suits building a card that is added to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the returned view is the card root itself and never
    // the parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.video_card_item, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block leaves id set to the lookup that failed. The lookups run
    // fl_image, iv_video_thumb, ll_video_desc_content, tv_news_title, tv_video_time, so only the
    // first missing one is reported.
    missingId: {
      id = R.id.fl_image;
      FrameLayout flImage = rootView.findViewById(id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.iv_video_thumb;
      AppCompatImageView ivVideoThumb = rootView.findViewById(id);
      if (ivVideoThumb == null) {
        break missingId;
      }

      id = R.id.ll_video_desc_content;
      LinearLayoutCompat llVideoDescContent = rootView.findViewById(id);
      if (llVideoDescContent == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      AppCompatTextView tvNewsTitle = rootView.findViewById(id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      AppCompatTextView tvVideoTime = rootView.findViewById(id);
      if (tvVideoTime == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new VideoCardItemBinding((CardView) rootView, flImage, ivVideoThumb,
          llVideoDescContent, tvNewsTitle, tvVideoTime);
    }
    // Converts the failing id to its resource name so the exception names the view rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
