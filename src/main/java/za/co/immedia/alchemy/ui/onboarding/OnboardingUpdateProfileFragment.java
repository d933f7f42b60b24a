/*
 * Onboarding screen where the user reviews a name, an email and a list of extra profile fields,
 * then either continues or skips to the home screen. onAttach must store the host as
 * OnFragmentInteractionListener before onCreate, which injects the presenter and adapter and then
 * sets the title through that listener. setProfile and setProfileFields fill the form. Each edit
 * field is validated on every text change and again on losing focus, and a second watcher shows
 * the menu whenever the text differs from the loaded value. Continue sends the edited values, plus
 * the stored phone data, to the presenter; skip goes straight home.
 */
package za.co.immedia.alchemy.ui.onboarding;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.ProfileAdapter;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.ProfileModule;
import za.co.immedia.alchemy.di.interfaces.DaggerProfileComponent;
import za.co.immedia.alchemy.models.user.ProfileFieldItem;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.components.CustomDialog;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.login.LoginFragment;
import za.co.immedia.alchemy.ui.settings.interfaces.ProfilePresenter;
import za.co.immedia.alchemy.ui.settings.interfaces.ProfileView;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnboardingUpdateProfileFragment.OnFragmentInteractionListener} interface.
 * to handle interaction events.
 * Use the {@link OnboardingUpdateProfileFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OnboardingUpdateProfileFragment extends BaseFragment implements ProfileView, ProfileAdapter.OnFieldChangedListener {

    /**
     * Values as last loaded by setProfile. The name and email are compared with the edit text to
     * toggle the menu, and the phone number and country code are passed back unchanged on
     * continue.
     */
    String mFullName;
    String mEmailAddress;
    String mCellPhoneNumber;
    String mCountryCode;
    /**
     * Created on first show and reused; it is hidden rather than dismissed.
     */
    ProgressDialog progressDialog;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.update_profile_later_text_view)
    TextView mButtonSkipUpdate;
    @BindView(R.id.continue_button)
    Button mButtonContinue;
    @Inject
    ProfilePresenter mProfilePresenter;
    @Inject
    ProfileAdapter mProfileAdapter;
    @BindView(R.id.username_input_layout)
    TextInputLayout mTextInputLayoutFullName;
    @BindView(R.id.username_edit_text)
    AppCompatEditText mEditTextFullName;
    @BindView(R.id.email_input_layout)
    TextInputLayout mTextInputLayoutEmail;
    @BindView(R.id.email_edit_text)
    AppCompatEditText mEditTextEmail;

    private OnFragmentInteractionListener mListener;

    public OnboardingUpdateProfileFragment() {
    }

    public static OnboardingUpdateProfileFragment newInstance() {
        return new OnboardingUpdateProfileFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerProfileComponent.builder().alchemyComponent(App.getInstance().getComponent())
                .alchemyModule(new AlchemyModule(getContext()))
                .profileModule(new ProfileModule(this))
                .build().inject(this);
        // Relies on onAttach, which runs before onCreate, to have set mListener; a host without
        // the listener has already thrown in onAttach.
        mListener.changeTitle(getString(R.string.title_update_profile));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_register, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The skip link is made visible so the user can leave onboarding without saving.
        mButtonSkipUpdate.setVisibility(View.VISIBLE);
        mProfilePresenter.initProfileView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mProfileAdapter.setOnFieldChangedListener(this);
        mRecyclerView.setAdapter(mProfileAdapter);

        // Each edit field gets two watchers. This one revalidates on every text change, and the
        // focus listener validates again when the field is left.
        mEditTextFullName.addTextChangedListener(new CustomRegisterTextWatcher(mEditTextFullName));
        mEditTextFullName.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                validateFullName(((EditText) v).getText().toString());
            }
        });

        mEditTextEmail.addTextChangedListener(new CustomRegisterTextWatcher(mEditTextEmail));
        mEditTextEmail.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                validateEmailError(((EditText) v));
            }
        });

        mEditTextEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(mEmailAddress)) {
                    setMenuVisibility(true);
                } else setMenuVisibility(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same rule for the name, compared with mFullName.
        mEditTextFullName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(mFullName)) {
                    setMenuVisibility(true);
                } else setMenuVisibility(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        analyticsTracker.sendScreenOnboardingConnectProfile();
    }

    @OnClick(R.id.update_profile_later_text_view)
    public void onSkipUpdateClick() {
        if (analyticsTracker != null)
            analyticsTracker.sendEventOnboardingSkipConnect();
        // Skipping saves nothing; it only records the analytics event before going home.
        navigateToHomeView();
    }


    @OnClick(R.id.continue_button)
    public void onContinueClick() {
        // Name and email come from the edit fields, phone number and country code from the values
        // setProfile stored, and the extra fields from the adapter. The fifth argument is always
        // null here.
        mProfilePresenter.handleUpdateProfile(mEditTextEmail.getText().toString(), mEditTextFullName.getText().toString(), mCellPhoneNumber, mCountryCode, null,
                mProfileAdapter.getProfileFieldItems());
        if (analyticsTracker != null)
            analyticsTracker.sendEventOnboardingCompleteConnect();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener; otherwise attaching fails with a
        // RuntimeException that names it.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return new CompositeSubscription();
    }

    @Override
    public void updateCosmosProfileData(List<ProfileFieldItem> profileFieldItems) {

    }

    @Override
    public void setProfile(String name, String cellnumber, String countryCode, String email, String profileImageUrl, boolean registerForPushNotifications) {
        // Stored before setText because setText fires the watchers. With these fields already set,
        // the compare watchers see equal text and hide the menu, and validation runs on the loaded
        // values.
        mFullName = name;
        mEmailAddress = email;
        mCellPhoneNumber = cellnumber;
        mCountryCode = countryCode;
        mEditTextFullName.setText(name);
        mEditTextEmail.setText(email);
        // Registers the device for push only when the profile says it is not registered yet,
        // passing the service type reported by App.
        if (!registerForPushNotifications) {
            String deviceOS = App.getInstance().getDeviceServiceType(getContext());
            mProfilePresenter.registerDeviceForPush(deviceOS);
        }
    }

    @Override
    public void setProfileFields(List<ProfileFieldItem> profileFieldItems) {
        mProfileAdapter.setProfileFieldItems(profileFieldItems);
    }

    @Override
    public void setProfileImage(String profileImageUrl) {

    }

    @Override
    public void showProgressBar() {
        // Built once, with outside touches set not to cancel it; later calls show the same dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext(), R.style.CircularProgressDialogFabrik);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.please_wait));
        }
        progressDialog.show();
    }

    @Override
    public void hideProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // hide() keeps the dialog object, so the next showProgressBar call reuses it.
            progressDialog.hide();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Takes down a dialog that is still showing when the fragment is destroyed.
        hideProgressBar();
    }

    @Override
    public void onFieldChanged(boolean isAnyFieldChanged) {

    }

    @Override
    public void onSpinnerSelected(String selectedItemName) {

    }

    @Override
    public boolean validateFullName(String fullName) {
        boolean isValidate = true;
        // An empty name fails: "" returns false and shows the name error. Any non-empty text
        // passes.
        if (fullName.isEmpty()) {
            mTextInputLayoutFullName.setErrorEnabled(true);
            mTextInputLayoutFullName.setError(getContext().getString(R.string.name_validation_message));
            isValidate = false;
        } else {
            mTextInputLayoutFullName.setErrorEnabled(false);
            mTextInputLayoutFullName.setError(null);
            // When the layout holds exactly two children, the second is also hidden once the error
            // clears.
            if (mTextInputLayoutFullName.getChildCount() == 2)
                mTextInputLayoutFullName.getChildAt(1).setVisibility(View.GONE);
        }

        return isValidate;
    }

    @Override
    public boolean validateEmailError(EditText editTextEmail) {
        boolean isValidate = true;
        // An empty email counts as valid; only non-empty text without "@" fails. For example,
        // "abc" returns false, while "" and "a@" return true.
        if (!editTextEmail.getText().toString().isEmpty() && !editTextEmail.getText().toString().contains("@")) {
            mTextInputLayoutEmail.setErrorEnabled(true);
            mTextInputLayoutEmail.setError(getContext().getString(R.string.email_validation_message));
            isValidate = false;
        } else {
            mTextInputLayoutEmail.setErrorEnabled(false);
            mTextInputLayoutEmail.setError(null);
            if (mTextInputLayoutEmail.getChildCount() == 2)
                mTextInputLayoutEmail.getChildAt(1).setVisibility(View.GONE);
        }

        return isValidate;
    }

    @Override
    public boolean validateCellPhoneNumber(String countryCode, String cellPhoneNumber) {
        // Phone numbers are not checked on this screen; every input passes.
        return true;
    }

    @Override
    public void showLogoutConfirmation() {

    }

    @Override
    public void showAlertDialog(String title, CharSequence message) {

    }

    @Override
    public void navigateToRegistration() {
        if (getActivity() != null) {
            // Puts a LoginFragment into base_settings_container, which must exist in the host's
            // layout; nothing happens when the fragment has no activity.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.base_settings_container, new LoginFragment())
                    .commit();
        }
    }

    @Override
    public void navigateToHomeView() {

        Intent intent = new Intent(getContext(), HomeActivity.class);
        // NEW_TASK with CLEAR_TASK starts HomeActivity on a fresh task, so Back does not return to
        // onboarding; the current activity is also finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showLogoutButton() {

    }

    @Override
    public void hideLogoutButton() {

    }


    @Override
    public void showSnackBar() {

    }

    @Override
    public void showErrorMessage(Throwable error) {
        // getString needs an attached fragment, so errors that arrive after detaching are dropped.
        if (!isAdded()) return;
        String dialogTitle = getString(R.string.error);
        String dialogDefaultMessage = getString(R.string.error_general);
        // Falls back to the general error text when the exception's message is null or empty.
        String dialogMessage = TextUtils.isEmpty(error.getMessage()) ? dialogDefaultMessage : error.getMessage();
        showDialogMessage(dialogTitle, dialogMessage);
    }

    private void showDialogMessage(String title, CharSequence message) {
        CustomDialog
                .newBuilder(getActivity())
                .setTitle(title)
                .setMessage(message.toString())
                .setPositiveButton(R.string.okay, DialogFragment::dismiss)
                .show();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p/>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        /**
         * Called from onCreate to set the screen title.
         */
        void changeTitle(String title);

        CompositeSubscription getCompositeSubscription();
    }

    /**
     * Validates whichever of the two edit fields it was built for, chosen by view id; any other id
     * is ignored.
     */
    class CustomRegisterTextWatcher implements TextWatcher {

        EditText mEditText;

        public CustomRegisterTextWatcher(EditText editText) {
            mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field itself rather than s; both hold the text that just changed.
            switch (mEditText.getId()) {
                case R.id.username_edit_text:
                    validateFullName(mEditText.getText().toString());
                    break;
                case R.id.email_edit_text:
                    validateEmailError(mEditText);
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
