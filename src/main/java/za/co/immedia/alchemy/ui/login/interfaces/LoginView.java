/*
 * Declares what a login presenter can ask of its screen: show or hide progress, validate a phone
 * number, report whether a user exists, open the home, registration, OTP or terms screens, and
 * show errors or alerts. It also supplies a CompositeSubscription.
 */
package za.co.immedia.alchemy.ui.login.interfaces;

import rx.subscriptions.CompositeSubscription;

public interface LoginView {

    void setupLoginView();

    void showProgressDialog();

    void hideProgressDialog();

    boolean validatePhoneNumber(String phoneNumber, String countryCode);

    void userExistStatus(String phoneNumber, String countryCode,Boolean userExist);

    void navigateToHomeView();

    void navigateToRegisterView(String phoneNumber,String countryCode,String email,String name,String dob);

    void navigateToOtpView(String otp);

    void navigateToOtpView(String phoneNumber,String countryCode,String email,String password);

    void navigateToTermsAndCondition();

    void showErrorMessage(Throwable error);

    void showAlertDialog(String title, CharSequence message);

    CompositeSubscription getCompositeSubscription();
}
