/*
 * Collects the views of the activity_cosmos_news_letters layout into typed final fields: a
 * material button, a RecyclerListView, an image, a LinearLayoutCompat, a NestedScrollView, a
 * toolbar and two text views. inflate builds the layout and forwards its root to bind, which is
 * the only path to the private constructor. bind looks up the eight views in a fixed order and
 * stops at the first missing one, throwing a NullPointerException with that view's resource name.
 * As a result, a binding never holds a null view.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.components.recyclerview.RecyclerListView;

public final class ActivityCosmosNewsLettersBinding implements ViewBinding {
  /**
   * Top view of the layout; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btUpdate;

  @NonNull
  public final RecyclerListView feedRecyclerView;

  @NonNull
  public final AppCompatImageView ivLoginLogo;

  @NonNull
  public final LinearLayoutCompat llTopViewNewsCategory;

  @NonNull
  public final NestedScrollView nsScroll;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvDescription;

  /**
   * Private; called only by bind once every argument has been found.
   */
  private ActivityCosmosNewsLettersBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btUpdate, @NonNull RecyclerListView feedRecyclerView,
      @NonNull AppCompatImageView ivLoginLogo,
      @NonNull LinearLayoutCompat llTopViewNewsCategory, @NonNull NestedScrollView nsScroll,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvAppName,
      @NonNull AppCompatTextView tvDescription) {
    this.rootView = rootView;
    this.btUpdate = btUpdate;
    this.feedRecyclerView = feedRecyclerView;
    this.ivLoginLogo = ivLoginLogo;
    this.llTopViewNewsCategory = llTopViewNewsCategory;
    this.nsScroll = nsScroll;
    this.toolbar = toolbar;
    this.tvAppName = tvAppName;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCosmosNewsLettersBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCosmosNewsLettersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself rather than parent,
    // which is the view bind must search and cast. Attaching is done by addView, and only if
    // requested.
    View root = inflater.inflate(R.layout.activity_cosmos_news_letters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCosmosNewsLettersBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each id is assigned before its lookup so that, on a break, id names the failed view. For
    // example, with bt_update and feed_recycler_view found but iv_login_logo absent, id is
    // iv_login_logo and the remaining five lookups are skipped.
    missingId: {
      id = R.id.bt_update;
      MaterialButton btUpdate = rootView.findViewById(id);
      if (btUpdate == null) {
        break missingId;
      }

      id = R.id.feed_recycler_view;
      RecyclerListView feedRecyclerView = rootView.findViewById(id);
      if (feedRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      AppCompatImageView ivLoginLogo = rootView.findViewById(id);
      if (ivLoginLogo == null) {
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

      // findViewById searches only within rootView, so ids shared with other layouts, such as
      // toolbar, resolve to this layout's view.
      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      AppCompatTextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      // Passes the eight found views in constructor order; the root must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new ActivityCosmosNewsLettersBinding((ConstraintLayout) rootView, btUpdate,
          feedRecyclerView, ivLoginLogo, llTopViewNewsCategory, nsScroll, toolbar, tvAppName,
          tvDescription);
    }
    // The package:type/entry resource name lets the message identify the view instead of printing
    // a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
