/*
 * Wraps a notification-topic list item whose layout is a single SwitchMaterial, exposed as both
 * the root and swNotificationTopic. inflate builds it from the layout, and bind checks for null
 * and casts the root. There are no child lookups, so the only failures are a null root or a root
 * of another type.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import za.co.immedia.alchemy.R;

public final class ListItemManageNotificationsBinding implements ViewBinding {
  @NonNull
  private final SwitchMaterial rootView;

  @NonNull
  public final SwitchMaterial swNotificationTopic;

  private ListItemManageNotificationsBinding(@NonNull SwitchMaterial rootView,
      @NonNull SwitchMaterial swNotificationTopic) {
    this.rootView = rootView;
    this.swNotificationTopic = swNotificationTopic;
  }

  @Override
  @NonNull
  public SwitchMaterial getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemManageNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemManageNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws NullPointerException. The
    // parent passed here only shapes the switch's LayoutParams.
    View root = inflater.inflate(R.layout.list_item_manage_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemManageNotificationsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field aliases the root, so both refer to the one switch.
    SwitchMaterial swNotificationTopic = (SwitchMaterial) rootView;

    return new ListItemManageNotificationsBinding((SwitchMaterial) rootView, swNotificationTopic);
  }
}
