/*
 * Holds typed references to the twenty-two required children of the fragment_news_detail layout,
 * whose root is a ConstraintLayout. Both inflate overloads build the tree from that layout and
 * pass the root to bind. bind checks one id at a time and calls the private constructor only after
 * every lookup has produced a view, so each public field of a returned instance refers to a view
 * under getRoot(). A missing child ends the process with a NullPointerException naming that id. A
 * root or child of the wrong class ends it with a ClassCastException.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.RoundedImageView;
import za.co.immedia.alchemy.ui.components.recyclerview.RecyclerListView;

public final class FragmentNewsDetailBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout, the type bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAuthor;

  @NonNull
  public final ConstraintLayout clHeaderImage;

  @NonNull
  public final ConstraintLayout clImageInfo;

  @NonNull
  public final AppCompatImageView ivDescription;

  @NonNull
  public final AppCompatImageView ivDescriptionClose;

  /**
   * Typed as the app's own RoundedImageView, so the view under iv_news_author must be that class
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final RoundedImageView ivNewsAuthor;

  @NonNull
  public final AppCompatImageView ivNewsThumb;

  @NonNull
  public final AppCompatImageView ivOptions;

  @NonNull
  public final ContentLoadingProgressBar loadingProgressBar;

  @NonNull
  public final NestedScrollView nsvNewsContent;

  @NonNull
  public final RecyclerListView rvNewsDetail;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAuthorName;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvNewsDate;

  @NonNull
  public final AppCompatTextView tvNewsImageDesc;

  @NonNull
  public final AppCompatTextView tvNewsImageSource;

  @NonNull
  public final AppCompatTextView tvNewsImageSourceName;

  @NonNull
  public final AppCompatTextView tvNewsTitle;

  /**
   * tvNewsTitle, tvNewsTitle2 and tvNewsTitle3 are three separate views under the ids
   * tv_news_title, tv_news_title2 and tv_news_title3, and bind requires all three.
   */
  @NonNull
  public final AppCompatTextView tvNewsTitle2;

  @NonNull
  public final AppCompatTextView tvNewsTitle3;

  @NonNull
  public final AppCompatTextView tvSponsored;

  /**
   * Takes twenty-three views: the root first, then the children in the same alphabetical order
   * bind finds them. The order must match the call in bind, since many parameters share the type
   * AppCompatTextView and a swap would still compile.
   */
  private FragmentNewsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAuthor, @NonNull ConstraintLayout clHeaderImage,
      @NonNull ConstraintLayout clImageInfo, @NonNull AppCompatImageView ivDescription,
      @NonNull AppCompatImageView ivDescriptionClose, @NonNull RoundedImageView ivNewsAuthor,
      @NonNull AppCompatImageView ivNewsThumb, @NonNull AppCompatImageView ivOptions,
      @NonNull ContentLoadingProgressBar loadingProgressBar,
      @NonNull NestedScrollView nsvNewsContent, @NonNull RecyclerListView rvNewsDetail,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvAuthorName,
      @NonNull AppCompatTextView tvCategory, @NonNull AppCompatTextView tvNewsDate,
      @NonNull AppCompatTextView tvNewsImageDesc, @NonNull AppCompatTextView tvNewsImageSource,
      @NonNull AppCompatTextView tvNewsImageSourceName, @NonNull AppCompatTextView tvNewsTitle,
      @NonNull AppCompatTextView tvNewsTitle2, @NonNull AppCompatTextView tvNewsTitle3,
      @NonNull AppCompatTextView tvSponsored) {
    this.rootView = rootView;
    this.clAuthor = clAuthor;
    this.clHeaderImage = clHeaderImage;
    this.clImageInfo = clImageInfo;
    this.ivDescription = ivDescription;
    this.ivDescriptionClose = ivDescriptionClose;
    this.ivNewsAuthor = ivNewsAuthor;
    this.ivNewsThumb = ivNewsThumb;
    this.ivOptions = ivOptions;
    this.loadingProgressBar = loadingProgressBar;
    this.nsvNewsContent = nsvNewsContent;
    this.rvNewsDetail = rvNewsDetail;
    this.toolbar = toolbar;
    this.tvAuthorName = tvAuthorName;
    this.tvCategory = tvCategory;
    this.tvNewsDate = tvNewsDate;
    this.tvNewsImageDesc = tvNewsImageDesc;
    this.tvNewsImageSource = tvNewsImageSource;
    this.tvNewsImageSourceName = tvNewsImageSourceName;
    this.tvNewsTitle = tvNewsTitle;
    this.tvNewsTitle2 = tvNewsTitle2;
    this.tvNewsTitle3 = tvNewsTitle3;
    this.tvSponsored = tvSponsored;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the result is the layout's own root; with true
    // the inflater would return the parent, and bind would receive the parent instead.
    View root = inflater.inflate(R.layout.fragment_news_detail, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; the root goes after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Ids run alphabetically from cl_author to tv_sponsored. If iv_options and tv_sponsored were
    // both missing, id would hold R.id.iv_options at the break and only that name would be
    // reported.
    missingId: {
      id = R.id.cl_author;
      // findViewById returns its result through an unchecked generic cast, so a view under
      // cl_author that is not a ConstraintLayout throws ClassCastException at this assignment
      // instead of breaking out.
      ConstraintLayout clAuthor = rootView.findViewById(id);
      if (clAuthor == null) {
        break missingId;
      }

      id = R.id.cl_header_image;
      ConstraintLayout clHeaderImage = rootView.findViewById(id);
      if (clHeaderImage == null) {
        break missingId;
      }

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

      id = R.id.iv_news_author;
      RoundedImageView ivNewsAuthor = rootView.findViewById(id);
      if (ivNewsAuthor == null) {
        break missingId;
      }

      id = R.id.iv_news_thumb;
      AppCompatImageView ivNewsThumb = rootView.findViewById(id);
      if (ivNewsThumb == null) {
        break missingId;
      }

      id = R.id.iv_options;
      AppCompatImageView ivOptions = rootView.findViewById(id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ContentLoadingProgressBar loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.nsv_news_content;
      NestedScrollView nsvNewsContent = rootView.findViewById(id);
      if (nsvNewsContent == null) {
        break missingId;
      }

      id = R.id.rv_news_detail;
      RecyclerListView rvNewsDetail = rootView.findViewById(id);
      if (rvNewsDetail == null) {
        break missingId;
      }

      // Shares the id name toolbar with the on-demand holder; because the search starts at this
      // rootView, only a toolbar inside this layout can match.
      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      AppCompatTextView tvAuthorName = rootView.findViewById(id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_category;
      AppCompatTextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_news_date;
      AppCompatTextView tvNewsDate = rootView.findViewById(id);
      if (tvNewsDate == null) {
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

      id = R.id.tv_news_title;
      AppCompatTextView tvNewsTitle = rootView.findViewById(id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.tv_news_title2;
      AppCompatTextView tvNewsTitle2 = rootView.findViewById(id);
      if (tvNewsTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_news_title3;
      AppCompatTextView tvNewsTitle3 = rootView.findViewById(id);
      if (tvNewsTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_sponsored;
      AppCompatTextView tvSponsored = rootView.findViewById(id);
      if (tvSponsored == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, and the root cast needs the
      // layout's top-level element to be a ConstraintLayout.
      return new FragmentNewsDetailBinding((ConstraintLayout) rootView, clAuthor, clHeaderImage,
          clImageInfo, ivDescription, ivDescriptionClose, ivNewsAuthor, ivNewsThumb, ivOptions,
          loadingProgressBar, nsvNewsContent, rvNewsDetail, toolbar, tvAuthorName, tvCategory,
          tvNewsDate, tvNewsImageDesc, tvNewsImageSource, tvNewsImageSourceName, tvNewsTitle,
          tvNewsTitle2, tvNewsTitle3, tvSponsored);
    }
    // Converts the failing id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying that name, so a layout that has lost one of
    // these ids fails at bind time rather than at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
