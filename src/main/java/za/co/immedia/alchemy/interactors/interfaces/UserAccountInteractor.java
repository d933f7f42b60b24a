/*
 * Combines synchronous reads of stored state (user, access token, device registration id, push
 * token) with two asynchronous calls that take a CompositeSubscription and return void.
 */
package za.co.immedia.alchemy.interactors.interfaces;

import android.content.Context;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.models.user.UserResponse;
import za.co.immedia.helperkit.model.ApplicationUser;

/**
 * The signed-in user, the tokens and the push token.
 */
public interface UserAccountInteractor {
    boolean isUserSignedIn();

    void signOut();

    void updateUser(ApplicationUser user);

    /** Keeps the signed-in user's name, email, number and photo as the server answered them. */
    void updateUserDetails(UserResponse userResponse);

    ApplicationUser getUser();

    String getAccessToken();

    String getDeviceRegistrationId();

    String getPushToken();

    /**
     * The only member that needs an Android Context; it returns void, so any result has to be read
     * afterwards through getPushToken.
     */
    void setPushToken(CompositeSubscription compositeSubscription, String mobileServices, Context context);

    void updateDeviceRegistrationId(String deviceRegistrationId);

    /**
     * The listener's onSuccess takes no arguments, so nothing about the new token comes through
     * it.
     */
    void refreshAccessToken(CompositeSubscription compositeSubscription, RefreshAccessTokenOnFinishedListener refreshAccessTokenOnFinishedListener);
}
