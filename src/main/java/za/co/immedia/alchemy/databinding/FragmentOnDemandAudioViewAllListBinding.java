/*
 * Holds typed references to the views of the fragment_on_demand_audio_view_all_list layout, whose
 * root must be a LinearLayoutCompat. inflate builds the tree and passes the root to bind, which
 * checks five children by id and either returns an instance with every field set or throws a
 * NullPointerException naming the first id it could not find.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.components.PlaceholderView;

public final class FragmentOnDemandAudioViewAllListBinding implements ViewBinding {
  /**
   * Returned by getRoot; taken from the view passed to bind, not looked up by id.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Chip chipSearchText;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final PlaceholderView emptyView;

  @NonNull
  public final RecyclerView rvSBCParent;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentOnDemandAudioViewAllListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Chip chipSearchText, @NonNull FrameLayout emptyContainer,
      @NonNull PlaceholderView emptyView, @NonNull RecyclerView rvSBCParent,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.chipSearchText = chipSearchText;
    this.emptyContainer = emptyContainer;
    this.emptyView = emptyView;
    this.rvSBCParent = rvSBCParent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnDemandAudioViewAllListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnDemandAudioViewAllListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; addView then attaches it on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_on_demand_audio_view_all_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnDemandAudioViewAllListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // Each lookup searches rootView and its descendants; the first null breaks out with id still
    // set to that lookup's id, so later ids are never checked.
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

      id = R.id.rvSBCParent;
      RecyclerView rvSBCParent = rootView.findViewById(id);
      if (rvSBCParent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is another type, even after all five
      // children were found.
      return new FragmentOnDemandAudioViewAllListBinding((LinearLayoutCompat) rootView,
          chipSearchText, emptyContainer, emptyView, rvSBCParent, toolbar);
    }
    // Example: if toolbar is the only missing view, id is R.id.toolbar and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
