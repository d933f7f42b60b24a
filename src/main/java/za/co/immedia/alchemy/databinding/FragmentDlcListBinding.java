/*
 * Binds the fragment_dlc_list layout to typed fields: a ConstraintLayout root with a
 * PlaceholderView and a RecyclerListView from the app's own UI components. Inflating goes through
 * bind, which finds both children by ID and throws on the first one missing, so a built binding
 * never has a null field.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.components.PlaceholderView;
import za.co.immedia.alchemy.ui.components.recyclerview.RecyclerListView;

public final class FragmentDlcListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlaceholderView emptyView;

  @NonNull
  public final RecyclerListView recyclerView;

  private FragmentDlcListBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlaceholderView emptyView, @NonNull RecyclerListView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDlcListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDlcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the return value is the layout root, not parent; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_dlc_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDlcListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      PlaceholderView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerListView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires the bound root to be a ConstraintLayout; calling bind on a tree with another root
      // type throws ClassCastException even when both children exist.
      return new FragmentDlcListBinding((ConstraintLayout) rootView, emptyView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
