/*
 * Wraps the activity_news_category layout in an object whose public fields hold its required
 * views, typed and non-null. The inflate overloads build the view tree from the layout resource
 * and pass its root to bind. bind looks up each child by ID in a fixed order, then either hands
 * them all to the private constructor or throws, naming the first ID it could not find. The skip
 * area is held as its own binding rather than as a plain view.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.components.recyclerview.RecyclerListView;

public final class ActivityNewsCategoryBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btRegister;

  @NonNull
  public final RecyclerListView feedRecyclerView;

  @NonNull
  public final AppCompatImageView ivLoginLogo;

  @NonNull
  public final LinearLayoutCompat llTopViewNewsCategory;

  /**
   * A binding over the included skip layout, not a view; its own views are reached through this
   * object.
   */
  @NonNull
  public final OnboardingSkipLayoutBinding skipLayout;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvDescription;

  /**
   * Private, so instances come only from bind, after every argument has passed a null check there.
   */
  private ActivityNewsCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btRegister, @NonNull RecyclerListView feedRecyclerView,
      @NonNull AppCompatImageView ivLoginLogo, @NonNull LinearLayoutCompat llTopViewNewsCategory,
      @NonNull OnboardingSkipLayoutBinding skipLayout, @NonNull AppCompatTextView tvAppName,
      @NonNull AppCompatTextView tvDescription) {
    this.rootView = rootView;
    this.btRegister = btRegister;
    this.feedRecyclerView = feedRecyclerView;
    this.ivLoginLogo = ivLoginLogo;
    this.llTopViewNewsCategory = llTopViewNewsCategory;
    this.skipLayout = skipLayout;
    this.tvAppName = tvAppName;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while false keeps it from
    // attaching; attaching happens below only on request. With attachToParent true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_news_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is set before
    // each lookup, so after a jump it still holds the ID that came back null.
    missingId: {
      id = R.id.bt_register;
      MaterialButton btRegister = rootView.findViewById(id);
      if (btRegister == null) {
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

      id = R.id.skip_layout;
      View skipLayout = rootView.findViewById(id);
      if (skipLayout == null) {
        break missingId;
      }
      // Wraps the found view in the included layout's own binding, which then binds that layout's
      // children from it.
      OnboardingSkipLayoutBinding binding_skipLayout = OnboardingSkipLayoutBinding.bind(skipLayout);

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

      return new ActivityNewsCategoryBinding((ConstraintLayout) rootView, btRegister,
          feedRecyclerView, ivLoginLogo, llTopViewNewsCategory, binding_skipLayout, tvAppName,
          tvDescription);
    }
    // getResourceName turns the numeric ID into a readable name. For example, if tv_app_name is
    // the first view absent, the message ends with <package>:id/tv_app_name, and tv_description is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
