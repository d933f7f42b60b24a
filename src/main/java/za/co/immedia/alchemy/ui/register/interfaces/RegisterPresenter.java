/*
 * Contract for the registration presenter: submitting a new user with profile fields, loading
 * profile fields and checking whether a cellphone number is registered. The registration and
 * status calls take the dialing code and number as separate arguments.
 */
package za.co.immedia.alchemy.ui.register.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.user.ProfileFieldItem;

public interface RegisterPresenter {
    void registerUser(String fullName, String email, String dialCode, String msisdn, String username, String password, String signupToken, List<ProfileFieldItem> profileFieldItems);
    void fetchProfileFields(CompositeSubscription compositeSubscription);
    public void requestCellphoneNumberRegistrationStatus(String dialCode, String protectedCellphoneNumber, String deviceType);
    void requestCreateGlobalLabsUserRegistration(String username, String password, String phoneNumberWithCountryCode);
}
