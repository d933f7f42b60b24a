/*
 * Binds the settings layout, whose root FrameLayout is itself the settings container, so both
 * fields refer to one view and bind needs no child lookup.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout baseSettingsContainer;

  private FragmentSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout baseSettingsContainer) {
    this.rootView = rootView;
    this.baseSettingsContainer = baseSettingsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Since there are no child lookups, this explicit check is what makes a null argument fail
    // with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root, not a descendant, so a root that is not a FrameLayout throws
    // ClassCastException here instead of a missing-view error.
    FrameLayout baseSettingsContainer = (FrameLayout) rootView;

    return new FragmentSettingsBinding((FrameLayout) rootView, baseSettingsContainer);
  }
}
