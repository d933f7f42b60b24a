/*
 * Acts as the view side of OtpPresenter: it collects the code and hands it, with the phone number
 * and password, to the presenter, then carries out what the presenter calls back with: errors, the
 * progress dialog, the delete confirmation, and navigateToHomeView to leave the screen. Every
 * argument is set through one private newInstance and read back in onCreate. onCreate also builds
 * a Dagger component for this fragment, which supplies the presenter and the settings helper. The
 * presenter and the CompositeSubscription live until onDestroy, which releases both.
 */
package za.co.immedia.alchemy.ui.register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;

import javax.inject.Inject;

import retrofit.RetrofitError;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.OtpModule;
import za.co.immedia.alchemy.di.interfaces.DaggerOtpComponent;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.components.CustomDialog;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.ui.register.interfaces.OtpPresenter;
import za.co.immedia.alchemy.ui.register.interfaces.OtpView;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.helperkit.helper.AppHelper;
import za.co.immedia.helperkit.model.CosmosUser;

/**
 * Entry of the OTP sent to a phone number: submit, resend, and the SMS Retriever's OTP. It signs the
 * user in (then the Cosmos user or the lab account is kept, and the user goes home, or back to the
 * sign-in screen for the profile completion when signing in from the onboarding), or, opened for
 * the deletion of the account, confirms the deletion.
 */
public class OtpFragment extends BaseFragment implements OtpView {

    /**
     * These keys belong to this fragment alone; the phone, user, token and tab keys belong to
     * OtpActivity and LoginActivity.
     */
    private static final String ARG_LAUNCHED_FROM_ONBOARDING = "za.co.immedia.alchemy.intent.argument.launched.from.onboarding";
    private static final String ARG_DELETE_ACCOUNT = "za.co.immedia.alchemy.ui.register.OtpFragment.extra.DELETE_ACCOUNT";

    @Inject
    OtpPresenter mOtpPresenter;
    @Inject
    SettingsHelper mSettingsHelper;

    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private ProgressDialog progressDialog;
    private String mCellphoneNumber, mUsername, mPassword, mToken;
    private CosmosUser mCosmosUser;
    private boolean launchedFromOnboarding, isDeleteAccount;
    /**
     * Passed on to HomeActivity under LoginActivity.SELECTED_TAB.
     */
    private int selectedTabId;
    private TextInputLayout mOtpInputLayout;
    private EditText mOtpEditText;

    public OtpFragment() {
    }

    /**
     * Every public factory ends here, adding the phone number, onboarding flag and tab to the
     * bundle it started.
     */
    private static OtpFragment newInstance(String cellphoneNumber, boolean launchedFromOnboarding, int selectedTabId, Bundle args) {
        OtpFragment fragment = new OtpFragment();
        args.putString(OtpActivity.ARG_EXTRA_CELLPHONE_NUMBER, cellphoneNumber);
        args.putBoolean(ARG_LAUNCHED_FROM_ONBOARDING, launchedFromOnboarding);
        args.putInt(LoginActivity.SELECTED_TAB, selectedTabId);
        fragment.setArguments(args);
        return fragment;
    }

    public static OtpFragment newInstance(String cellphoneNumber, boolean launchedFromOnboarding, int selectedTabId) {
        return newInstance(cellphoneNumber, launchedFromOnboarding, selectedTabId, new Bundle());
    }

