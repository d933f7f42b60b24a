/*
 * Wraps the bottom-sheet layout and gives typed access to its close button, divider, progress bar,
 * list, title and toolbar. Callers get an instance from one of the two inflate methods or by
 * passing an existing view to bind. Both inflate methods end in bind, which looks up each child by
 * ID and builds the instance through the private constructor. After that the references never
 * change.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import za.co.immedia.alchemy.R;

public final class BottomsheetRecyclerviewBinding implements ViewBinding {
  /**
   * Top-level view of the layout; reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearProgressIndicator loadingProgressBar;

  @NonNull
  public final RecyclerView rvNewsSection;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ConstraintLayout toolbar;

  private BottomsheetRecyclerviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull View divider,
      @NonNull LinearProgressIndicator loadingProgressBar, @NonNull RecyclerView rvNewsSection,
      @NonNull TextView titleTextView, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.divider = divider;
    this.loadingProgressBar = loadingProgressBar;
    this.rvNewsSection = rvNewsSection;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent so the root gets layout parameters suited to it, but is always
   * told not to attach. The view is added afterwards by addView, so attachToParent true with a
   * null parent throws a NullPointerException.
   */
  @NonNull
  public static BottomsheetRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first child not found,
    // and later children are never searched.
    missingId: {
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

      id = R.id.loading_progress_bar;
      LinearProgressIndicator loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.rv_news_section;
      RecyclerView rvNewsSection = rootView.findViewById(id);
      if (rvNewsSection == null) {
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

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new BottomsheetRecyclerviewBinding((ConstraintLayout) rootView, closeButton, divider,
          loadingProgressBar, rvNewsSection, titleTextView, toolbar);
    }
    // Reached only after a break. If close_button is found but divider is not, id still holds
    // R.id.divider, and the message ends with the full resource name of divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
