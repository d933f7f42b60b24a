/*
 * Gives typed access to four child views of the fragment_on_demand_list layout plus its
 * RelativeLayout root. inflate builds the view tree and calls bind, which looks up each child by
 * id and builds an instance only when all four exist; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.components.PlaceholderView;

public final class FragmentOnDemandListBinding implements ViewBinding {
  /**
   * Root passed to bind and cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Chip chipSearchText;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final PlaceholderView emptyView;

  @NonNull
  public final RecyclerView rvSbcList;

  /**
   * Private, so every instance comes from bind with all fields non-null.
   */
  private FragmentOnDemandListBinding(@NonNull RelativeLayout rootView,
      @NonNull Chip chipSearchText, @NonNull FrameLayout emptyContainer,
      @NonNull PlaceholderView emptyView, @NonNull RecyclerView rvSbcList) {
    this.rootView = rootView;
    this.chipSearchText = chipSearchText;
    this.emptyContainer = emptyContainer;
    this.emptyView = emptyView;
    this.rvSbcList = rvSbcList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnDemandListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnDemandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; addView attaches it on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_on_demand_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnDemandListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // A break leaves id at the first lookup that returned null, so only that one is reported.
    missingId: {
      id = R.id.chip_search_text;
      Chip chipSearchText = rootView.findViewById(id);
      if (chipSearchText == null) {
        break missingId;
      }

      id = R.id.empty_container;
      FrameLayout emptyContainer = rootView.findViewById(id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.empty_view;
      PlaceholderView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rv_sbc_list;
      RecyclerView rvSbcList = rootView.findViewById(id);
      if (rvSbcList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentOnDemandListBinding((RelativeLayout) rootView, chipSearchText,
          emptyContainer, emptyView, rvSbcList);
    }
    // Example: if only rv_sbc_list is missing, id is R.id.rv_sbc_list and the message ends with
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
