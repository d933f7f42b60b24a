/*
 * Wraps the item_admob_native_ad_outline layout, whose root LinearLayout is exposed both as the
 * root and as adContainer. Both inflate methods inflate the layout and end in bind, and bind can
 * also be called on a view the caller already has.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class ItemAdmobNativeAdOutlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout adContainer;

  private ItemAdmobNativeAdOutlineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdmobNativeAdOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdmobNativeAdOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps attachment out of the inflater, while a given parent still supplies layout
    // parameters. If attachToParent is true, addView attaches the root, and a null parent throws
    // there.
    View root = inflater.inflate(R.layout.item_admob_native_ad_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdmobNativeAdOutlineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout adContainer = (LinearLayout) rootView;

    return new ItemAdmobNativeAdOutlineBinding((LinearLayout) rootView, adContainer);
  }
}
