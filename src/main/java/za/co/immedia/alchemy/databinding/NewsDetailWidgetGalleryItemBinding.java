/*
 * Binds the news_detail_widget_gallery_item layout: a LinearLayout root with one image view and
 * three text views for title, author name and description. inflate creates the view and passes it
 * to bind, which looks up the four children by id in a fixed order. bind throws with the resource
 * name of the first child that is missing. The private constructor is reached only through bind,
 * so every instance has all four fields non-null.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

@SuppressWarnings("unchecked")
public final class NewsDetailWidgetGalleryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.ivHomeViewPager, a camelCase id, unlike the snake_case ids of the other
   * children.
   */
  @NonNull
  public final AppCompatImageView ivHomeViewPager;

  @NonNull
  public final AppCompatTextView tvAuthorName;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  private NewsDetailWidgetGalleryItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivHomeViewPager, @NonNull AppCompatTextView tvAuthorName,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivHomeViewPager = ivHomeViewPager;
    this.tvAuthorName = tvAuthorName;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailWidgetGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a standalone item with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailWidgetGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params only. addView attaches the item afterwards
    // when attachToParent is true, which fails if parent is null.
    View root = inflater.inflate(R.layout.news_detail_widget_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailWidgetGalleryItemBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id set for the error message.
    int id;
    missingId: {
      id = R.id.ivHomeViewPager;
      AppCompatImageView ivHomeViewPager = rootView.findViewById(id);
      if (ivHomeViewPager == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      AppCompatTextView tvAuthorName = rootView.findViewById(id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NewsDetailWidgetGalleryItemBinding((LinearLayout) rootView, ivHomeViewPager,
          tvAuthorName, tvDescription, tvTitle);
    }
    // Reached only by a break, where id is the failed lookup; for example, it is
    // R.id.tv_description if the image and author name were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
