/*
 * Binds the activity_cosmos_forget_pw layout to final typed fields: a button, an email text field
 * inside a DesignTextInputLayout, an image and a text view. The two inflate methods create the
 * layout and pass its root to bind. bind resolves the five views by id in a fixed order and
 * constructs the binding only when each one is present. Otherwise it throws a NullPointerException
 * naming the first view it could not find.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.components.DesignTextInputLayout;

public final class ActivityCosmosForgetPwBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btResetPw;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final DesignTextInputLayout emailInputLayout;

  @NonNull
  public final AppCompatImageView ivLoginLogo;

  @NonNull
  public final AppCompatTextView tvForgotText;

  private ActivityCosmosForgetPwBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btResetPw, @NonNull TextInputEditText emailEditText,
      @NonNull DesignTextInputLayout emailInputLayout, @NonNull AppCompatImageView ivLoginLogo,
      @NonNull AppCompatTextView tvForgotText) {
    this.rootView = rootView;
    this.btResetPw = btResetPw;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.ivLoginLogo = ivLoginLogo;
    this.tvForgotText = tvForgotText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCosmosForgetPwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCosmosForgetPwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params, while false keeps the
    // returned view the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_cosmos_forget_pw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCosmosForgetPwBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The order below decides which missing view is reported. If both email_edit_text and
    // iv_login_logo are absent, the block breaks at email_edit_text and the logo is never looked
    // up.
    missingId: {
      id = R.id.bt_reset_pw;
      AppCompatButton btResetPw = rootView.findViewById(id);
      if (btResetPw == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      TextInputEditText emailEditText = rootView.findViewById(id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      DesignTextInputLayout emailInputLayout = rootView.findViewById(id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      AppCompatImageView ivLoginLogo = rootView.findViewById(id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.tv_forgot_text;
      AppCompatTextView tvForgotText = rootView.findViewById(id);
      if (tvForgotText == null) {
        break missingId;
      }

      // Reached only once all five lookups are non-null; the root must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new ActivityCosmosForgetPwBinding((ConstraintLayout) rootView, btResetPw,
          emailEditText, emailInputLayout, ivLoginLogo, tvForgotText);
    }
    // Converts the stored int id into its package:type/entry resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
