/*
 * Contract the registration presenter drives: the progress dialog, error and alert display,
 * profile-field display, the onboarding flag, navigation to the OTP screen, the start of sign-up
 * through registerUser, and the CompositeSubscription handed to interactor calls.
 */
package za.co.immedia.alchemy.ui.register.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.user.ProfileFieldItem;

public interface RegisterView {
    void showProgressDialog();

    void hideProgressDialog();

    boolean validateEmailAddress(String email);

    boolean validateFullName(String fullName);

    void navigateToOtpView(String phone, String username, String password, String token);

    void registerUser();

    void showErrorMessage(Throwable t);

    CompositeSubscription getCompositeSubscription();

    void setProfileFields(List<ProfileFieldItem> fields);

    void setOnboardingSend(boolean onboardingSend);

    void showAlertDialog(String title, CharSequence message);
}
