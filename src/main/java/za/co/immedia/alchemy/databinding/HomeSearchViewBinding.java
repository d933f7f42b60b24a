/*
 * Wraps the home_search_view layout. The two inflate overloads build the view tree and pass its
 * root to bind, which finds the search field and the clear icon by id and keeps them, with the
 * root, in final fields. bind also works on a tree inflated elsewhere, and it fails at once if
 * either child is missing.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.components.CustomEditTextWithBackPressEvent;

@SuppressWarnings("UnusedDeclaration")
public final class HomeSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CustomEditTextWithBackPressEvent etSearch;

  @NonNull
  public final AppCompatImageView ivCLear;

  private HomeSearchViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CustomEditTextWithBackPressEvent etSearch, @NonNull AppCompatImageView ivCLear) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivCLear = ivCLear;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching
    // happens below. The returned View is the inflated root, not the parent, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.home_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSearchViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.etSearch;
      CustomEditTextWithBackPressEvent etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivCLear;
      AppCompatImageView ivCLear = rootView.findViewById(id);
      if (ivCLear == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new HomeSearchViewBinding((LinearLayoutCompat) rootView, etSearch, ivCLear);
    }
    // Reached only through a break, so id still holds the failed lookup. For example, it is
    // R.id.ivCLear when etSearch was found but the icon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
