/*
 * Contract the profile screens use to drive their presenter: the view passes raw form values in,
 * and the presenter answers through ProfileView rather than by return values. Saving a new photo
 * takes two calls, tied by the URL the upload returns.
 */
package za.co.immedia.alchemy.ui.settings.interfaces;

import java.util.List;

import za.co.immedia.alchemy.models.user.ProfileFieldItem;

/**
 * Presenter of the profile screens (the profile tab and the profile completion after registration).
 */
public interface ProfilePresenter {

    /** Fills the view with the signed-in user's details and the tenant's profile fields. */
    void initProfileView();

    void handleUpdateProfile(String emailAddress, String fullName, String cellPhoneNumber, String countryCode, String profileImageUrl, List<ProfileFieldItem> profileFields);

    /** Uploads the image file; the view gets the photo's URL, which the next profile update saves. */
    void handleUpdateProfileImage(String file, String contentType);

    void registerDeviceForPush(String deviceType);

    /** Signs out, forgets this device's push registration and leaves for the sign-in screen. */
    void doLogout();
}
