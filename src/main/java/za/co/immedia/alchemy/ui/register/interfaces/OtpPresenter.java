package za.co.immedia.alchemy.ui.register.interfaces;

import android.content.Context;

/**
 * Presenter contract for the OTP screen, covering confirmation, resending, push registration and
 * account deletion.
 */
public interface OtpPresenter {

    /**
     * confirm otp received by sms and submit supplied username with supplied password on success
     *
     * @param otp      received via sms
     * @param username to submit on successful response
     * @param password to submit on successful response
     */
    void confirmOTP(String otp, String username, String password);

    /**
     * request a new otp for the supplied phone number
     *
     * @param phoneNumber to request new otp for
     */
    void requestNewOtp(String phoneNumber);

    /**
     * handle otp submission event on otp submitted for validation
     *
     * @param otp        to validate
     * @param username   to handle submission for
     * @param password   to authenticate with
     * @param isNewUser  - on new user registration user need to be logged in on success otp validation.
     *                   isNewUser flag determines if login should be requested
     * @param deviceType to apply to the profile request
     */
    void handleOtpSubmission(String otp, String username, String password, boolean isNewUser, String deviceType);

    /**
     * Lifecycle hooks; onDestroy pairs with onResume for releasing work the view started.
     */
    void onResume();

    void registerDeviceForPush(String pushRegistrationToken);

    /**
     * A Context is needed here, unlike the other calls, which take only strings.
     */
    void deleteAccount(Context context);

    void onDestroy();

    void requestCreateGlobalLabsUserRegistration(String username, String password, String phoneNumberWithCountryCode);
}
