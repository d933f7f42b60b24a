/*
 * Binds the bottom_sheet_mix_categories layout: a toolbar with a title and a close button, plus a
 * skeleton layout, an empty placeholder and a container frame. inflate creates the views and
 * passes the root to bind. bind checks six ids in a fixed order and builds the binding only when
 * all are found. The binding keeps no state beyond these final references, so showing the
 * skeleton, the empty view or the container is left to whoever holds it.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.components.PlaceholderView;

/**
 * Views of the mix categories sheet; child lists are placed in frame_container.
 */
public final class BottomSheetMixCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final PlaceholderView emptyView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout skeletonLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Private, so every instance comes from bind, which guarantees each argument was found.
   */
  private BottomSheetMixCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull PlaceholderView emptyView,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout skeletonLayout,
      @NonNull TextView titleTextView, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.emptyView = emptyView;
    this.frameContainer = frameContainer;
    this.skeletonLayout = skeletonLayout;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMixCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMixCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent supply LayoutParams for the
    // ConstraintLayout root without attaching it. bind then receives the layout root rather than
    // parent.
    View root = inflater.inflate(R.layout.bottom_sheet_mix_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMixCategoriesBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    // Lookups run in the order close_button, empty_view, frame_container, skeleton_layout,
    // title_text_view, toolbar. When several are absent, only the first in this order is reported.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // The generic findViewById result is cast to PlaceholderView at this assignment. A view with
      // this id of another type therefore throws ClassCastException rather than yielding null.
      PlaceholderView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.skeleton_layout;
      LinearLayout skeletonLayout = rootView.findViewById(id);
      if (skeletonLayout == null) {
        break missingId;
      }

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

      return new BottomSheetMixCategoriesBinding((ConstraintLayout) rootView, closeButton, emptyView,
          frameContainer, skeletonLayout, titleTextView, toolbar);
    }
    // id is the last value assigned before the break, so the message names exactly the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
