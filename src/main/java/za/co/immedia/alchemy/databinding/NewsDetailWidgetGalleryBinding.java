/*
 * Binds the news_detail_widget_gallery layout: a ConstraintLayout holding a ViewPager2 and two
 * image views for next and previous. inflate builds the view and passes it to bind, which finds
 * the three children by id in a fixed order. bind throws on the first one absent and names its
 * resource. The binding keeps no state beyond these view references.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import za.co.immedia.alchemy.R;

@SuppressWarnings("unchecked")
public final class NewsDetailWidgetGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPrev;

  /**
   * This class sets no adapter or listener on the pager or on ivNext and ivPrev; it only holds the
   * references.
   */
  @NonNull
  public final ViewPager2 vpWidgetGallery;

  private NewsDetailWidgetGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivPrev,
      @NonNull ViewPager2 vpWidgetGallery) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivPrev = ivPrev;
    this.vpWidgetGallery = vpWidgetGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailWidgetGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailWidgetGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching is done through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.news_detail_widget_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailWidgetGalleryBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id set for the error message.
    int id;
    missingId: {
      id = R.id.iv_next;
      AppCompatImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_prev;
      AppCompatImageView ivPrev = rootView.findViewById(id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.vp_widget_gallery;
      ViewPager2 vpWidgetGallery = rootView.findViewById(id);
      if (vpWidgetGallery == null) {
        break missingId;
      }

      return new NewsDetailWidgetGalleryBinding((ConstraintLayout) rootView, ivNext, ivPrev,
          vpWidgetGallery);
    }
    // Reached only by a break, with id set to the failing lookup; for example, it is
    // R.id.vp_widget_gallery when both image views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
