/*
 * Callbacks through which the profile presenter drives the form: filling it, showing progress,
 * errors and the saved confirmation, and moving to registration or home. The three validate
 * methods let the presenter check input while the view itself shows any error. The view also
 * exposes the CompositeSubscription that holds the screen's Rx work.
 */
package za.co.immedia.alchemy.ui.settings.interfaces;

import android.widget.EditText;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.user.ProfileFieldItem;

/**
 * View contract of the profile screens; the presenter fills the form and reports progress, errors
 * and navigation through it.
 */
public interface ProfileView {

    /**
     * Unsubscribing this set cancels every request added to it.
     */
    CompositeSubscription getCompositeSubscription();

    /** isRegistered: whether this device is registered for push (the view registers it if not). */
    void setProfile(String fullName, String cellPhoneNumber, String countryCode, String emailAddress, String profileImageUrl, boolean isRegistered);

    /**
     * The tenant's extra fields with the user's values, as initProfileView loads them.
     */
    void setProfileFields(List<ProfileFieldItem> profileFields);

    void setProfileImage(String profileImageUrl);

    /** Mirrors the saved name fields to the news publisher's account. */
    void updateCosmosProfileData(List<ProfileFieldItem> profileFields);

    void showProgressBar();

    void hideProgressBar();

    /** True when the name is valid (an error is shown otherwise); the same for the two below. */
    boolean validateFullName(String fullName);

    boolean validateEmailError(EditText editText);

    boolean validateCellPhoneNumber(String countryCode, String cellPhoneNumber);

    void showLogoutConfirmation();

    void showAlertDialog(String title, CharSequence message);

    void navigateToRegistration();

    void navigateToHomeView();

    void showLogoutButton();

    void hideLogoutButton();

    /** The confirmation that the profile was saved. */
    void showSnackBar();

    void showErrorMessage(Throwable error);
}
