/*
 * Holds typed references into the activity_login layout, a CoordinatorLayout root with nine
 * children found by id. The inflate overloads build the tree and pass it to bind. bind looks the
 * children up in a fixed order, throws naming the first one missing, and otherwise calls the
 * private constructor. The child under skip_layout is kept as an OnboardingSkipLayoutBinding, not
 * as a raw view, so its inner views are reached through that binding.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type is narrowed to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout baseSettingsContainer;

  @NonNull
  public final ConstraintLayout clCosmosHeader;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView loginTitle;

  /**
   * Binding of the included skip layout, built by OnboardingSkipLayoutBinding.bind from the view
   * found under skip_layout.
   */
  @NonNull
  public final OnboardingSkipLayoutBinding skipLayout;

  @NonNull
  public final TextView tvCosmosTitle;

  @NonNull
  public final FrameLayout waveContainer;

  @NonNull
  public final ImageView waves;

  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout baseSettingsContainer, @NonNull ConstraintLayout clCosmosHeader,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imageView,
      @NonNull TextView loginTitle, @NonNull OnboardingSkipLayoutBinding skipLayout,
      @NonNull TextView tvCosmosTitle, @NonNull FrameLayout waveContainer,
      @NonNull ImageView waves) {
    this.rootView = rootView;
    this.baseSettingsContainer = baseSettingsContainer;
    this.clCosmosHeader = clCosmosHeader;
    this.headerLayout = headerLayout;
    this.imageView = imageView;
    this.loginTitle = loginTitle;
    this.skipLayout = skipLayout;
    this.tvCosmosTitle = tvCosmosTitle;
    this.waveContainer = waveContainer;
    this.waves = waves;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; addView below attaches, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Order matters for errors: with both base_settings_container and waves absent, only
      // base_settings_container is reported.
      id = R.id.base_settings_container;
      FrameLayout baseSettingsContainer = rootView.findViewById(id);
      if (baseSettingsContainer == null) {
        break missingId;
      }

      id = R.id.cl_cosmos_header;
      ConstraintLayout clCosmosHeader = rootView.findViewById(id);
      if (clCosmosHeader == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.skip_layout;
      View skipLayout = rootView.findViewById(id);
      if (skipLayout == null) {
        break missingId;
      }
      // Runs before tv_cosmos_title is checked, so an exception from the nested bind propagates
      // from here and the later ids go unchecked.
      OnboardingSkipLayoutBinding binding_skipLayout = OnboardingSkipLayoutBinding.bind(skipLayout);

      id = R.id.tv_cosmos_title;
      TextView tvCosmosTitle = rootView.findViewById(id);
      if (tvCosmosTitle == null) {
        break missingId;
      }

      id = R.id.wave_container;
      FrameLayout waveContainer = rootView.findViewById(id);
      if (waveContainer == null) {
        break missingId;
      }

      id = R.id.waves;
      ImageView waves = rootView.findViewById(id);
      if (waves == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a CoordinatorLayout; otherwise it
      // throws ClassCastException.
      return new ActivityLoginBinding((CoordinatorLayout) rootView, baseSettingsContainer,
          clCosmosHeader, headerLayout, imageView, loginTitle, binding_skipLayout, tvCosmosTitle,
          waveContainer, waves);
    }
    // Reached only by a break, with id set to the missing view's id, for example R.id.login_title
    // when the first four are found and login_title is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
