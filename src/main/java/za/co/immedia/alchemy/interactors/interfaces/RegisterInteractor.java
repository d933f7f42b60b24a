/*
 * Every call takes the caller's CompositeSubscription, returns void and answers through its own
 * listener type. The listener types come from the login, register and settings screens, so the
 * existence check and OTP request are shared with the login flow.
 */
package za.co.immedia.alchemy.interactors.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.user.ProfileFieldItem;
import za.co.immedia.alchemy.models.user.UserRequest;
import za.co.immedia.alchemy.ui.login.listeners.OnRequestOtpFinishedListener;
import za.co.immedia.alchemy.ui.login.listeners.OnUserExistsFinishedListener;
import za.co.immedia.alchemy.ui.register.listeners.OnRegistrationFinishedListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileFieldsListener;

/**
 * Registration of a new account: the tenant's profile fields, the new user with their values, and
 * for a number that turns out to be known, the sign-in OTP.
 */
public interface RegisterInteractor {
    void fetchProfileFields(CompositeSubscription compositeSubscription, OnFetchProfileFieldsListener onFetchProfileFieldsListener);

    /**
     * The number is expected to already include the country code; the answer comes back through
     * OnUserExistsFinishedListener.
     */
    void submitUserExists(CompositeSubscription compositeSubscription, String phoneNumberWithCountryCode, OnUserExistsFinishedListener userExistsFinishedListener);

    void requestOtp(CompositeSubscription compositeSubscription, String phoneNumberWithCountryCode, String deviceType, OnRequestOtpFinishedListener onRequestOtpFinishedListener);

    /**
     * deviceType comes first here, unlike requestOtp where it follows the number; the UserRequest
     * and the profile field values travel in the same call.
     */
    void submitUserRegistration(String deviceType, CompositeSubscription compositeSubscription, UserRequest request, List<ProfileFieldItem> profileFieldItems, OnRegistrationFinishedListener onRegistrationFinishedListener);
}
