/*
 * Every method returns void, so each result arrives only through the listener passed in. Only
 * updateProfileImage takes a CompositeSubscription. The other four calls give the caller no
 * subscription to clear. The profile photo is handled twice: updateProfileImage takes a file path
 * and content type, and submitProfileUpdate takes the resulting image URL alongside the other
 * details.
 */
package za.co.immedia.alchemy.interactors.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.user.ProfileFieldItem;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileFieldsListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileFieldsListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileImageFinishedListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileListener;

/**
 * The signed-in user's profile: details, photo and the tenant's extra fields; results come back
 * through the given listeners on the main thread.
 */
public interface ProfileInteractor {
    /**
     * Sends the push token along with the profile request.
     */
    void fetchProfile(String pushToken, OnFetchProfileListener onFetchProfileListener);

    void fetchProfileFields(OnFetchProfileFieldsListener onFetchProfileFieldsListener);

    /**
     * Takes the whole list of ProfileFieldItem values in one call, not one field at a time.
     */
    void updateProfileFields(List<ProfileFieldItem> profileFields, OnUpdateProfileFieldsListener onUpdateProfileFieldsListener);

    void submitProfileUpdate(String fullName, String cellPhoneNumber, String countryCode, String emailAddress, String profileImageUrl, OnUpdateProfileListener onUpdateProfileListener);

    void updateProfileImage(CompositeSubscription compositeSubscription, String file, String contentType, OnUpdateProfileImageFinishedListener onUpdateProfileImageFinishedListener);
}
