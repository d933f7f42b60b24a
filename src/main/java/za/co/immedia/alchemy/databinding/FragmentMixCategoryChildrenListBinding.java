/*
 * Binds the fragment_mix_category_children_list layout to typed fields: a ConstraintLayout root
 * holding a MixCategoryView and a RecyclerListView. The inflate overloads build the tree and pass
 * it to bind, which finds both children by ID, fails on the first absent one and otherwise hands
 * them to the private constructor.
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
import za.co.immedia.alchemy.mix.ui.components.MixCategoryView;
import za.co.immedia.alchemy.ui.components.recyclerview.RecyclerListView;

public final class FragmentMixCategoryChildrenListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only through bind and never reassigned, so it always refers to the view found under
   * parent_category_view in the bound tree.
   */
  @NonNull
  public final MixCategoryView parentCategoryView;

  @NonNull
  public final RecyclerListView recyclerView;

  private FragmentMixCategoryChildrenListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MixCategoryView parentCategoryView, @NonNull RecyclerListView recyclerView) {
    this.rootView = rootView;
    this.parentCategoryView = parentCategoryView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMixCategoryChildrenListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMixCategoryChildrenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout params be resolved against
    // parent while still returning the layout's own root to bind.
    View root = inflater.inflate(R.layout.fragment_mix_category_children_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMixCategoryChildrenListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.parent_category_view;
      MixCategoryView parentCategoryView = rootView.findViewById(id);
      if (parentCategoryView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerListView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentMixCategoryChildrenListBinding((ConstraintLayout) rootView,
          parentCategoryView, recyclerView);
    }
    // If parent_category_view is absent, recycler_view is never looked up and the message names
    // parent_category_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
