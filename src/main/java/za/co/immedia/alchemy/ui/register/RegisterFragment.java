/*
 * Collects the name and email of a new account along with the tenant's profile fields, and hands
 * them to the injected RegisterPresenter. The presenter drives the screen through RegisterView: it
 * fills the profile list, shows progress and errors, and uses registerUser and navigateToOtpView
 * as its hooks to send the form and open the OTP screen. The country code, cell number and
 * onboarding flag come from the arguments set by newInstance and are read in onCreate. The OTP
 * screen is started for a result, and a confirmed OTP replaces this screen with the profile update
 * screen. One CompositeSubscription, made with the fragment, carries the presenter's requests and
 * is ended in onDestroy.
 */
package za.co.immedia.alchemy.ui.register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.ProfileAdapter;
import za.co.immedia.alchemy.databinding.FragmentRegisterBinding;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.LoginModule;
import za.co.immedia.alchemy.di.interfaces.DaggerLoginComponent;
import za.co.immedia.alchemy.models.user.ProfileFieldItem;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.components.CustomDialog;
import za.co.immedia.alchemy.ui.login.AgreementFragment;
import za.co.immedia.alchemy.ui.onboarding.OnboardingUpdateProfileFragment;
import za.co.immedia.alchemy.ui.register.interfaces.RegisterPresenter;
import za.co.immedia.alchemy.ui.register.interfaces.RegisterView;

/**
 * The new account's details once the agreements are accepted: name, email and the tenant's profile
 * fields for the number the sign-in screen was given. The new user goes on to the OTP screen.
 */
public class RegisterFragment extends BaseFragment implements RegisterView, ProfileAdapter.OnFieldChangedListener {

    /**
     * Used both as the argument key and as the extra on the OTP intent, so the flag reaches the
     * OTP screen under the same name.
     */
    private static final String ARG_LAUNCHED_FROM_ONBOARDING = "za.co.immedia.alchemy.intent.argument.launched.from.onboarding";
    /**
     * Request code matched in onActivityResult; results for other codes are passed over.
     */
    private static final int REQUEST_OTP = 1;

    @Inject
    RegisterPresenter mRegisterPresenter;

    private OnFragmentInteractionListener mListener;
    private FragmentRegisterBinding binding;
    private final ProfileAdapter mProfileAdapter = new ProfileAdapter();
    /**
     * Final and shared with the presenter through getCompositeSubscription; once it is
     * unsubscribed in onDestroy it cannot carry new requests.
     */
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private ProgressDialog progressDialog;
    /**
     * Both are set once from the arguments and passed unchanged to the status check and to
     * registration.
     */
    private String countryCode, cellNumber;
    /**
     * Starts from the arguments; setOnboardingSend can change it before the OTP screen is opened.
     */
    private boolean onboardingSend;

    public RegisterFragment() {
    }

    public static RegisterFragment newInstance(String countryCode, String cellNumber, boolean launchedFromOnboarding) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        args.putString(AgreementFragment.ARG_EXTRA_COUNTRY_CODE, countryCode);
        args.putString(AgreementFragment.ARG_EXTRA_CELL_NUMBER, cellNumber);
        args.putBoolean(ARG_LAUNCHED_FROM_ONBOARDING, launchedFromOnboarding);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; any other host fails here at attach time
        // instead of later in onViewCreated.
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
        // Injection runs before the view exists, so mRegisterPresenter is set by the time
        // onViewCreated uses it; LoginModule is given this fragment.
        DaggerLoginComponent.builder()
                .alchemyComponent(App.getInstance().getComponent())
                .alchemyModule(new AlchemyModule(getContext()))
                .alchemyGloballabsModule(new AlchemyGloballabsModule(getContext()))
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
        // requireArguments throws when the fragment was made without newInstance's bundle.
        Bundle args = requireArguments();
        countryCode = args.getString(AgreementFragment.ARG_EXTRA_COUNTRY_CODE);
        cellNumber = args.getString(AgreementFragment.ARG_EXTRA_CELL_NUMBER);
        onboardingSend = args.getBoolean(ARG_LAUNCHED_FROM_ONBOARDING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRegisterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mListener is set in onAttach, which always runs before this.
        mListener.changeTitle(getString(R.string.title_register));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mProfileAdapter.setOnFieldChangedListener(this);
        binding.recyclerView.setAdapter(mProfileAdapter);
        binding.continueButton.setOnClickListener(v -> onContinueClick());
        // The list starts empty; the fields arrive later through setProfileFields.
        mRegisterPresenter.fetchProfileFields(mCompositeSubscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the dialog keeps it from outliving the fragment, and unsubscribing then ends any
        // requests still running.
        hideProgressDialog();
        mCompositeSubscription.unsubscribe();
    }

    private void onContinueClick() {
        // The name result is kept in a variable and combined with a non-short-circuit &, so both
        // validators always run and both fields show their errors together; an empty name with
        // email "abc" marks both.
        boolean validName = validateFullName(binding.usernameEditText.getText().toString().trim());
        if (validName & validateEmailAddress(binding.emailEditText.getText().toString().trim())) {
            // A number that got registered meanwhile signs in instead.
            mRegisterPresenter.requestCellphoneNumberRegistrationStatus(countryCode, cellNumber, App.getDeviceServiceType(getContext()));
        }
    }

    @Override
    public void registerUser() {
        // The three nulls are passed as they stand; the profile values are whatever the adapter
        // holds at the moment of the call.
        mRegisterPresenter.registerUser(binding.usernameEditText.getText().toString().trim(), binding.emailEditText.getText().toString().trim(),
                countryCode, cellNumber, null, null, null, mProfileAdapter.getProfileFieldItems());
    }

    @Override
    public void showProgressDialog() {
        // The dialog is built once and reused, so repeated calls show the same dialog instead of
        // stacking new ones.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext(), R.style.CircularProgressDialogFabrik);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.please_wait));
        }
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // Does nothing when no dialog was made or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean validateEmailAddress(String email) {
        // Email is optional: an empty entry passes, and otherwise any text containing "@" passes,
        // so "a@" is accepted and "ab" is not; the field error is set on failure and cleared on
        // success.
        boolean valid = email.isEmpty() || email.contains("@");
        binding.emailInputLayout.setError(valid ? null : getString(R.string.email_validation_message));
        return valid;
    }

