/*
 * Drives the registration screen by validating input, showing a progress dialog, handing the work
 * to a RegisterInteractor and turning each asynchronous callback into view updates. Two flows end
 * at the OTP screen. registerUser submits a new user and passes the credentials on.
 * requestCellphoneNumberRegistrationStatus first asks whether the number is known: a known number
 * gets an OTP before navigating, and an unknown one is handed back to the view to start sign-up.
 * Every callback path hides the progress dialog it opened, and validation failures return before
 * the dialog is shown.
 */
package za.co.immedia.alchemy.ui.register;

import android.text.TextUtils;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.exceptions.InvalidDataException;
import za.co.immedia.alchemy.interactors.interfaces.RegisterInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.models.devices.DeviceCreateRequest;
import za.co.immedia.alchemy.models.user.ProfileFieldItem;
import za.co.immedia.alchemy.models.user.UserExistsResponse;
import za.co.immedia.alchemy.models.user.UserRequest;
import za.co.immedia.alchemy.models.user.UserWithProfileKeysResponse;
import za.co.immedia.alchemy.ui.login.listeners.OnRequestOtpFinishedListener;
import za.co.immedia.alchemy.ui.login.listeners.OnUserExistsFinishedListener;
import za.co.immedia.alchemy.ui.register.interfaces.RegisterPresenter;
import za.co.immedia.alchemy.ui.register.interfaces.RegisterView;
import za.co.immedia.alchemy.ui.register.listeners.OnRegistrationFinishedListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileFieldsListener;

public class RegisterPresenterImpl implements RegisterPresenter {

    private final RegisterInteractor mRegisterInteractor;
    private final RegisterView mRegisterView;
    private final UserAccountInteractor mUserAccountInteractor;
    /**
     * Supplies the device type sent with the registration request.
     */
    private final DeviceCreateRequest mDeviceCreateRequest;

    public RegisterPresenterImpl(RegisterInteractor registerInteractor, UserAccountInteractor userAccountInteractor,
                                 RegisterView registerView, DeviceCreateRequest deviceCreateRequest) {
        this.mRegisterView = registerView;
        this.mRegisterInteractor = registerInteractor;
        this.mUserAccountInteractor = userAccountInteractor;
        this.mDeviceCreateRequest = deviceCreateRequest;
    }

    /**
     * Joins the dialing code and number into one string: "+27" and "821234567" give
     * "+27821234567". That string is both the registration phone and the number handed to the OTP
     * screen. username, password and token are not sent with the registration request; they are
     * only carried through to navigateToOtpView on success.
     */
    @Override
    public void registerUser(final String fullName, String email, String dialingCode,
                             String phone, final String username, final String password,
                             final String token, List<ProfileFieldItem> profileFieldItems) {

        final String phoneNumberWithCountryCode = dialingCode + phone;

        // On a validation failure the error is already shown, so the method returns with no dialog
        // to hide.
        if (!checkFullNameAndPhone(fullName, phoneNumberWithCountryCode)) {
            return;
        }

        mRegisterView.showProgressDialog();

        final UserRequest request = new UserRequest(fullName, email, phoneNumberWithCountryCode);

        mDeviceCreateRequest.getDeviceType();

        // The request holds name, email and joined phone; the profile fields and device type
        // travel beside it, together with the view's CompositeSubscription.
        mRegisterInteractor.submitUserRegistration(mDeviceCreateRequest.getDeviceType(), mRegisterView.getCompositeSubscription(), request, profileFieldItems,
                new OnRegistrationFinishedListener() {

                    @Override
                    public void onSuccess(UserWithProfileKeysResponse userResponse) {
                        mRegisterView.hideProgressDialog();
                        // Clears the onboarding flag before leaving for the OTP screen.
                        mRegisterView.setOnboardingSend(false);
                        mRegisterView.navigateToOtpView(phoneNumberWithCountryCode, username, password, token);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRegisterView.hideProgressDialog();
                        mRegisterView.showErrorMessage(t);
                    }
                });

    }

    /**
     * Unlike the other flows, the subscription here comes from the caller rather than from the
     * view. On success the fetched list is passed straight to setProfileFields.
     */
    @Override
    public void fetchProfileFields(CompositeSubscription compositeSubscription) {
        mRegisterView.showProgressDialog();

        mRegisterInteractor.fetchProfileFields(compositeSubscription, new OnFetchProfileFieldsListener() {
            @Override
            public void onError(Throwable throwable) {
                mRegisterView.hideProgressDialog();
                mRegisterView.showErrorMessage(throwable);
            }

            @Override
            public void onSuccess(List<ProfileFieldItem> profileFieldItems) {
                mRegisterView.hideProgressDialog();
                mRegisterView.setProfileFields(profileFieldItems);
            }
        });
    }


    /**
     * Shows an error for the first failing field only, checking the name before the phone, so each
     * attempt produces at most one message. The phone argument is the joined string, so it is
     * empty only when both the dialing code and the number are empty: "+27" with an empty number
     * passes as "+27".
     */
    private boolean checkFullNameAndPhone(String fullName, String phoneNumberWithCountryCode) {
        // validate fields
        if (TextUtils.isEmpty(fullName)) {
            mRegisterView.showErrorMessage(new InvalidDataException("Name cannot be empty."));
            return false;
        }

        if (TextUtils.isEmpty(phoneNumberWithCountryCode)) {
            mRegisterView.showErrorMessage(new InvalidDataException("Phone number cannot be empty."));
            return false;
        }

        return true;
    }

    @Override
    public void requestCreateGlobalLabsUserRegistration(String username, String password, String phoneNumberWithCountryCode) {
    }

    /**
     * Checks whether the joined number is already registered. On the known-number path the dialog
     * opened here stays up across both network calls and is hidden only in the final OTP callback.
     */
    @Override
    public void requestCellphoneNumberRegistrationStatus(final String dialingCode, final String phoneNumber, final String deviceType) {
        final String phoneNumberWithCountryCode = dialingCode + phoneNumber;
        if (TextUtils.isEmpty(phoneNumberWithCountryCode)) {
            mRegisterView.showErrorMessage(new InvalidDataException("Cellphone number cannot be empty."));
            return;
        }

        mRegisterView.showProgressDialog();
        mRegisterInteractor.submitUserExists(mRegisterView.getCompositeSubscription(), phoneNumberWithCountryCode,
                new OnUserExistsFinishedListener() {
                    @Override
                    public void onError(Throwable t) {
                        mRegisterView.hideProgressDialog();
                        mRegisterView.showErrorMessage(t);
                    }

                    @Override
                    public void onSuccess(UserExistsResponse userExistsResponse) {
                        // A known number gets a fresh OTP; an unknown one goes back to the view's
                        // registerUser to start sign-up.
                        if (userExistsResponse.userExists) {

                            RegisterPresenterImpl.this.mRegisterInteractor.requestOtp(mRegisterView.getCompositeSubscription(), phoneNumberWithCountryCode,
                                        deviceType, new OnRequestOtpFinishedListener() {
                                            @Override
                                            public void onSuccess() {
                                                mRegisterView.hideProgressDialog();
                                                // This path collects no username, password or token,
                                                // so empty strings are passed for all three.
                                                mRegisterView.navigateToOtpView(phoneNumberWithCountryCode, "", "", "");
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                mRegisterView.hideProgressDialog();
                                                mRegisterView.showErrorMessage(e);
                                            }
                                        });

                        } else {
                            mRegisterView.hideProgressDialog();
                            mRegisterView.registerUser();
                        }
                    }
                });
    }
}
