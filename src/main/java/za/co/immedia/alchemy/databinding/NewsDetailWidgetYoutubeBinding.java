/*
 * Binds the news_detail_widget_youtube layout, whose root is a RelativeLayout with an image view
 * inside. The root is exposed twice: through getRoot and as rlYoutubeVideo, which refer to the
 * same object. Only the image view is looked up by id, so it is the only view whose absence can
 * make bind throw.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class NewsDetailWidgetYoutubeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivYoutubePlayerView;

  @NonNull
  public final RelativeLayout rlYoutubeVideo;

  private NewsDetailWidgetYoutubeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivYoutubePlayerView,
      @NonNull RelativeLayout rlYoutubeVideo) {
    this.rootView = rootView;
    this.ivYoutubePlayerView = ivYoutubePlayerView;
    this.rlYoutubeVideo = rlYoutubeVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailWidgetYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailWidgetYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns this layout's root for bind. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.news_detail_widget_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailWidgetYoutubeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that could not be found.
    int id;
    missingId: {
      // If iv_youtube_player_view is missing, the break leaves id at it, and the exception names
      // that view.
      id = R.id.iv_youtube_player_view;
      AppCompatImageView ivYoutubePlayerView = rootView.findViewById(id);
      if (ivYoutubePlayerView == null) {
        break missingId;
      }

      // rlYoutubeVideo is the root itself, so it needs no lookup and cannot be missing. The cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlYoutubeVideo = (RelativeLayout) rootView;

      return new NewsDetailWidgetYoutubeBinding((RelativeLayout) rootView, ivYoutubePlayerView,
          rlYoutubeVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
