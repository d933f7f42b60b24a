/*
 * Binds the service directory layout, a RelativeLayout root holding one ViewPager2, to a typed
 * field. inflate produces the tree from fragment_service_directory and bind resolves the pager.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import za.co.immedia.alchemy.R;

public final class FragmentServiceDirectoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager2 flFragmentContainer;

  private FragmentServiceDirectoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager2 flFragmentContainer) {
    this.rootView = rootView;
    this.flFragmentContainer = flFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root matching LayoutParams, while attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_service_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceDirectoryBinding bind(@NonNull View rootView) {
    // Set before the lookup so that, if it fails, the code after the block can still report which
    // id was sought.
    int id;
    missingId: {
      id = R.id.fl_fragment_container;
      ViewPager2 flFragmentContainer = rootView.findViewById(id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      // Reached only when the pager exists; the root must be a RelativeLayout or the cast throws
      // ClassCastException.
      return new FragmentServiceDirectoryBinding((RelativeLayout) rootView, flFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
