/*
 * Binds the registration screen's inflated layout, a NestedScrollView root, to sixteen typed child
 * fields: two ConstraintLayouts, two SwitchMaterials, six TextViews, a MaterialButton, two
 * TextInputEditTexts, two TextInputLayouts and a RecyclerView. An instance is created by inflate,
 * which inflates fragment_register and then calls bind, which resolves each id once. A caller
 * holding an already inflated tree can call bind directly. After construction nothing is searched
 * again, and since every field is final none can be reassigned.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import za.co.immedia.alchemy.R;

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the plain View of the ViewBinding interface to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout agePermissionLayout;

  @NonNull
  public final SwitchMaterial agePermissionSwitch;

  @NonNull
  public final TextView agePermissionTextView;

  @NonNull
  public final TextView communityStandardsTextView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final ConstraintLayout eulaLayout;

  @NonNull
  public final SwitchMaterial eulaSwitch;

  @NonNull
  public final TextView eulaTextView;

  @NonNull
  public final TextView privacyTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView termsTextView;

  @NonNull
  public final TextView updateProfileLaterTextView;

  @NonNull
  public final TextInputEditText usernameEditText;

  @NonNull
  public final TextInputLayout usernameInputLayout;

  /**
   * Only bind reaches this, and only once all sixteen lookups have returned non-null views, so no
   * field of an instance is null.
   */
  private FragmentRegisterBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout agePermissionLayout, @NonNull SwitchMaterial agePermissionSwitch,
      @NonNull TextView agePermissionTextView, @NonNull TextView communityStandardsTextView,
      @NonNull MaterialButton continueButton, @NonNull TextInputEditText emailEditText,
      @NonNull TextInputLayout emailInputLayout, @NonNull ConstraintLayout eulaLayout,
      @NonNull SwitchMaterial eulaSwitch, @NonNull TextView eulaTextView,
      @NonNull TextView privacyTextView, @NonNull RecyclerView recyclerView,
      @NonNull TextView termsTextView, @NonNull TextView updateProfileLaterTextView,
      @NonNull TextInputEditText usernameEditText, @NonNull TextInputLayout usernameInputLayout) {
    this.rootView = rootView;
    this.agePermissionLayout = agePermissionLayout;
    this.agePermissionSwitch = agePermissionSwitch;
    this.agePermissionTextView = agePermissionTextView;
    this.communityStandardsTextView = communityStandardsTextView;
    this.continueButton = continueButton;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.eulaLayout = eulaLayout;
    this.eulaSwitch = eulaSwitch;
    this.eulaTextView = eulaTextView;
    this.privacyTextView = privacyTextView;
    this.recyclerView = recyclerView;
    this.termsTextView = termsTextView;
    this.updateProfileLaterTextView = updateProfileLaterTextView;
    this.usernameEditText = usernameEditText;
    this.usernameInputLayout = usernameInputLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * A null parent means the inflater has no LayoutParams to build for the root, so the layout
   * attributes on the XML root are ignored.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater but not attaching yields LayoutParams suited to the parent's
    // type. parent is touched only when attachToParent is true, which therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gives the same result whether or not the root was added to parent, since every lookup
    // starts at root.
    return bind(root);
  }

  /**
   * Runs sixteen findViewById calls in the order the fields are declared and stops at the first
   * null. Example: if eula_switch is absent, the eight lookups before it succeed, the ninth breaks
   * out with id equal to R.id.eula_switch, and the remaining seven are never tried. A second
   * missing id stays unreported until this one is present.
   */
  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.age_permission_layout;
      ConstraintLayout agePermissionLayout = rootView.findViewById(id);
      if (agePermissionLayout == null) {
        break missingId;
      }

      id = R.id.age_permission_switch;
      SwitchMaterial agePermissionSwitch = rootView.findViewById(id);
      if (agePermissionSwitch == null) {
        break missingId;
      }

      id = R.id.age_permission_text_view;
      TextView agePermissionTextView = rootView.findViewById(id);
      if (agePermissionTextView == null) {
        break missingId;
      }

      id = R.id.community_standards_text_view;
      TextView communityStandardsTextView = rootView.findViewById(id);
      if (communityStandardsTextView == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      // email_edit_text and recycler_view also appear in the profile binding. Each search runs
      // only inside this root, so views with the same id in other inflated layouts are not picked
      // up.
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

      id = R.id.eula_layout;
      ConstraintLayout eulaLayout = rootView.findViewById(id);
      if (eulaLayout == null) {
        break missingId;
      }

      id = R.id.eula_switch;
      SwitchMaterial eulaSwitch = rootView.findViewById(id);
      if (eulaSwitch == null) {
        break missingId;
      }

      id = R.id.eula_text_view;
      TextView eulaTextView = rootView.findViewById(id);
      if (eulaTextView == null) {
        break missingId;
      }

      id = R.id.privacy_text_view;
      TextView privacyTextView = rootView.findViewById(id);
      if (privacyTextView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.terms_text_view;
      TextView termsTextView = rootView.findViewById(id);
      if (termsTextView == null) {
        break missingId;
      }

      id = R.id.update_profile_later_text_view;
      TextView updateProfileLaterTextView = rootView.findViewById(id);
      if (updateProfileLaterTextView == null) {
        break missingId;
      }

      id = R.id.username_edit_text;
      TextInputEditText usernameEditText = rootView.findViewById(id);
      if (usernameEditText == null) {
        break missingId;
      }

      id = R.id.username_input_layout;
      TextInputLayout usernameInputLayout = rootView.findViewById(id);
      if (usernameInputLayout == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other type throws ClassCastException here even
      // after every child was found.
      return new FragmentRegisterBinding((NestedScrollView) rootView, agePermissionLayout,
          agePermissionSwitch, agePermissionTextView, communityStandardsTextView, continueButton,
          emailEditText, emailInputLayout, eulaLayout, eulaSwitch, eulaTextView, privacyTextView,
          recyclerView, termsTextView, updateProfileLaterTextView, usernameEditText,
          usernameInputLayout);
    }
    // id still holds the lookup that failed, and its resource name makes the message say which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
