/*
 * Binds the actions bottom-sheet layout, exposing its ConstraintLayout root, a drag indicator
 * image and a RecyclerListView. bind resolves the two children in order, stopping at the first
 * missing id and throwing with that id's resource name. Otherwise it passes both children, along
 * with the cast root, to the private constructor.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.components.recyclerview.RecyclerListView;

public final class BottomSheetActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dragIndicator;

  /**
   * Typed as RecyclerListView, so the view at recycler_view must be of that class or a subclass,
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerListView recyclerView;

  private BottomSheetActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dragIndicator, @NonNull RecyclerListView recyclerView) {
    this.rootView = rootView;
    this.dragIndicator = dragIndicator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetActionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // If the drag indicator is missing, the recycler view is never looked up and the error names
      // drag_indicator.
      id = R.id.drag_indicator;
      ImageView dragIndicator = rootView.findViewById(id);
      if (dragIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerListView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new BottomSheetActionsBinding((ConstraintLayout) rootView, dragIndicator, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
