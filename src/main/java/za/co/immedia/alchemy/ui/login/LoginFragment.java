/*
 * The fragment is the LoginView half of a presenter pair. onCreate builds a login component whose
 * LoginModule gets this fragment, which fills the injected presenter and settings helper.
 * onViewCreated binds the fields and then starts the presenter, which calls back setupLoginView,
 * validatePhoneNumber, userExistStatus and the navigate methods. launchedFromOnboarding and
 * selectedTabId come from the arguments and are passed on to every screen that follows. The
 * hosting context must implement OnFragmentInteractionListener for the title and skip-layout
 * calls.
 */
package za.co.immedia.alchemy.ui.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.LoginModule;
import za.co.immedia.alchemy.di.interfaces.DaggerLoginComponent;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.components.CustomDialog;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.login.interfaces.LoginPresenter;
import za.co.immedia.alchemy.ui.login.interfaces.LoginView;
import za.co.immedia.alchemy.ui.onboarding.OnboardingUpdateProfileFragment;
import za.co.immedia.alchemy.ui.register.OtpActivity;
import za.co.immedia.alchemy.utils.TenantConfig;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * Sign-in by phone number: the country code from the picker and the number. A known number is sent
 * an OTP and goes on to the OTP screen, an unknown one to the agreements and registration. After the
 * OTP, a sign-in from the onboarding comes back here for the profile completion.
 */
public class LoginFragment extends BaseFragment implements LoginView {

    /**
     * The same key is used for this fragment's argument and for the extra sent to OtpActivity.
     */
    private static final String ARG_LAUNCHED_FROM_ONBOARDING = "za.co.immedia.alchemy.intent.argument.launched.from.onboarding";
    /**
     * Tags the OTP launch so that onActivityResult reacts to that result alone.
     */
    private static final int REQUEST_OTP = 1;

    @Inject
    LoginPresenter mLoginPresenter;
    @Inject
    SettingsHelper mSettingsHelper;

    /**
     * Non-null only between onAttach and onDetach.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * One per fragment; getCompositeSubscription exposes it, and onDestroy unsubscribes everything
     * added to it.
     */
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private ProgressDialog progressDialog;
    private boolean launchedFromOnboarding;
    private int selectedTabId;
    private CountryCodePicker mCountryCodePicker;
    private TextInputLayout mPhoneInputLayout;
    private EditText mPhoneEditText, mEmailEditText, mPasswordEditText;

    public LoginFragment() {
    }

