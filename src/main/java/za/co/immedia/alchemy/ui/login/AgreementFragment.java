/*
 * Gates registration behind an agreement screen. The user must accept the age permission switch
 * (only when the tenant requires EULA and age restriction) and the EULA switch before Continue
 * swaps in a RegisterFragment. The country code, cell number and onboarding flag from the
 * arguments are carried through to that fragment unchanged. The host activity must implement
 * OnFragmentInteractionListener, which onAttach enforces, and it is asked to show its skip layout
 * once the view exists. The three text links open tenant-specific EULA, terms and privacy URLs.
 */
package za.co.immedia.alchemy.ui.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.databinding.FragmentAgreementsBinding;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.register.RegisterFragment;
import za.co.immedia.alchemy.utils.TenantConfig;

public class AgreementFragment extends BaseFragment {

  /**
   * Argument keys shared by newInstance and getFragmentArguments; the onboarding flag uses a
   * literal key instead.
   */
  public static final String ARG_EXTRA_COUNTRY_CODE =
      "za.co.immedia.alchemy.ui.login.AgreementFragment.extra.COUNTRY_CODE";
  public static final String ARG_EXTRA_CELL_NUMBER =
      "za.co.immedia.alchemy.ui.login.AgreementFragment.extra.CELL_NUMBER";

  private OnFragmentInteractionListener onFragmentInteractionListener;
  private FragmentAgreementsBinding binding;
  private boolean launchedFromOnboarding;
  private String countryCode, cellNumber;

  /**
   * A public no-argument constructor lets the framework re-create the fragment, with state
   * restored from the arguments Bundle.
   */
  public AgreementFragment() {}

  public static Fragment newInstance(String countryCode, String cellNumber, boolean launchedFromOnboarding){
    AgreementFragment fragment = new AgreementFragment();
    Bundle args = new Bundle();
    args.putBoolean("za.co.immedia.alchemy.intent.argument.launched.from.onboarding", launchedFromOnboarding);
    args.putString(ARG_EXTRA_COUNTRY_CODE, countryCode);
    args.putString(ARG_EXTRA_CELL_NUMBER, cellNumber);
    fragment.setArguments(args);

    return fragment;
  }

  /**
   * With no arguments Bundle, the fields keep their defaults (false, null, null), and those are
   * what RegisterFragment receives.
   */
  private void getFragmentArguments() {
    if (getArguments() != null) {
      launchedFromOnboarding = getArguments().getBoolean("za.co.immedia.alchemy.intent.argument.launched.from.onboarding", false);
      countryCode = getArguments().getString(AgreementFragment.ARG_EXTRA_COUNTRY_CODE);
      cellNumber = getArguments().getString(AgreementFragment.ARG_EXTRA_CELL_NUMBER);
    }
  }

  @Override
  public void onAttach(Context context){
    super.onAttach(context);
    // Failing here at attach time means later listener calls in onViewCreated cannot hit a missing
    // host.
    if (context instanceof OnFragmentInteractionListener) {
      onFragmentInteractionListener = (OnFragmentInteractionListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Dropping the reference stops the detached fragment from holding on to the activity.
    onFragmentInteractionListener = null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = FragmentAgreementsBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Arguments are read before the Continue listener can fire, because onClickContinue forwards
    // these fields.
    getFragmentArguments();
    binding.continueButton.setOnClickListener(v-> onClickContinue());
    onFragmentInteractionListener.showSkipLayout(true);

    // Tenants without the restriction never see the EULA link or the age switch.
    if(!TenantConfig.hasEulaAndAgeRestriction()){
      binding.eulaTextView.setVisibility(View.GONE);
      binding.agePermissionLayout.setVisibility(View.GONE);
    }

    binding.eulaTextView.setOnClickListener(v -> launchUrl(tenantConfigurationHelperEulaUrl.getEulaUrl(getApplicationContext())));
    binding.termsTextView
        .setOnClickListener(v -> launchUrl(tenantConfigurationHelperEulaUrl.getTermsAndConditionsUrl(getApplicationContext())));
    binding.privacyTextView
        .setOnClickListener(v -> launchUrl(tenantConfigurationHelperEulaUrl.getPrivacyPolicyUrl(getApplicationContext())));
  }

  /**
   * This interface must be implemented by activities that contain this
   * fragment to allow an interaction in this fragment to be communicated
   * to the activity and potentially other fragments contained in that
   * activity.
   */
  public interface OnFragmentInteractionListener {

    void onFragmentInteraction(Uri uri);

    void showSkipLayout(boolean show);

    CompositeSubscription getCompositeSubscription();
  }

  public void onClickContinue(){

    // The checks run in order: with the restriction on and age unchecked, the age dialog shows
    // even if the EULA switch is off. The EULA switch is checked whatever the tenant flag.
    if(TenantConfig.hasEulaAndAgeRestriction() && !binding.agePermissionSwitch.isChecked()) {
      showDialog(getString(R.string.age_restriction),getString(R.string.alert_age_restriction));

    }else if(!binding.eulaSwitch.isChecked()) {
      showDialog(getString(R.string.terms_and_conditions), getString(R.string.alert_terms_and_conditions));

    }else {
      // The child fragment manager places RegisterFragment inside this fragment's own view
      // hierarchy.
      getChildFragmentManager().beginTransaction()
              .replace(R.id.base_settings_container, RegisterFragment.newInstance(countryCode, cellNumber, launchedFromOnboarding))
              .commit();
    }
  }

  public void navigateToHomeView(){
    Intent home = new Intent(getContext(), HomeActivity.class);
    // NEW_TASK together with CLEAR_TASK makes HomeActivity the root of a fresh task, so Back
    // cannot return to login.
    home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(home);
  }
}
