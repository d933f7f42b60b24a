/*
 * Binds the service directory categories layout: a search view, a refreshable recycler and an
 * empty-view include wrapped in its own binding. Either inflate overload yields a root for bind.
 * bind resolves the four children in order, wraps the include, and throws naming the first id it
 * cannot find.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

/**
 * Views of the service directory categories: search, refreshable grid and empty view.
 */
public final class FragmentServiceDirCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcServiceCategories;

  @NonNull
  public final SwipeRefreshLayout srlServiceCategories;

  @NonNull
  public final SearchView svServiceCategories;

  /**
   * Typed as the include's binding, so the empty view's children come through that object rather
   * than as a raw View.
   */
  @NonNull
  public final IncludeEmptyViewMemberApplicationBinding vServiceCategories;

  /**
   * Reachable only from bind, once all four views are found.
   */
  private FragmentServiceDirCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcServiceCategories, @NonNull SwipeRefreshLayout srlServiceCategories,
      @NonNull SearchView svServiceCategories,
      @NonNull IncludeEmptyViewMemberApplicationBinding vServiceCategories) {
    this.rootView = rootView;
    this.rcServiceCategories = rcServiceCategories;
    this.srlServiceCategories = srlServiceCategories;
    this.svServiceCategories = svServiceCategories;
    this.vServiceCategories = vServiceCategories;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceDirCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceDirCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. Attaching, when asked, is the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_service_dir_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceDirCategoriesBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    // Lookups run in the order the fields are declared. The first null breaks out with id set to
    // that step's id.
    missingId: {
      id = R.id.rc_service_categories;
      RecyclerView rcServiceCategories = rootView.findViewById(id);
      if (rcServiceCategories == null) {
        break missingId;
      }

      id = R.id.srl_service_categories;
      SwipeRefreshLayout srlServiceCategories = rootView.findViewById(id);
      if (srlServiceCategories == null) {
        break missingId;
      }

      id = R.id.sv_service_categories;
      SearchView svServiceCategories = rootView.findViewById(id);
      if (svServiceCategories == null) {
        break missingId;
      }

      id = R.id.v_service_categories;
      View vServiceCategories = rootView.findViewById(id);
      // A missing include breaks here, before its binding's bind is ever called.
      if (vServiceCategories == null) {
        break missingId;
      }
      IncludeEmptyViewMemberApplicationBinding binding_vServiceCategories = IncludeEmptyViewMemberApplicationBinding.bind(vServiceCategories);

      return new FragmentServiceDirCategoriesBinding((LinearLayout) rootView, rcServiceCategories,
          srlServiceCategories, svServiceCategories, binding_vServiceCategories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without sv_service_categories passes the first two steps and throws
    // naming sv_service_categories.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
