/*
 * Binds fragment_agreements to its two switches, three text links, continue button and a
 * FrameLayout container. inflate creates the views and calls bind, which checks eight ids in
 * order. bind returns a binding only when all exist; a missing one ends in a NullPointerException
 * that names it. The binding does not link switch state to continueButton; any such link is set up
 * by the code that owns the binding.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import za.co.immedia.alchemy.R;

/**
 * Views of the agreements step: links to the terms, privacy policy and EULA, the two switches and continue,
 * and the container the registration step goes into.
 */
public final class FragmentAgreementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout agePermissionLayout;

  @NonNull
  public final SwitchMaterial agePermissionSwitch;

  @NonNull
  public final FrameLayout baseSettingsContainer;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final SwitchMaterial eulaSwitch;

  @NonNull
  public final TextView eulaTextView;

  @NonNull
  public final TextView privacyTextView;

  @NonNull
  public final TextView termsTextView;

  /**
   * Parameters follow the alphabetical field order, and bind passes views in that same order, so
   * adding a view means changing both.
   */
  private FragmentAgreementsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout agePermissionLayout, @NonNull SwitchMaterial agePermissionSwitch,
      @NonNull FrameLayout baseSettingsContainer, @NonNull MaterialButton continueButton, @NonNull SwitchMaterial eulaSwitch,
      @NonNull TextView eulaTextView, @NonNull TextView privacyTextView,
      @NonNull TextView termsTextView) {
    this.rootView = rootView;
    this.agePermissionLayout = agePermissionLayout;
    this.agePermissionSwitch = agePermissionSwitch;
    this.baseSettingsContainer = baseSettingsContainer;
    this.continueButton = continueButton;
    this.eulaSwitch = eulaSwitch;
    this.eulaTextView = eulaTextView;
    this.privacyTextView = privacyTextView;
    this.termsTextView = termsTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgreementsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root's XML layout_ attributes are ignored because there is
    // no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams here. Attaching happens below so the returned
    // root stays this layout's LinearLayout.
    View root = inflater.inflate(R.layout.fragment_agreements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgreementsBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    missingId: {
      // Ids are checked in a fixed order. If both age_permission_layout and eula_switch are
      // absent, only age_permission_layout is reported.
      id = R.id.age_permission_layout;
      LinearLayout agePermissionLayout = rootView.findViewById(id);
      if (agePermissionLayout == null) {
        break missingId;
      }

      id = R.id.age_permission_switch;
      SwitchMaterial agePermissionSwitch = rootView.findViewById(id);
      if (agePermissionSwitch == null) {
        break missingId;
      }

      id = R.id.base_settings_container;
      FrameLayout baseSettingsContainer = rootView.findViewById(id);
      if (baseSettingsContainer == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      // eula_switch and age_permission_switch are both bound as SwitchMaterial, so a plain
      // SwitchCompat or Switch with either id throws ClassCastException instead of being bound.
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

      id = R.id.terms_text_view;
      TextView termsTextView = rootView.findViewById(id);
      if (termsTextView == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a LinearLayout, while baseSettingsContainer
      // inside it is a FrameLayout.
      return new FragmentAgreementsBinding((LinearLayout) rootView, agePermissionLayout,
          agePermissionSwitch, baseSettingsContainer, continueButton, eulaSwitch, eulaTextView, privacyTextView,
          termsTextView);
    }
    // id holds the lookup that failed. For example, if terms_text_view, the last check, is
    // missing, the seven lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