    /**
     * Values go into the arguments Bundle rather than fields, so they survive the fragment being
     * recreated; onCreate reads them back.
     */
    public static LoginFragment newInstance(boolean launchedFromOnboarding, int selectedTabId) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_LAUNCHED_FROM_ONBOARDING, launchedFromOnboarding);
        args.putInt(LoginActivity.SELECTED_TAB, selectedTabId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener fails at once with a RuntimeException instead of later at a
        // title change.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onViewCreated uses mLoginPresenter.
        DaggerLoginComponent.builder()
                .alchemyComponent(App.getInstance().getComponent())
                .alchemyModule(new AlchemyModule(getContext()))
                .alchemyGloballabsModule(new AlchemyGloballabsModule(getContext()))
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
        // Without arguments, the fields keep false and tab 0, the same defaults the getters use
        // for missing keys.
        if (getArguments() != null) {
            launchedFromOnboarding = getArguments().getBoolean(ARG_LAUNCHED_FROM_ONBOARDING, false);
            selectedTabId = getArguments().getInt(LoginActivity.SELECTED_TAB, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCountryCodePicker = view.findViewById(R.id.country_code_picker);
        mPhoneInputLayout = view.findViewById(R.id.phone_input_layout);
        mPhoneEditText = view.findViewById(R.id.phone_edit_text);
        mEmailEditText = view.findViewById(R.id.email_edit_text);
        mPasswordEditText = view.findViewById(R.id.password_edit_text);
        view.findViewById(R.id.continue_button).setOnClickListener(v -> onContinueClick());
        view.findViewById(R.id.terms_text_view).setOnClickListener(v -> navigateToTermsAndCondition());
        // Called last, after every view field is bound, because setupLoginView reads getView(),
        // which is non-null from this point on.
        mLoginPresenter.onLoginInit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing, then cancels the pending subscriptions.
        hideProgressDialog();
        mCompositeSubscription.unsubscribe();
    }

    private void onContinueClick() {
        // Only the ends are trimmed; a space inside the number stays and fails the digit check in
        // validatePhoneNumber.
        String phoneNumber = mPhoneEditText.getText().toString().trim();
        String countryCode = mCountryCodePicker.getSelectedCountryCodeWithPlus();
        // The lab-report tenant signs in to its lab account too: the email is the account's user name.
        if (TenantConfig.isGlobalLabsTenant()) {
            // The email is trimmed, but the password is passed exactly as typed.
            mLoginPresenter.requestCreateGlobalLabsUserRegistration(phoneNumber, countryCode,
                    mEmailEditText.getText().toString().trim(), mPasswordEditText.getText().toString());
        } else {
            // Other tenants send no credentials, so the third argument is null.
            mLoginPresenter.requestCellphoneNumberRegistrationStatus(phoneNumber, countryCode, null);
        }
    }

    @Override
    public void setupLoginView() {
        mListener.changeTitle(getString(R.string.title_login));
        mListener.showSkipLayout(true);
        // Shows the email and password fields only for the lab-report tenant, the same condition
        // onContinueClick uses to read them.
        int labAccount = TenantConfig.isGlobalLabsTenant() ? View.VISIBLE : View.GONE;
        getView().findViewById(R.id.email_input_layout).setVisibility(labAccount);
        getView().findViewById(R.id.password_input_layout).setVisibility(labAccount);
        mLoginPresenter.setPushToken(App.getDeviceServiceType(getContext()), getContext());
    }

    @Override
    public void showProgressDialog() {
        // The dialog is built once and reused on later calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext(), R.style.CircularProgressDialogFabrik);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.please_wait));
        }
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // Safe to call at any time, including before the first show and from onDestroy.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean validatePhoneNumber(String phoneNumber, String countryCode) {
        // For example, "0821234567" passes; "082 123" fails with the invalid-number message; an
        // empty number gets the empty-number message. A digit-only number with an empty country
        // code also fails, with the invalid-number message.
        boolean valid = !TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(phoneNumber) && TextUtils.isDigitsOnly(phoneNumber);
        mPhoneInputLayout.setError(valid ? null : getString(TextUtils.isEmpty(phoneNumber)
                ? R.string.cell_number_validation_message : R.string.label_validation_cellphone_number_invalid));
        return valid;
    }

    @Override
    public void userExistStatus(String phoneNumber, String countryCode, Boolean userExist) {
        // A known number goes to the registration-status request, as in the non-lab case of
        // onContinueClick; an unknown one goes to the agreements without email, name or birth
        // date.
        if (userExist) {
            mLoginPresenter.requestCellphoneNumberRegistrationStatus(phoneNumber, countryCode, null);
        } else {
            navigateToRegisterView(phoneNumber, countryCode, null, null, null);
        }
    }

    @Override
    public void navigateToHomeView() {
        Intent intent = new Intent(getContext(), HomeActivity.class);
        intent.putExtra(LoginActivity.SELECTED_TAB, selectedTabId);
        // Clears the task, so Back from home cannot return to the sign-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * An unknown number goes through the agreements (EULA and age gate) to registration.
     */
    @Override
    public void navigateToRegisterView(String phoneNumber, String countryCode, String email, String name, String dob) {
        // Added to the back stack, so Back returns from the agreements to this form.
        getParentFragmentManager().beginTransaction()
                .replace(R.id.base_settings_container, AgreementFragment.newInstance(countryCode, phoneNumber, launchedFromOnboarding))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void navigateToOtpView(String phoneNumberWithCountryCode) {
        // An empty country code leaves the full number unchanged when it is joined in the overload
        // below, and no user name or password is sent.
        navigateToOtpView(phoneNumberWithCountryCode, "", null, null);
    }

    @Override
    public void navigateToOtpView(String phoneNumber, String countryCode, String email, String password) {
        Intent intent = new Intent(getContext(), OtpActivity.class);
        // The prefix and the number are joined as is: "+44" and "7700900123" become
        // "+447700900123".
        intent.putExtra(OtpActivity.ARG_EXTRA_CELLPHONE_NUMBER, countryCode + phoneNumber);
        intent.putExtra(OtpActivity.ARG_EXTRA_USERNAME, email);
        intent.putExtra(OtpActivity.ARG_EXTRA_PASSWORD, password);
        intent.putExtra(ARG_LAUNCHED_FROM_ONBOARDING, launchedFromOnboarding);
        intent.putExtra(LoginActivity.SELECTED_TAB, selectedTabId);
        startActivityForResult(intent, REQUEST_OTP);
    }

    /**
     * The OTP screen answers OK when the user signed in from the onboarding: the profile completion
     * follows, and home after it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaced without a back-stack entry, so Back from the profile step does not return to
        // this form; any other result is ignored.
        if (requestCode == REQUEST_OTP && resultCode == Activity.RESULT_OK) {
            getParentFragmentManager().beginTransaction()
                    .replace(R.id.base_settings_container, OnboardingUpdateProfileFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void navigateToTermsAndCondition() {
        launchUrl(tenantConfigurationHelperEulaUrl.getTermsAndConditionsUrl(getApplicationContext()), R.string.terms_and_conditions);
    }

    @Override
    public void showErrorMessage(Throwable error) {
        // getString needs an attached fragment, so an error arriving after detach is dropped.
        if (!isAdded()) return;
        // A null or empty error message falls back to the general error text.
        showAlertDialog(getString(R.string.error), TextUtils.isEmpty(error.getMessage()) ? getString(R.string.error_general) : error.getMessage());
    }

    @Override
    public void showAlertDialog(String title, CharSequence message) {
        CustomDialog.newBuilder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.okay, DialogFragment::dismiss)
                .show();
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    public interface OnFragmentInteractionListener {
        void changeTitle(String title);

        void showSkipLayout(boolean show);
    }
}
