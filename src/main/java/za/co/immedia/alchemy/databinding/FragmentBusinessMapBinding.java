/*
 * Binds fragment_business_map, whose only bound view is closeButton on a FrameLayout root. inflate
 * builds the views and bind checks close_button, returning the binding or throwing a
 * NullPointerException that names the id.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

/**
 * Views of the business map: the map fragment (id map) and a close button.
 */
public final class FragmentBusinessMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Only closeButton is held; other children of the FrameLayout are reached through getRoot().
   */
  private FragmentBusinessMapBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The detached inflate keeps root as the FrameLayout that bind casts. A true attachToParent
    // then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_business_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessMapBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only when close_button exists; the FrameLayout cast fails if the layout's root is
      // another type.
      return new FragmentBusinessMapBinding((FrameLayout) rootView, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
