/*
 * Binds the fragment_mix_category_list layout, a ConstraintLayout root with one RecyclerListView,
 * to typed fields. bind is the single point that checks the tree: it looks up recycler_view and
 * either builds the binding or throws with that ID's resource name.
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
import za.co.immedia.alchemy.ui.components.recyclerview.RecyclerListView;

public final class FragmentMixCategoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerListView recyclerView;

  private FragmentMixCategoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerListView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMixCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params are not resolved against a container and
    // the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMixCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mix_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMixCategoryListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerListView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and the lookup needs recycler_view to be a
      // RecyclerListView; either mismatch throws ClassCastException rather than the missing-ID
      // error.
      return new FragmentMixCategoryListBinding((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
