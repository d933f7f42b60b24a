/*
 * Gives typed access to the views of the activity_cosmos_notifications layout: a material button,
 * a LinearLayoutCompat, a NestedScrollView, a RecyclerListView, a SwitchMaterial, a
 * MaterialToolbar and a text view. Both inflate overloads build the layout and call bind. bind
 * resolves the seven views by id in order and passes them to the private constructor only when all
 * of them are present. The first missing view ends binding with a NullPointerException that names
 * its resource.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.components.recyclerview.RecyclerListView;

public final class ActivityCosmosNotificationsBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btUpdate;

  @NonNull
  public final LinearLayoutCompat llTopViewNewsCategory;

  @NonNull
  public final NestedScrollView nsScroll;

  @NonNull
  public final RecyclerListView rvNotificationTopics;

  @NonNull
  public final com.google.android.material.switchmaterial.SwitchMaterial swReceiveNotification;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDescription;

  private ActivityCosmosNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btUpdate, @NonNull LinearLayoutCompat llTopViewNewsCategory,
      @NonNull NestedScrollView nsScroll, @NonNull RecyclerListView rvNotificationTopics,
      @NonNull com.google.android.material.switchmaterial.SwitchMaterial swReceiveNotification,
      @NonNull com.google.android.material.appbar.MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvDescription) {
    this.rootView = rootView;
    this.btUpdate = btUpdate;
    this.llTopViewNewsCategory = llTopViewNewsCategory;
    this.nsScroll = nsScroll;
    this.rvNotificationTopics = rvNotificationTopics;
    this.swReceiveNotification = swReceiveNotification;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCosmosNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCosmosNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, not the parent; the optional
    // attach follows as a separate addView.
    View root = inflater.inflate(R.layout.activity_cosmos_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCosmosNotificationsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups follow a fixed order, and the first null one breaks out with id still holding it.
    // For example, if sw_receive_notification is absent, id names it and toolbar and
    // tv_description are never looked up.
    missingId: {
      id = R.id.bt_update;
      MaterialButton btUpdate = rootView.findViewById(id);
      if (btUpdate == null) {
        break missingId;
      }

      id = R.id.ll_top_view_news_category;
      LinearLayoutCompat llTopViewNewsCategory = rootView.findViewById(id);
      if (llTopViewNewsCategory == null) {
        break missingId;
      }

      id = R.id.ns_scroll;
      NestedScrollView nsScroll = rootView.findViewById(id);
      if (nsScroll == null) {
        break missingId;
      }

      id = R.id.rv_notification_topics;
      RecyclerListView rvNotificationTopics = rootView.findViewById(id);
      if (rvNotificationTopics == null) {
        break missingId;
      }

      id = R.id.sw_receive_notification;
      com.google.android.material.switchmaterial.SwitchMaterial swReceiveNotification = rootView.findViewById(id);
      if (swReceiveNotification == null) {
        break missingId;
      }

      // Ids such as toolbar, bt_update and tv_description also appear in the news-letters layout.
      // The lookup stays within rootView, so this layout's view is the one found.
      id = R.id.toolbar;
      com.google.android.material.appbar.MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      // Reached only with all seven views non-null; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ActivityCosmosNotificationsBinding((ConstraintLayout) rootView, btUpdate,
          llTopViewNewsCategory, nsScroll, rvNotificationTopics, swReceiveNotification, toolbar,
          tvDescription);
    }
    // getResourceName yields the package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