    @Override
    public boolean validateFullName(String fullName) {
        // Only emptiness is checked; the caller trims first, so "  " arrives as "" and fails.
        boolean valid = !fullName.isEmpty();
        binding.usernameInputLayout.setError(valid ? null : getString(R.string.name_validation_message));
        return valid;
    }

    /**
     * A known number from the onboarding comes back here after the OTP for the profile completion;
     * a new registration goes home.
     */
    @Override
    public void navigateToOtpView(String phone, String username, String password, String token) {
        Intent intent = new Intent(getContext(), OtpActivity.class);
        intent.putExtra(OtpActivity.ARG_EXTRA_CELLPHONE_NUMBER, phone);
        intent.putExtra(OtpActivity.ARG_EXTRA_USERNAME, username);
        intent.putExtra(OtpActivity.ARG_EXTRA_PASSWORD, password);
        intent.putExtra(OtpActivity.ARG_EXTRA_TOKEN, token);
        // The current flag is sent along, including any change made through setOnboardingSend.
        intent.putExtra(ARG_LAUNCHED_FROM_ONBOARDING, onboardingSend);
        // Started for a result under REQUEST_OTP so that onActivityResult can react when the OTP
        // screen finishes.
        startActivityForResult(intent, REQUEST_OTP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed OTP for this request swaps the screen; a cancelled OTP screen leaves
        // the form as it was.
        if (requestCode == REQUEST_OTP && resultCode == Activity.RESULT_OK) {
            // Replaces whatever is in base_settings_container, so the host layout must contain
            // that container.
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.base_settings_container, OnboardingUpdateProfileFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void showErrorMessage(Throwable t) {
        // getString needs an attached fragment, so an error that arrives after detachment is
        // dropped.
        if (!isAdded()) return;
        // A null or empty message falls back to the general error text.
        showAlertDialog(getString(R.string.error), TextUtils.isEmpty(t.getMessage()) ? getString(R.string.error_general) : t.getMessage());
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    @Override
    public void setProfileFields(List<ProfileFieldItem> fields) {
        // Hands the presenter's list to the adapter, which replaces the fields shown.
        mProfileAdapter.setProfileFieldItems(fields);
    }

    @Override
    public void onFieldChanged(boolean changed) {
    }

    @Override
    public void onSpinnerSelected(String selectedValue) {
    }

    @Override
    public void setOnboardingSend(boolean onboardingSend) {
        // Overrides the argument value for any later navigateToOtpView call.
        this.onboardingSend = onboardingSend;
    }

    @Override
    public void showAlertDialog(String title, CharSequence message) {
        CustomDialog.newBuilder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.okay, DialogFragment::dismiss)
                .show();
    }

    /**
     * Implemented by the host activity, which onAttach enforces; this screen uses it only to set
     * the title.
     */
    public interface OnFragmentInteractionListener {
        void changeTitle(String title);
    }
}
