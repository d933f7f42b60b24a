/*
 * Binds the article-appearance bottom sheet, a ConstraintLayout root with sixteen required views,
 * among them two Slider controls, a LinearProgressIndicator and a NestedScrollView. Either inflate
 * overload inflates the layout detached, optionally adds it to the parent, and passes it to bind.
 * bind looks up each id in a fixed order, and the first one that finds nothing ends binding with
 * an exception naming that id. Only a fully resolved set reaches the private constructor, so every
 * field of a returned instance is non-null.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;

import za.co.immedia.alchemy.R;

public final class BottomSheetArticleAppearanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Typed as plain View, so any widget at the divider id satisfies the binding; only its presence
   * is checked.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivLineSpacing;

  @NonNull
  public final AppCompatImageView ivTextSize;

  @NonNull
  public final LinearProgressIndicator loadingProgressBar;

  @NonNull
  public final NestedScrollView nsView;

  @NonNull
  public final Slider slLineSpacing;

  @NonNull
  public final Slider slTextSize;

  @NonNull
  public final TextView titleTextView;

  /**
   * The view found at R.id.toolbar must be a ConstraintLayout or one of its subclasses, otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvLineSpacing;

  @NonNull
  public final TextView tvSampleText;

  @NonNull
  public final TextView tvSystemDefaultSize;

  @NonNull
  public final TextView tvSystemDefaultSpace;

  @NonNull
  public final TextView tvTextSize;

  @NonNull
  public final TextView tvTextView;

  /**
   * Private, so instances come only from bind after all sixteen lookups have succeeded.
   */
  private BottomSheetArticleAppearanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull View divider,
      @NonNull AppCompatImageView ivLineSpacing, @NonNull AppCompatImageView ivTextSize,
      @NonNull LinearProgressIndicator loadingProgressBar, @NonNull NestedScrollView nsView,
      @NonNull Slider slLineSpacing, @NonNull Slider slTextSize, @NonNull TextView titleTextView,
      @NonNull ConstraintLayout toolbar, @NonNull TextView tvLineSpacing,
      @NonNull TextView tvSampleText, @NonNull TextView tvSystemDefaultSize,
      @NonNull TextView tvSystemDefaultSpace, @NonNull TextView tvTextSize,
      @NonNull TextView tvTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.divider = divider;
    this.ivLineSpacing = ivLineSpacing;
    this.ivTextSize = ivTextSize;
    this.loadingProgressBar = loadingProgressBar;
    this.nsView = nsView;
    this.slLineSpacing = slLineSpacing;
    this.slTextSize = slTextSize;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.tvLineSpacing = tvLineSpacing;
    this.tvSampleText = tvSampleText;
    this.tvSystemDefaultSize = tvSystemDefaultSize;
    this.tvSystemDefaultSpace = tvSystemDefaultSpace;
    this.tvTextSize = tvTextSize;
    this.tvTextView = tvTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetArticleAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetArticleAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up LayoutParams from it.
    // When attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_article_appearance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetArticleAppearanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups proceed top to bottom. With close_button and divider present but iv_line_spacing
      // missing, id is R.id.iv_line_spacing at the break and the remaining thirteen views are
      // skipped.
      id = R.id.close_button;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_line_spacing;
      AppCompatImageView ivLineSpacing = rootView.findViewById(id);
      if (ivLineSpacing == null) {
        break missingId;
      }

      id = R.id.iv_text_size;
      AppCompatImageView ivTextSize = rootView.findViewById(id);
      if (ivTextSize == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      LinearProgressIndicator loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.nsView;
      NestedScrollView nsView = rootView.findViewById(id);
      if (nsView == null) {
        break missingId;
      }

      id = R.id.sl_line_spacing;
      Slider slLineSpacing = rootView.findViewById(id);
      if (slLineSpacing == null) {
        break missingId;
      }

      id = R.id.sl_text_size;
      Slider slTextSize = rootView.findViewById(id);
      if (slTextSize == null) {
        break missingId;
      }

      // R.id.title_text_view is also used by the progress sheet binding. Because ids are shared
      // across layouts, the lookup stays correct only because it is scoped to this rootView's
      // subtree.
      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_line_spacing;
      TextView tvLineSpacing = rootView.findViewById(id);
      if (tvLineSpacing == null) {
        break missingId;
      }

      id = R.id.tv_sample_text;
      TextView tvSampleText = rootView.findViewById(id);
      if (tvSampleText == null) {
        break missingId;
      }

      id = R.id.tv_system_default_size;
      TextView tvSystemDefaultSize = rootView.findViewById(id);
      if (tvSystemDefaultSize == null) {
        break missingId;
      }

      id = R.id.tv_system_default_space;
      TextView tvSystemDefaultSpace = rootView.findViewById(id);
      if (tvSystemDefaultSpace == null) {
        break missingId;
      }

      id = R.id.tv_text_size;
      TextView tvTextSize = rootView.findViewById(id);
      if (tvTextSize == null) {
        break missingId;
      }

      id = R.id.tv_text_view;
      TextView tvTextView = rootView.findViewById(id);
      if (tvTextView == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout. The argument order
      // must match the constructor parameters exactly, since many share the TextView type and a
      // swap would still compile.
      return new BottomSheetArticleAppearanceBinding((ConstraintLayout) rootView, closeButton, divider,
          ivLineSpacing, ivTextSize, loadingProgressBar, nsView, slLineSpacing, slTextSize,
          titleTextView, toolbar, tvLineSpacing, tvSampleText, tvSystemDefaultSize,
          tvSystemDefaultSpace, tvTextSize, tvTextView);
    }
    // Runs only after a break, so id always holds the failing lookup when it is turned into a
    // resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
