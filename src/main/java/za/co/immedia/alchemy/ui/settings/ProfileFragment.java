/*
 * Shows and edits the signed-in user's profile (name, email, a read-only phone number, a profile
 * image and the extra fields held by an injected adapter), and sends edits to an injected
 * presenter. The presenter fills the screen through the ProfileView callbacks such as setProfile,
 * setProfileFields and setProfileImage, and the fragment sends edits back through
 * handleUpdateProfile and handleUpdateProfileImage. The save menu item stays hidden until a text
 * watcher, the adapter's field-change callback or an image update finds a real change. When a news
 * publication name is configured, an activity-scoped CosmosViewModel loads the Cosmos user and
 * newsletter profile and later receives name updates.
 */
package za.co.immedia.alchemy.ui.settings;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.GlideApp;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.ProfileAdapter;
import za.co.immedia.alchemy.cosmos.helper.CosmosWidgetHelper;
import za.co.immedia.alchemy.cosmos.viewmodel.CosmosViewModel;
import za.co.immedia.alchemy.databinding.FragmentProfileBinding;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.ProfileModule;
import za.co.immedia.alchemy.di.interfaces.DaggerProfileComponent;
import za.co.immedia.alchemy.models.user.ProfileFieldItem;
import za.co.immedia.alchemy.remote.model.auth.ResetPasswordResponse;
import za.co.immedia.alchemy.remote.model.news.CosmosUpdateNamesRequest;
import za.co.immedia.alchemy.remote.model.news.NewsLetterProfileResponse;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.components.CustomDialog;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.ui.settings.interfaces.ProfilePresenter;
import za.co.immedia.alchemy.ui.settings.interfaces.ProfileView;
import za.co.immedia.alchemy.utils.TenantConfig;
import za.co.immedia.alchemy.utils.Utils;
import za.co.immedia.alchemy.utils.permissions.PermissionUtils;
import za.co.immedia.alchemy.utils.ui.SpanUtil;
import za.co.immedia.helperkit.helper.AppHelper;
import za.co.immedia.helperkit.model.ApplicationUser;
import za.co.immedia.helperkit.model.CosmosUser;
import za.co.immedia.helperkit.model.UserMeResponse;

public class ProfileFragment extends BaseFragment implements ProfileView, ProfileAdapter.OnFieldChangedListener {
    /**
     * Set only by setProfileImage and passed to handleUpdateProfile on save, so it stays null
     * until the presenter reports an uploaded image.
     */
    String mProfileImageUrl;
    /**
     * The next four fields hold the values last received in setProfile; the text watchers compare
     * edits against them, and mCountryCode also restores the country picker after an image pick.
     */
    String mEmailAddress;
    String mCellPhoneNumber;
    String mCountryCode;
    String mFullName;
    /**
     * Created on first use in showProgressBar, reused after that, and dismissed and cleared in
     * onDestroy.
     */
    ProgressDialog mProgressDialog;

    /**
     * Assigned in onCreateView; every method that touches views assumes it is already set.
     */
    private FragmentProfileBinding binding;
    /**
     * Assigned only in initViewModel, so it stays null when no news publication name is
     * configured; updateCosmosProfileData checks for that.
     */
    CosmosViewModel cosmosViewModel;
    @Inject
    ProfilePresenter mProfilePresenter;

    @Inject
    ProfileAdapter mProfileAdapter;

    /**
     * Registered in onCreate, because AndroidX requires result launchers to be registered before
     * the fragment is started.
     */
    private ActivityResultLauncher<Intent> pickProfileImageLauncher;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The options menu is enabled but hidden, so the save item appears only after a detected
        // change.
        setHasOptionsMenu(true);
        setMenuVisibility(false);

        // Injection runs first so that mProfilePresenter and mProfileAdapter exist before the
        // result handler or any view callback uses them; ProfileModule receives this fragment.
        DaggerProfileComponent.builder()
                .alchemyComponent(App.getInstance().getComponent())
                .alchemyModule(new AlchemyModule(getContext()))
                .profileModule(new ProfileModule(this))
                .build()
                .inject(this);


