/*
 * Binds the nav_item_switch layout, whose root view is the SwitchCompat itself. inflate builds the
 * view and routes it through bind, which casts the root and keeps it both as the root and as
 * drawerSwitch, so both fields refer to one widget.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

@SuppressWarnings("unchecked")
public final class NavItemSwitchBinding implements ViewBinding {
  @NonNull
  private final SwitchCompat rootView;

  /**
   * Alias of rootView, so toggling either one affects the same switch.
   */
  @NonNull
  public final SwitchCompat drawerSwitch;

  private NavItemSwitchBinding(@NonNull SwitchCompat rootView, @NonNull SwitchCompat drawerSwitch) {
    this.rootView = rootView;
    this.drawerSwitch = drawerSwitch;
  }

  @Override
  @NonNull
  public SwitchCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NavItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a non-null parent only supplies layout params; addView then
    // attaches the view when asked and needs parent non-null.
    View root = inflater.inflate(R.layout.nav_item_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavItemSwitchBinding bind(@NonNull View rootView) {
    // Needed because a cast of null would not throw and would leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SwitchCompat drawer_switch = (SwitchCompat) rootView;

    return new NavItemSwitchBinding((SwitchCompat) rootView, drawer_switch);
  }
}
