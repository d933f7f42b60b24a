/*
 * Binds the activity_chat layout's view pager, content-loading progress bar and tab layout to
 * typed fields. inflate creates the layout and passes its root to bind. bind finds the three views
 * in order and builds the binding only if all of them exist; otherwise it throws a
 * NullPointerException with the missing view's resource name.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.widgets.DisableableViewPager;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DisableableViewPager chatPager;

  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull DisableableViewPager chatPager,
      @NonNull ContentLoadingProgressBar loadingIndicator, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.chatPager = chatPager;
    this.loadingIndicator = loadingIndicator;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself, which bind needs;
    // attaching happens separately, and only when asked.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // A break from any null lookup skips the return and falls through to the error below, with id
    // still set to that view. For example, if chat_pager and loading_indicator are found but
    // tab_layout is not, the message names tab_layout.
    missingId: {
      id = R.id.chat_pager;
      DisableableViewPager chatPager = rootView.findViewById(id);
      if (chatPager == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ContentLoadingProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityChatBinding((ConstraintLayout) rootView, chatPager, loadingIndicator,
          tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