        // Only a RESULT_OK result with a non-null Intent goes on, so a cancelled pick leaves
        // everything unchanged. The chosen URI is shown at once with a circle crop, and the
        // uploaded URL arrives later through setProfileImage.
        pickProfileImageLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Intent data = result.getData();
                    if (result.getResultCode() == Activity.RESULT_OK && data != null) {
                        Uri selectedImage = data.getData();
                        // A successful result that carries no image URI only shows the retry
                        // toast.
                        if (selectedImage == null) {
                            Toast.makeText(getApplicationContext(), R.string.something_went_wrong_retry, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Display the selected image
                        GlideApp
                                .with(binding.profileImage)
                                .load(selectedImage)
                                .apply(RequestOptions.circleCropTransform())
                                .into(binding.profileImage);

                        // Compress the image and post for update
                        String imageFilePath = Utils.compressImage(selectedImage.toString(), getApplicationContext());
                        // The MIME type sent is always image/jpeg, whatever format the picked file
                        // had.
                        mProfilePresenter.handleUpdateProfileImage(imageFilePath, "image/jpeg");

                        // After an image change the country picker is set back to the stored
                        // profile's country. Without one it is put back to its default and
                        // auto-detection is turned on again.
                        if (!TextUtils.isEmpty(mCountryCode)) {
                            try {
                                binding.countryCodePicker.setCountryForPhoneCode(Integer.parseInt(mCountryCode));
                            } catch (NumberFormatException e) {
                                // A stored code that is not a number leaves the picker where it
                                // was.
                                e.printStackTrace();
                            }
                        } else {
                            binding.countryCodePicker.resetToDefaultCountry();
                            binding.countryCodePicker.setAutoDetectedCountry(true);
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // root itself.
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once and captured by the email help-icon listener below, so the dialog text matches
        // the hint chosen here.
        final boolean emailRequired = TenantConfig.isEmailRequired();

        // Calls from the presenter such as setProfile write into binding, which onCreateView has
        // already created by this point.
        mProfilePresenter.initProfileView();
        setMenuVisibility(false);

        binding.recyclerView.setAdapter(mProfileAdapter);

        // The phone help icon opens an explanation dialog whose message is parsed from an HTML
        // string resource.
        binding.phoneInputLayout.setEndIconOnClickListener(v -> {
            final Spanned htmlMessage = SpanUtil.htmlSpanned(getString(R.string.phone_motivation));
            showAlertDialog(
                    getString(R.string.title_why_phone_number),
                    htmlMessage);
        });

        // The required-email hint replaces the layout's default hint only when the tenant requires
        // an email.
        if (emailRequired) {
            binding.emailInputLayout.setHint(R.string.hint_email);
        }
        binding.emailInputLayout.setEndIconOnClickListener(v -> {
            // The mandatory or optional explanation is chosen by the same flag that set the hint.
            @StringRes final int message = emailRequired ? R.string.email_required_mandatory_message : R.string.email_required_optional_message;
            showAlertDialog(
                    getString(R.string.title_why_email),
                    getString(message));
        });

        // The picker is hidden but still supplies the country code that is read on save.
        binding.countryCodePicker.setVisibility(View.GONE);
        binding.profileImage.setOnClickListener(v -> onImageClick());

        // With an empty publication name initViewModel is skipped, and cosmosViewModel stays null.
        if (!TenantConfig.getNewsPublicationName().equals("")) {
            initViewModel();
        }
    }

    /**
     * Observers are bound to the fragment's view lifecycle. They are removed when this view goes
     * away.
     */
    private void initViewModel() {
        // Scoped to the activity, so other fragments of the same activity share this instance and
        // its loaded data.
        cosmosViewModel = new ViewModelProvider(requireActivity()).get(CosmosViewModel.class);
        cosmosViewModel.getUserMeResponse().observe(getViewLifecycleOwner(), this::onCosmosUserResponse);
        cosmosViewModel.getNewsLetterProfileResponse().observe(getViewLifecycleOwner(), this::onNewsLetterProfileResponse);
        cosmosViewModel.getUpdateProfileResponse().observe(getViewLifecycleOwner(), this::onUpdateProfileResponse);
        // Both requests go out only when Cosmos login is enabled and an access token is stored;
        // their results arrive through the three observers above.
        if (TenantConfig.isCosmosLoginEnabled()) {
            if (!CosmosWidgetHelper.Companion.getAccessToken(requireContext()).isEmpty()) {
                cosmosViewModel.userMe(CosmosWidgetHelper.Companion.getAccessToken(requireContext()));
                cosmosViewModel.getNewsLettersProfile(
                        AppHelper.getInstance().getCosmosUser(requireContext()).getToken()
                );
            }
        }

    }

    /**
     * A non-null response is merged into the stored Cosmos user, saved back through AppHelper, and
     * handed to the adapter; a null response is ignored.
     */
    private void onCosmosUserResponse(UserMeResponse userMeResponse) {
        if (userMeResponse != null) {
            CosmosUser user = AppHelper.getInstance().getCosmosUser(requireContext());
            user.setUserResponse(userMeResponse);
            AppHelper.getInstance().setCosmosUser(user, requireContext());
            mProfileAdapter.setCosmosUser(user);
        }
    }

    private void onNewsLetterProfileResponse(@Nullable NewsLetterProfileResponse newsLetterProfileResponse) {

    }

    /**
     * Hides the dialog that updateCosmosProfileData opened before it sent the update.
     */
    private void onUpdateProfileResponse(@Nullable ResetPasswordResponse resetPasswordResponse) {
        hideProgressBar();
    }

    /**
     * When permission is granted it launches the image picker, or shows a retry toast if no app
     * can handle picking. When it is refused, the settings dialog is shown only if the system will
     * no longer show a rationale.
     */
    public void onImageClick() {
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, isPermissionGranted -> {
            if (isPermissionGranted) {
                Intent pickIntent = createPickIntent();
                if (pickIntent != null) {
                    pickProfileImageLauncher.launch(pickIntent);
                } else {
                    Toast.makeText(requireContext(), R.string.something_went_wrong_retry, Toast.LENGTH_SHORT).show();
                }
            } else {
                // Only if "Don't ask again" is checked
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionUtils.showDialog(requireContext());
                }
            }
        });
    }

    /**
     * Be notified of the changes made to the form, this prevents unnecessary submissions of data that hasn't been updated.
     */
    private void initMeControls() {
        // Called from onResume; each watcher compares the field with the value stored by
        // setProfile and also requires every required adapter field to be filled.
        binding.emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence c, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence c, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                boolean canShowMenu = !editable.toString().equals(mEmailAddress);
                canShowMenu = canShowMenu && requiredFieldsPopulated();
                setMenuVisibility(canShowMenu);
            }
        });

        binding.usernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                boolean canShowMenu = !editable.toString().equals(mFullName);
                canShowMenu = canShowMenu && requiredFieldsPopulated();
                // Unlike the email watcher, the name watcher also keeps the save item hidden while
                // the field is empty.
                canShowMenu = canShowMenu && editable.length() > 0;

                setMenuVisibility(canShowMenu);
            }
        });

        // No changes should be made to the number on a profile page.
        // So the field is disabled.
        binding.phoneEditText.setEnabled(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The inflated menu holds the save item, whose visibility is controlled through
        // setMenuVisibility.
        inflater.inflate(R.menu.menu_profile, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Email is checked only when the tenant requires it; otherwise the required adapter fields
        // are checked, the current values are read, and the presenter is called.
        if (item.getItemId() == R.id.menu_save) {
            if (TenantConfig.isEmailRequired() && !validateEmailError(binding.emailEditText)) {
                // Returning false here reports the item as not handled and leaves the save item
                // visible so the user can correct the email.
                return false;
            }

            if (requiredFieldsPopulated()) {



                String emailAddress = binding.emailEditText.getEditableText().toString();
                String fullName = binding.usernameEditText.getEditableText().toString();
                String cellPhoneNumber = binding.phoneEditText.getEditableText().toString();
                // The country code comes from the hidden picker, which setProfile or the image
                // handler set from the stored code.
                String countryCode = binding.countryCodePicker.getSelectedCountryCode();

                // mProfileImageUrl is null unless an image was uploaded while this fragment
                // existed.
                mProfilePresenter.handleUpdateProfile(emailAddress, fullName, cellPhoneNumber, countryCode, mProfileImageUrl, mProfileAdapter.getProfileFieldItems());

                // Hidden until the next detected change, so the same data is not submitted twice.
                setMenuVisibility(false);
            } else {
                Toast.makeText(getContext(), R.string.toast_required_fields_message, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onSpinnerSelected(String stateName) {

    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // Each call returns a new, empty CompositeSubscription; the fragment keeps no reference to
        // it.
        return new CompositeSubscription();
    }

    @Override
    public void hideLogoutButton() {
    }

    @Override
    public void showLogoutButton() {
    }

    @Override
    public void setProfile(String fullName, String cellPhoneNumber, String countryCode, String emailAddress, String profileImageUrl, boolean isRegistered) {
        // The placeholder is shown while the image loads and again if loading fails, for example
        // when profileImageUrl is null.
        GlideApp.with(binding.profileImage).load(profileImageUrl).placeholder(R.drawable.ic_profile_placeholder).error(R.drawable.ic_profile_placeholder).circleCrop().into(binding.profileImage);

        // The fields are stored before setText so that any watcher that fires on setText sees text
        // equal to the stored value and keeps the save item hidden.
        mFullName = fullName;
        mCountryCode = countryCode;
        mEmailAddress = emailAddress;
        mCellPhoneNumber = cellPhoneNumber;

        binding.usernameEditText.setText(fullName);
        binding.emailEditText.setText(emailAddress);
        binding.phoneEditText.setText(cellPhoneNumber);

        // The picker changes only for a non-empty numeric code, and a successful change also
        // clears any phone error.
        if (!TextUtils.isEmpty(mCountryCode)) {
            try {
                binding.countryCodePicker.setCountryForPhoneCode(Integer.parseInt(mCountryCode));
                binding.phoneInputLayout.setErrorEnabled(false);
                binding.phoneInputLayout.setError(null);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // A device that is not yet registered is registered for push with its device service type.
        if (!isRegistered) {
            String deviceServiceType = App.getDeviceServiceType(getContext());
            mProfilePresenter.registerDeviceForPush(deviceServiceType);
        }

        // Hides the save item again in case setting the text or the adapter state made it visible.
        setMenuVisibility(false);
    }

    @Override
    public void setProfileFields(List<ProfileFieldItem> profileFields) {
        mProfileAdapter.setProfileFieldItems(profileFields);
    }

    @Override
    public void setProfileImage(String profileImageUrl) {
        // The URL is written into the locally stored ApplicationUser, and the save item is shown
        // so that the new URL can be submitted with the profile.
        mProfileImageUrl = profileImageUrl;
        ApplicationUser user = mUserAccountInteractor.getUser();
        user.profileImageUrl = mProfileImageUrl;
        mUserAccountInteractor.updateUser(user);
        setMenuVisibility(true);
    }

    @Override
    public void updateCosmosProfileData(List<ProfileFieldItem> profileFields) {
        if (TenantConfig.isCosmosLoginEnabled()) {
            CosmosUser cosmosUser = AppHelper.getInstance().getCosmosUser(requireContext());
            for (int i = 0; i < profileFields.size(); i++) {
                // matches compares the whole string ignoring case, so "first name" matches and
                // "First Name " with a trailing space does not.
                if (profileFields.get(i).name.matches("(?i)First Name") && cosmosUser.getUserResponse() != null && cosmosUser.getUserResponse().getFirst_name() != null) {
                    cosmosUser.getUserResponse().setFirst_name(profileFields.get(i).value);
                } else if (profileFields.get(i).name.matches("(?i)Last Name") && cosmosUser.getUserResponse() != null && cosmosUser.getUserResponse().getLast_name() != null) {
                    cosmosUser.getUserResponse().setLast_name(profileFields.get(i).value);
                }
            }

            // The update is only sent when cosmosViewModel exists and a newsletter profile
            // response has already been delivered. The update carries the current display name
            // from the name field with the newsletter list as it was last loaded.
            if (cosmosViewModel != null && cosmosViewModel.getNewsLetterProfileResponse().getValue() != null) {
                // Paired with hideProgressBar in onUpdateProfileResponse, which the update
                // response triggers.
                showProgressBar();
                cosmosViewModel.updateProfile(new CosmosUpdateNamesRequest(
                        cosmosUser.getToken(),
                        cosmosUser.getUserResponse().getFirst_name(),
                        cosmosUser.getUserResponse().getLast_name(), binding.usernameEditText.getText().toString(),
                        cosmosViewModel.getNewsLetterProfileResponse().getValue().getNewsletters()
                ));
            }

            // The user is saved and given to the adapter even when the network update was skipped.
            AppHelper.getInstance().setCosmosUser(cosmosUser, requireContext());
            mProfileAdapter.setCosmosUser(cosmosUser);
        }
    }

    @Override
    public void showProgressBar() {
        // Built once with outside touches disabled; later calls only show the same dialog again.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext(), R.style.CircularProgressDialogFabrik);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(getString(R.string.please_wait));
        }
        mProgressDialog.show();
    }

    @Override
    public void hideProgressBar() {
        // Dismisses only a showing dialog, so calling it twice or before any show does nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public boolean validateFullName(final String fullname) {
        boolean error;
        if (fullname.isEmpty()) {
            binding.usernameTextInputLayout.setErrorEnabled(true);
            binding.usernameTextInputLayout.setError(getString(R.string.name_validation_message));
            error = false;
        } else {
            binding.usernameTextInputLayout.setErrorEnabled(false);
            binding.usernameTextInputLayout.setError(null);
            // When the layout holds exactly two children, the child at index 1 is hidden after the
            // error is cleared.
            if (binding.usernameTextInputLayout.getChildCount() == 2)
                binding.usernameTextInputLayout.getChildAt(1).setVisibility(View.GONE);
            error = true;
        }
        return error;
    }

    @Override
    public boolean validateCellPhoneNumber(String countryCode, String cellNumber) {
        boolean error;
        if (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(cellNumber)) {
            PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.createInstance(requireContext());
            try {
                error = phoneNumberUtil.isValidNumberForRegion(
                        phoneNumberUtil.parse(
                                cellNumber,
                                countryCode),
                        countryCode);
            } catch (NumberParseException e) {
                error = false;
                e.printStackTrace();
            }

            if (!error) {
                binding.phoneInputLayout.setErrorEnabled(true);
                binding.phoneInputLayout.setError(getString(R.string.label_validation_cellphone_number_invalid));
            } else {
                binding.phoneInputLayout.setErrorEnabled(false);
                binding.phoneInputLayout.setError(null);
                if (binding.phoneInputLayout.getChildCount() == 2)
                    binding.phoneInputLayout.getChildAt(1).setVisibility(View.GONE);
            }

        } else {
            // A missing code or number gets the "required" message, which differs from the
            // "invalid number" message above.
            binding.phoneInputLayout.setErrorEnabled(true);
            binding.phoneInputLayout.setError(getString(R.string.cell_number_validation_message));
            error = false;
        }

        return error;
    }

    @Override
    public boolean validateEmailError(EditText editText) {
        String editTextString = null;

        if (editText != null) {
            editTextString = editText.getEditableText().toString();
        }

        boolean error;
        if (editTextString != null && !TextUtils.isEmpty(editTextString) && Patterns.EMAIL_ADDRESS.matcher(editTextString).matches()) {
            binding.emailInputLayout.setErrorEnabled(false);
            binding.emailInputLayout.setError(null);
            if (binding.emailInputLayout.getChildCount() == 2)
                binding.emailInputLayout.getChildAt(1).setVisibility(View.GONE);
            error = true;
        } else {
            binding.emailInputLayout.setErrorEnabled(true);
            binding.emailInputLayout.setError(getString(R.string.email_validation_message));
            error = false;
        }

        return error;
    }

    @Override
    public void navigateToHomeView() {

    }

    @Override
    public void navigateToRegistration() {
        // The login screen is started and the host activity finished, so Back does not return to
        // the profile.
        Intent intent = new Intent(getActivity(), LoginActivity.class);

        startActivity(intent);

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showErrorMessage(Throwable error) {
        // getString would throw on a fragment that is not attached, so the method returns early.
        if (!isAdded()) {
            return;
        }

        String title = getString(R.string.error);
        String message = getString(R.string.error_general);

        // The throwable's own message, when non-empty, replaces the general error text.
        if (!TextUtils.isEmpty(error.getMessage())) message = error.getMessage();

        if (message != null)
            showDialogMessage(title, message);
    }

    @Override
    public void showLogoutConfirmation() {
        // Logout happens only after confirmation; "yes" records the analytics event before asking
        // the presenter to log out.
        CustomDialog.newBuilder(getActivity())
                .setTitle(R.string.sign_out)
                .setMessage(R.string.dialog_message_logout_confirmation)
                .setPositiveButton(R.string.yes, dialog -> {
                    analyticsTracker.sendEventLogout();
                    mProfilePresenter.doLogout();
                })
                .setNegativeButton(R.string.action_cancel, dialog ->
                        dialog.dismiss())
                .show();
    }

    @Override
    public void showAlertDialog(String title, CharSequence message) {


        // The message is turned into plain text with toString before it reaches the dialog.
        CustomDialog.newBuilder(getActivity())
                .setTitle(title)
                .setMessage(message.toString())
                .setPositiveButton(R.string.okay, dialog -> dialog.dismiss())
                .show();
    }

    @Override
    public void showSnackBar() {
        if (getActivity() != null) {
            String message = getResources().getString(R.string.msg_profile_update_confirmation);
            // The keyboard is hidden first so that it does not cover the confirmation. The cast
            // then requires the snackbar view to use FrameLayout.LayoutParams so that it can be
            // moved to the top.
            Utils.hideKeyboard(requireActivity());
            Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
            View snackbarView = snackbar.getView();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
            params.gravity = Gravity.TOP;
            snackbarView.setLayoutParams(params);
            snackbar.show();

        }
    }

    private void showDialogMessage(String title, CharSequence message) {

        CustomDialog.newBuilder(getActivity())
                .setTitle(title)
                .setMessage(message.toString())
                .setPositiveButton(R.string.okay, dialog -> dialog.dismiss())
                .show();

    }

    @Override
    public void onFieldChanged(boolean canShowMenu) {
        // The adapter calls this when its fields change, and it shares the save item with the text
        // watchers.
        setMenuVisibility(canShowMenu);
    }

    public interface OnFragmentInteractionListener {
    }

    @Override
    public void onResume() {
        // Re-attaches the watchers and the adapter listener, hides the save item, and logs the
        // screen only when a tracker is present.
        super.onResume();
        initMeControls();
        mProfileAdapter.setOnFieldChangedListener(this);
        setMenuVisibility(false);

        if (analyticsTracker != null) {
            analyticsTracker.sendScreenProfile();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Dismissing here stops the dialog from outliving its window, and clearing the field lets
        // showProgressBar build a fresh dialog next time.
        super.onDestroy();

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * @return An intent object that can be used to start an activity that allows one to choose an image.
     */
    private Intent createPickIntent() {
        // Returns an ACTION_PICK intent for external images, or null when the fragment is detached
        // or no installed app can handle it.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");

        // Checks whether an app exist that can handle this intent
        if (getActivity() != null && intent.resolveActivity(getActivity().getPackageManager()) != null) {
            return intent;
        }
        return null;
    }

    /**
     * Checks if the required fields are populated, otherwise returns false,
     * this is used to enable/disable the submit action bar icon.
     *
     * @return boolean
     */
    private boolean requiredFieldsPopulated() {
        if (mProfileAdapter.getProfileFieldItems() != null) {
            Iterator it = mProfileAdapter.getProfileFieldItems().iterator();

            while (it.hasNext()) {
                ProfileFieldItem item = (ProfileFieldItem) it.next();
                boolean isRequired = item.isRequired() && (item.getValue() == null || item.getValue().equalsIgnoreCase("") || item.getValue().equalsIgnoreCase("-1"));
                if (isRequired)
                    return false;
            }
        }
        return true;
    }
}
