/*
 * Declares the presenter contract for login: initialising the screen, storing a push token, and
 * checking or creating a user account from a phone number, country code and email.
 */
package za.co.immedia.alchemy.ui.login.interfaces;

import android.content.Context;

public interface LoginPresenter {

    void onLoginInit();

    void setPushToken(String pushToken, Context context);

    void checkUserExist(String msisdn, String countryCode,String email);

    void requestCellphoneNumberRegistrationStatus(String msisdn, String countryCode, String email);

    void requestUserExist(String msisdn, String countryCode,String email);

    void requestCreateGlobalLabsUserRegistration(String msisdn, String countryCode, String email, String name);

}
