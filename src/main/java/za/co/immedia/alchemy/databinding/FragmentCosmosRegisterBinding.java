/*
 * Gives typed, non-null references to the twenty child views of the fragment_cosmos_register
 * layout, whose root is a NestedScrollView. Both inflate overloads inflate that layout and hand
 * the root to bind. Bind looks up each child by id in a fixed order and passes all of them to the
 * private constructor. The first id not found stops the lookups and raises a NullPointerException
 * that names it, so an instance exists only when every view is present. The fields are final and
 * set once, so holders can read them without further null checks.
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

public final class FragmentCosmosRegisterBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and returned only through getRoot as a
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below holds the child view with the matching id as found by bind, so none
   * can be null after construction.
   */
  @NonNull
  public final AppCompatButton btRegister;

  /**
   * The confirm-password edit text and its input layout are separate fields, and each is looked up
   * and checked on its own.
   */
  @NonNull
  public final TextInputEditText confirmPasswordEditText;

  @NonNull
  public final TextInputLayout confirmPasswordInputLayout;

  /**
   * Typed as the com.hbb20 CountryCodePicker widget. A view with this id of a different class
   * makes bind throw ClassCastException at the assignment.
   */
  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  @NonNull
  public final TextInputEditText lastNameEditText;

  @NonNull
  public final TextInputLayout lastNameInputLayout;

  @NonNull
  public final LinearLayoutCompat layoutRegister;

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
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvLoginText;

  /**
   * Private, so bind is the only way to build an instance, and bind has already null-checked every
   * argument. The references are stored as given.
   */
  private FragmentCosmosRegisterBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btRegister, @NonNull TextInputEditText confirmPasswordEditText,
      @NonNull TextInputLayout confirmPasswordInputLayout,
      @NonNull CountryCodePicker countryCodePicker, @NonNull TextInputEditText emailEditText,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextInputEditText firstNameEditText,
      @NonNull TextInputLayout firstNameInputLayout, @NonNull TextInputEditText lastNameEditText,
      @NonNull TextInputLayout lastNameInputLayout, @NonNull LinearLayoutCompat layoutRegister,
      @NonNull TextInputEditText passwordEditText, @NonNull TextInputLayout passwordInputLayout,
      @NonNull MaterialCardView phoneCard, @NonNull TextInputEditText phoneEditText,
      @NonNull TextInputLayout phoneInputLayout, @NonNull ConstraintLayout phoneLayout,
      @NonNull AppCompatTextView tvForgetPw, @NonNull AppCompatTextView tvLogin,
      @NonNull AppCompatTextView tvLoginText) {
    this.rootView = rootView;
    this.btRegister = btRegister;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.confirmPasswordInputLayout = confirmPasswordInputLayout;
    this.countryCodePicker = countryCodePicker;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.firstNameEditText = firstNameEditText;
    this.firstNameInputLayout = firstNameInputLayout;
    this.lastNameEditText = lastNameEditText;
    this.lastNameInputLayout = lastNameInputLayout;
    this.layoutRegister = layoutRegister;
    this.passwordEditText = passwordEditText;
    this.passwordInputLayout = passwordInputLayout;
    this.phoneCard = phoneCard;
    this.phoneEditText = phoneEditText;
    this.phoneInputLayout = phoneInputLayout;
    this.phoneLayout = phoneLayout;
    this.tvForgetPw = tvForgetPw;
    this.tvLogin = tvLogin;
    this.tvLoginText = tvLoginText;
  }

  /**
   * Satisfies ViewBinding.getRoot with the concrete NestedScrollView type.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout attributes have no parent
   * to resolve against. The caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentCosmosRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCosmosRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build parent-typed layout params for the root, while
    // attachToRoot is false. Attaching is done only by the addView below.
    View root = inflater.inflate(R.layout.fragment_cosmos_register, parent, false);
    // The root joins parent before bind runs. If a view is missing, the exception is thrown with
    // the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCosmosRegisterBinding bind(@NonNull View rootView) {
    // The id under lookup. After a break it names the missing view for the message.
    int id;
    // Labelled block: each null lookup breaks out and skips the constructor call. The return
    // inside runs only when all twenty views were found.
    missingId: {
      id = R.id.bt_register;
      // findViewById searches rootView and its descendants and returns null for an absent id. The
      // assignment casts the result to the declared type, so a wrong view class throws
      // ClassCastException instead of breaking.
      AppCompatButton btRegister = rootView.findViewById(id);
      if (btRegister == null) {
        break missingId;
      }

      id = R.id.confirm_password_edit_text;
      TextInputEditText confirmPasswordEditText = rootView.findViewById(id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.confirm_password_input_layout;
      TextInputLayout confirmPasswordInputLayout = rootView.findViewById(id);
      if (confirmPasswordInputLayout == null) {
        break missingId;
      }

      // Order decides what is reported. If both country_code_picker and first_name_edit_text are
      // absent, id equals R.id.country_code_picker at the break, and only that name appears.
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

      id = R.id.first_name_edit_text;
      TextInputEditText firstNameEditText = rootView.findViewById(id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.first_name_input_layout;
      TextInputLayout firstNameInputLayout = rootView.findViewById(id);
      if (firstNameInputLayout == null) {
        break missingId;
      }

      id = R.id.last_name_edit_text;
      TextInputEditText lastNameEditText = rootView.findViewById(id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.last_name_input_layout;
      TextInputLayout lastNameInputLayout = rootView.findViewById(id);
      if (lastNameInputLayout == null) {
        break missingId;
      }

      id = R.id.layout_register;
      LinearLayoutCompat layoutRegister = rootView.findViewById(id);
      if (layoutRegister == null) {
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

      id = R.id.tv_login;
      AppCompatTextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_text;
      AppCompatTextView tvLoginText = rootView.findViewById(id);
      if (tvLoginText == null) {
        break missingId;
      }

      // Casts the root to NestedScrollView. A root of another type throws ClassCastException here,
      // even though every child lookup has already succeeded.
      return new FragmentCosmosRegisterBinding((NestedScrollView) rootView, btRegister,
          confirmPasswordEditText, confirmPasswordInputLayout, countryCodePicker, emailEditText,
          emailInputLayout, firstNameEditText, firstNameInputLayout, lastNameEditText,
          lastNameInputLayout, layoutRegister, passwordEditText, passwordInputLayout, phoneCard,
          phoneEditText, phoneInputLayout, phoneLayout, tvForgetPw, tvLogin, tvLoginText);
    }
    // Reached only by a break. getResourceName turns the stored id into its full
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that name with concat. Code that wants to handle a
    // missing view has to catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
