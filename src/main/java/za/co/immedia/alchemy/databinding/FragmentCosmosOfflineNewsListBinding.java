/*
 * Gives typed, non-null references to the two child views of the fragment_cosmos_offline_news_list
 * layout, whose root is a ConstraintLayout. The inflate overloads inflate that layout and pass the
 * root to bind. Bind looks up empty_view and then recycler_view, and either builds the binding or
 * throws a NullPointerException naming the first id it could not find.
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

public final class FragmentCosmosOfflineNewsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlaceholderView emptyView;

  @NonNull
  public final RecyclerListView recyclerView;

  private FragmentCosmosOfflineNewsListBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentCosmosOfflineNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCosmosOfflineNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cosmos_offline_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCosmosOfflineNewsListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor. If both views are missing, id still holds
    // R.id.empty_view and only that name is reported.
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentCosmosOfflineNewsListBinding((ConstraintLayout) rootView, emptyView,
          recyclerView);
    }
    // getResourceName gives the full resource name of the stored id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