    /**
     * For the deletion of the account of the signed-in user.
     */
    public static OtpFragment newInstance(String cellphoneNumber, int selectedTabId, boolean isDeleteAccount) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_DELETE_ACCOUNT, isDeleteAccount);
        // Account deletion never counts as coming from the onboarding.
        return newInstance(cellphoneNumber, false, selectedTabId, args);
    }

    public static OtpFragment newInstance(String cellphoneNumber, CosmosUser cosmosUser, boolean launchedFromOnboarding, int selectedTabId) {
        Bundle args = new Bundle();
        args.putSerializable(OtpActivity.ARG_EXTRA_COSMOS_USER, cosmosUser);
        return newInstance(cellphoneNumber, launchedFromOnboarding, selectedTabId, args);
    }

    /**
     * For the lab-report tenant: the lab account's user name and password, or its token.
     */
    public static OtpFragment newInstance(String cellphoneNumber, String username, String password, boolean launchedFromOnboarding, String token) {
        Bundle args = new Bundle();
        args.putString(OtpActivity.ARG_EXTRA_USERNAME, username);
        args.putString(OtpActivity.ARG_EXTRA_PASSWORD, password);
        args.putString(OtpActivity.ARG_EXTRA_TOKEN, token);
        // The lab sign-in always passes tab 0.
        return newInstance(cellphoneNumber, launchedFromOnboarding, 0, args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // OtpModule receives this fragment as the view. Injection happens before any view exists,
        // so mOtpPresenter is ready when onViewCreated wires up the buttons.
        DaggerOtpComponent.builder()
                .alchemyComponent(App.getInstance().getComponent())
                .alchemyModule(new AlchemyModule(getContext()))
                .alchemyGloballabsModule(new AlchemyGloballabsModule(getContext()))
                .otpModule(new OtpModule(this, getContext()))
                .build()
                .inject(this);
        // A key that was never set reads back as null, false or 0.
        Bundle args = requireArguments();
        mCellphoneNumber = args.getString(OtpActivity.ARG_EXTRA_CELLPHONE_NUMBER);
        mUsername = args.getString(OtpActivity.ARG_EXTRA_USERNAME);
        mPassword = args.getString(OtpActivity.ARG_EXTRA_PASSWORD);
        mToken = args.getString(OtpActivity.ARG_EXTRA_TOKEN);
        mCosmosUser = (CosmosUser) args.getSerializable(OtpActivity.ARG_EXTRA_COSMOS_USER);
        launchedFromOnboarding = args.getBoolean(ARG_LAUNCHED_FROM_ONBOARDING);
        isDeleteAccount = args.getBoolean(ARG_DELETE_ACCOUNT);
        selectedTabId = args.getInt(LoginActivity.SELECTED_TAB);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_otp, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mOtpInputLayout = view.findViewById(R.id.otp_input_layout);
        mOtpEditText = view.findViewById(R.id.otp_edit_text);
        view.findViewById(R.id.confirm_button).setOnClickListener(v -> clickConfirm());
        // Resend always asks again for the same number. The automatic request below is skipped
        // when state is restored, so a rotation does not send a second code.
        view.findViewById(R.id.resend_text_view).setOnClickListener(v -> mOtpPresenter.requestNewOtp(mCellphoneNumber));
        // Signing in, the OTP was sent before this screen; the deletion asks for one here.
        if (isDeleteAccount && savedInstanceState == null) mOtpPresenter.requestNewOtp(mCellphoneNumber);
    }

    @Override
    public void onResume() {
        super.onResume();
        mOtpPresenter.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter, hides any progress dialog, and unsubscribes everything in the
        // composite, in that order.
        mOtpPresenter.onDestroy();
        dismissProgressDialog();
        mCompositeSubscription.unsubscribe();
    }

    @Override
    public void onError(Throwable throwable) {
        // A callback that arrives after the fragment has left its activity is dropped, since
        // getString and the dialogs need the activity.
        if (!isAdded()) return;
        // The token request refuses a wrong or used OTP with 400 (invalid_grant).
        if (throwable instanceof RetrofitError && ((RetrofitError) throwable).getResponse() != null
                && ((RetrofitError) throwable).getResponse().getStatus() == 400) {
            setOtpValidationError(getString(R.string.otp_invalid_message));
            return;
        }
        // Any other error shows an alert; an empty or null message falls back to the general error
        // text.
        showAlertDialog(getString(R.string.error), TextUtils.isEmpty(throwable.getMessage()) ? getString(R.string.error_general) : throwable.getMessage());
    }

    @Override
    public void clickConfirm() {
        // An empty field stops here, with the inline error already set.
        if (!validateOtp(mOtpEditText)) return;
        // The code is trimmed; the fourth argument is true except when deleting the account.
        mOtpPresenter.handleOtpSubmission(mOtpEditText.getText().toString().trim(), mCellphoneNumber, mPassword,
                !isDeleteAccount, App.getDeviceServiceType(getContext()));
    }

    @Override
    public void displayDeleteConfirmation() {
        // Deletion runs only after the positive button; cancel just closes the dialog.
        CustomDialog.newBuilder(getActivity())
                .setTitle(R.string.title_delete_account)
                .setMessage(R.string.delete_account_confirmation)
                .setPositiveButton(R.string.delete_post, dialog -> mOtpPresenter.deleteAccount(getContext()))
                .setNegativeButton(R.string.cancel)
                .show();
    }

    /**
     * Signed in: the lab account signs in first when its user name came along, then the Cosmos user
     * is kept; from the onboarding the sign-in screen that asked follows with the profile completion,
     * else home.
     */
    @Override
    public void navigateToHomeView() {
        if (!isAdded()) return;
        // A token takes priority over a user name and password: it is stored and the flow carries
        // on. Account deletion skips both branches.
        if (!isDeleteAccount && !TextUtils.isEmpty(mToken)) {
            mSettingsHelper.setGlobalLabsAuthToken(mToken);
        } else if (!isDeleteAccount && !TextUtils.isEmpty(mUsername) && !TextUtils.isEmpty(mPassword)) {
            // Clearing mUsername before the lab registration means the next call of this method,
            // if there is no token, falls through to the code below instead of registering again.
            String username = mUsername;
            mUsername = null;
            mOtpPresenter.requestCreateGlobalLabsUserRegistration(username, mPassword, mCellphoneNumber);
            return;
        }
        // The Cosmos user is stored only when it came in the arguments.
        if (mCosmosUser != null) AppHelper.getInstance().setCosmosUser(mCosmosUser, getContext());
        Activity activity = requireActivity();
        // A sign-in screen that waits for the answer shows the profile completion next.
        if (launchedFromOnboarding && activity.getCallingActivity() != null) {
            // RESULT_OK goes back to the calling activity; no home screen is started on this path.
            activity.setResult(Activity.RESULT_OK);
        } else {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.putExtra(LoginActivity.SELECTED_TAB, selectedTabId);
            // Starting in a new, cleared task drops every earlier screen, so back leaves the app
            // from home instead of returning here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // Both paths end by closing this activity.
        activity.finish();
    }

    @Override
    public void setOTP(String otp) {
        // Only fills the field; this method does not submit the code.
        mOtpEditText.setText(otp);
    }

    @Override
    public void showProgressDialog() {
        // The dialog is built once and reused; touches outside it do not close it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext(), R.style.CircularProgressDialogFabrik);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.please_wait));
        }
        progressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        // Does nothing if the dialog was never built or is already hidden, so onDestroy can call
        // it at any time.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // The one composite that onDestroy unsubscribes.
        return mCompositeSubscription;
    }

    @Override
    public boolean validateOtp(EditText editText) {
        // Whitespace alone counts as empty: "  " trims to "" and is rejected.
        boolean valid = !TextUtils.isEmpty(editText.getText().toString().trim());
        // A valid entry clears any earlier error by setting it to null.
        setOtpValidationError(valid ? null : getString(R.string.otp_validation_message));
        return valid;
    }

    @Override
    public void setOtpValidationError(String validationError) {
        mOtpInputLayout.setError(validationError);
    }

    @Override
    public void showAlertDialog(String title, CharSequence message) {
        // The OK button only dismisses the dialog; nothing else runs.
        CustomDialog.newBuilder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.okay, DialogFragment::dismiss)
                .show();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        CompositeSubscription getCompositeSubscription();
    }
}
