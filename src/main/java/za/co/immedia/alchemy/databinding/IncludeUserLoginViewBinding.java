/*
 * Binds the include_user_login_view layout, exposing its MaterialButton under login_prompt_button
 * alongside the LinearLayout root. Inflating and binding an existing view both pass through bind,
 * which throws a NullPointerException naming the id if the button cannot be found.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import za.co.immedia.alchemy.R;

/**
 * Prompt shown to signed-out users, with the button that opens sign-in.
 */
public final class IncludeUserLoginViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton loginPromptButton;

  private IncludeUserLoginViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton loginPromptButton) {
    this.rootView = rootView;
    this.loginPromptButton = loginPromptButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUserLoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUserLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_user_login_view, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUserLoginViewBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    missingId: {
      id = R.id.login_prompt_button;
      // The lookup covers the root and all its descendants; a view with this id that is not a
      // MaterialButton fails with ClassCastException instead of the missing-view message.
      MaterialButton loginPromptButton = rootView.findViewById(id);
      if (loginPromptButton == null) {
        break missingId;
      }

      return new IncludeUserLoginViewBinding((LinearLayout) rootView, loginPromptButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
