/*
 * Binds the news_detail_widget_image layout. Its ConstraintLayout root holds a thumbnail, an inner
 * ConstraintLayout for image info, two description image views and three text views for the
 * description and source. inflate builds the view and passes it to bind, which resolves all seven
 * children by id in a fixed order. bind throws on the first child that is missing and names its
 * resource. bind is the only caller of the private constructor, so each field of a returned
 * binding is non-null.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

@SuppressWarnings("unchecked")
public final class NewsDetailWidgetImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id, distinct from rootView; bind looks it up first.
   */
  @NonNull
  public final ConstraintLayout clImageInfo;

  @NonNull
  public final AppCompatImageView ivDescription;

  @NonNull
  public final AppCompatImageView ivDescriptionClose;

  @NonNull
  public final AppCompatImageView ivNewsThumb;

  @NonNull
  public final AppCompatTextView tvNewsImageDesc;

  @NonNull
  public final AppCompatTextView tvNewsImageSource;

  @NonNull
  public final AppCompatTextView tvNewsImageSourceName;

  private NewsDetailWidgetImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clImageInfo, @NonNull AppCompatImageView ivDescription,
      @NonNull AppCompatImageView ivDescriptionClose, @NonNull AppCompatImageView ivNewsThumb,
      @NonNull AppCompatTextView tvNewsImageDesc, @NonNull AppCompatTextView tvNewsImageSource,
      @NonNull AppCompatTextView tvNewsImageSourceName) {
    this.rootView = rootView;
    this.clImageInfo = clImageInfo;
    this.ivDescription = ivDescription;
    this.ivDescriptionClose = ivDescriptionClose;
    this.ivNewsThumb = ivNewsThumb;
    this.tvNewsImageDesc = tvNewsImageDesc;
    this.tvNewsImageSource = tvNewsImageSource;
    this.tvNewsImageSourceName = tvNewsImageSourceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailWidgetImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflate with no parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailWidgetImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params and the inflater never attaches. addView attaches on
    // request, which needs parent non-null.
    View root = inflater.inflate(R.layout.news_detail_widget_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailWidgetImageBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id set for the error message.
    int id;
    // Lookups go in the order the constructor takes its arguments, so the reported id is the
    // earliest missing one in that order.
    missingId: {
      id = R.id.cl_image_info;
      ConstraintLayout clImageInfo = rootView.findViewById(id);
      if (clImageInfo == null) {
        break missingId;
      }

      id = R.id.iv_description;
      AppCompatImageView ivDescription = rootView.findViewById(id);
      if (ivDescription == null) {
        break missingId;
      }

      id = R.id.iv_description_close;
      AppCompatImageView ivDescriptionClose = rootView.findViewById(id);
      if (ivDescriptionClose == null) {
        break missingId;
      }

      id = R.id.iv_news_thumb;
      AppCompatImageView ivNewsThumb = rootView.findViewById(id);
      if (ivNewsThumb == null) {
        break missingId;
      }

      id = R.id.tv_news_image_desc;
      AppCompatTextView tvNewsImageDesc = rootView.findViewById(id);
      if (tvNewsImageDesc == null) {
        break missingId;
      }

      id = R.id.tv_news_image_source;
      AppCompatTextView tvNewsImageSource = rootView.findViewById(id);
      if (tvNewsImageSource == null) {
        break missingId;
      }

      id = R.id.tv_news_image_source_name;
      AppCompatTextView tvNewsImageSourceName = rootView.findViewById(id);
      if (tvNewsImageSourceName == null) {
        break missingId;
      }

      // The root is cast only after every lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException once every child is found.
      return new NewsDetailWidgetImageBinding((ConstraintLayout) rootView, clImageInfo, ivDescription,
          ivDescriptionClose, ivNewsThumb, tvNewsImageDesc, tvNewsImageSource, tvNewsImageSourceName);
    }
    // Reached only by a break, where id is the failing lookup; for example, it is
    // R.id.tv_news_image_source when the first five were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
