/*
 * Binds the service directory listings layout: a map frame, a search view, a refreshable recycler
 * and an empty-view include. inflate creates the tree and hands the root to bind. bind finds the
 * five children in order, turns the include into its own binding, and builds an immutable
 * instance, or throws naming the first id not found.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

/**
 * Views of the service directory listings: search, refreshable list, empty view and the map frame.
 */
public final class FragmentServiceDirListingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain FrameLayout found by map_frame. Only the reference is kept; no content is set here.
   */
  @NonNull
  public final FrameLayout mapFrame;

  @NonNull
  public final RecyclerView rcServiceListings;

  @NonNull
  public final SwipeRefreshLayout srlServiceListings;

  @NonNull
  public final SearchView svServiceListings;

  /**
   * Same binding type as the categories screen's empty view, built from the view found at
   * v_service_listings.
   */
  @NonNull
  public final IncludeEmptyViewMemberApplicationBinding vServiceListings;

  /**
   * Private, so every instance comes from bind with all five references non-null.
   */
  private FragmentServiceDirListingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout mapFrame, @NonNull RecyclerView rcServiceListings,
      @NonNull SwipeRefreshLayout srlServiceListings, @NonNull SearchView svServiceListings,
      @NonNull IncludeEmptyViewMemberApplicationBinding vServiceListings) {
    this.rootView = rootView;
    this.mapFrame = mapFrame;
    this.rcServiceListings = rcServiceListings;
    this.srlServiceListings = srlServiceListings;
    this.svServiceListings = svServiceListings;
    this.vServiceListings = vServiceListings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root exactly as bind received it.
    return rootView;
  }

  @NonNull
  public static FragmentServiceDirListingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false, so no layout parameters from a container are
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceDirListingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_service_dir_listings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceDirListingsBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    // id is overwritten before each search, so after a break it identifies the step that failed.
    missingId: {
      id = R.id.map_frame;
      FrameLayout mapFrame = rootView.findViewById(id);
      if (mapFrame == null) {
        break missingId;
      }

      id = R.id.rc_service_listings;
      RecyclerView rcServiceListings = rootView.findViewById(id);
      if (rcServiceListings == null) {
        break missingId;
      }

      id = R.id.srl_service_listings;
      SwipeRefreshLayout srlServiceListings = rootView.findViewById(id);
      if (srlServiceListings == null) {
        break missingId;
      }

      id = R.id.sv_service_listings;
      SearchView svServiceListings = rootView.findViewById(id);
      if (svServiceListings == null) {
        break missingId;
      }

      id = R.id.v_service_listings;
      View vServiceListings = rootView.findViewById(id);
      if (vServiceListings == null) {
        break missingId;
      }
      IncludeEmptyViewMemberApplicationBinding binding_vServiceListings = IncludeEmptyViewMemberApplicationBinding.bind(vServiceListings);

      // All five lookups succeeded. The cast to LinearLayout fails at run time if the layout root
      // is another type.
      return new FragmentServiceDirListingsBinding((LinearLayout) rootView, mapFrame,
          rcServiceListings, srlServiceListings, svServiceListings, binding_vServiceListings);
    }
    // The name comes from the resources of the root's context, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
