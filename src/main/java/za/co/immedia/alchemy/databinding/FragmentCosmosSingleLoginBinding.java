/*
 * Binds the views of the fragment_cosmos_single_login layout to typed, non-null fields so callers
 * reach the sign-in form's widgets without repeated lookups. Either inflate overload creates the
 * view tree and passes it to bind, which finds each of the seventeen child views by ID and hands
 * them, with the NestedScrollView root, to the private constructor. bind can also be called on a
 * tree inflated elsewhere. Once built, the object holds only final references and does no further
 * lookups, so its fields stay tied to the tree bind was given.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import za.co.immedia.alchemy.R;

public final class FragmentCosmosSingleLoginBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is assigned once by the constructor and is non-null because bind refuses to
   * build the object if any lookup fails.
   */
  @NonNull
  public final AppCompatButton btSignIn;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final LinearLayoutCompat layoutRegister;

  @NonNull
  public final LinearLayoutCompat llForgotPassword;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final MaterialCardView phoneCard;

  @NonNull
  public final TextInputEditText phoneEditText;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final ConstraintLayout phoneLayout;

  @NonNull
  public final AppCompatTextView tvForgetPw;

  @NonNull
  public final AppCompatTextView tvLoginRegisterText;

  @NonNull
  public final AppCompatTextView tvLoginText;

  @NonNull
  public final AppCompatTextView tvRegister;

  @NonNull
  public final AppCompatTextView tvTermsPolicy;

  /**
   * Private so instances come only from bind, which has already checked every argument; the
   * constructor itself only stores references.
   */
  private FragmentCosmosSingleLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btSignIn, @NonNull CountryCodePicker countryCodePicker,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailInputLayout,
      @NonNull LinearLayoutCompat layoutRegister, @NonNull LinearLayoutCompat llForgotPassword,
      @NonNull TextInputEditText passwordEditText, @NonNull TextInputLayout passwordInputLayout,
      @NonNull MaterialCardView phoneCard, @NonNull TextInputEditText phoneEditText,
      @NonNull TextInputLayout phoneInputLayout, @NonNull ConstraintLayout phoneLayout,
      @NonNull AppCompatTextView tvForgetPw, @NonNull AppCompatTextView tvLoginRegisterText,
      @NonNull AppCompatTextView tvLoginText, @NonNull AppCompatTextView tvRegister,
      @NonNull AppCompatTextView tvTermsPolicy) {
    this.rootView = rootView;
    this.btSignIn = btSignIn;
    this.countryCodePicker = countryCodePicker;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.layoutRegister = layoutRegister;
    this.llForgotPassword = llForgotPassword;
    this.passwordEditText = passwordEditText;
    this.passwordInputLayout = passwordInputLayout;
    this.phoneCard = phoneCard;
    this.phoneEditText = phoneEditText;
    this.phoneInputLayout = phoneInputLayout;
    this.phoneLayout = phoneLayout;
    this.tvForgetPw = tvForgetPw;
    this.tvLoginRegisterText = tvLoginRegisterText;
    this.tvLoginText = tvLoginText;
    this.tvRegister = tvRegister;
    this.tvTermsPolicy = tvTermsPolicy;
  }

  /**
   * Returns the root given to bind, typed as NestedScrollView instead of View so callers can use
   * scroll methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching; the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static FragmentCosmosSingleLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is optional for resolving layout params, but it must be non-null when
   * attachToParent is true because it is then used for addView.
   */
  @NonNull
  public static FragmentCosmosSingleLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent, which
    // is what bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_cosmos_single_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children in a fixed order and builds the binding only when all are
   * found; a view of the wrong class under an ID throws ClassCastException instead of the
   * missing-ID error.
   */
  @NonNull
  public static FragmentCosmosSingleLoginBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so that, after a break, the code below the block knows
    // which one failed.
    int id;
    // Every break from this labelled block means a view was missing; the only normal exit is the
    // return at its end, so the lines after the block run only on failure.
    missingId: {
      // findViewById searches only rootView and its descendants, so views elsewhere on screen with
      // the same ID are not picked up.
      id = R.id.bt_sign_in;
      AppCompatButton btSignIn = rootView.findViewById(id);
      if (btSignIn == null) {
        break missingId;
      }

      id = R.id.country_code_picker;
      CountryCodePicker countryCodePicker = rootView.findViewById(id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      TextInputEditText emailEditText = rootView.findViewById(id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = rootView.findViewById(id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.layout_register;
      LinearLayoutCompat layoutRegister = rootView.findViewById(id);
      if (layoutRegister == null) {
        break missingId;
      }

      id = R.id.ll_forgot_password;
      LinearLayoutCompat llForgotPassword = rootView.findViewById(id);
      if (llForgotPassword == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      TextInputEditText passwordEditText = rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = rootView.findViewById(id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.phone_card;
      MaterialCardView phoneCard = rootView.findViewById(id);
      if (phoneCard == null) {
        break missingId;
      }

      id = R.id.phone_edit_text;
      TextInputEditText phoneEditText = rootView.findViewById(id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phone_input_layout;
      TextInputLayout phoneInputLayout = rootView.findViewById(id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      ConstraintLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.tv_forget_pw;
      AppCompatTextView tvForgetPw = rootView.findViewById(id);
      if (tvForgetPw == null) {
        break missingId;
      }

      id = R.id.tv_login_register_text;
      AppCompatTextView tvLoginRegisterText = rootView.findViewById(id);
      if (tvLoginRegisterText == null) {
        break missingId;
      }

      id = R.id.tv_login_text;
      AppCompatTextView tvLoginText = rootView.findViewById(id);
      if (tvLoginText == null) {
        break missingId;
      }

      id = R.id.tv_register;
      AppCompatTextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_terms_policy;
      AppCompatTextView tvTermsPolicy = rootView.findViewById(id);
      if (tvTermsPolicy == null) {
        break missingId;
      }

      // The root itself must be a NestedScrollView; binding any other root type throws
      // ClassCastException even when all children exist.
      return new FragmentCosmosSingleLoginBinding((NestedScrollView) rootView, btSignIn,
          countryCodePicker, emailEditText, emailInputLayout, layoutRegister, llForgotPassword,
          passwordEditText, passwordInputLayout, phoneCard, phoneEditText, phoneInputLayout,
          phoneLayout, tvForgetPw, tvLoginRegisterText, tvLoginText, tvRegister, tvTermsPolicy);
    }
    // Converts the failing numeric ID to its resource name, e.g. if tv_register is absent but all
    // earlier views exist, id holds R.id.tv_register and only it is reported, since
    // tv_terms_policy is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
