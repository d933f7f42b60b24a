/*
 * Keeps the signed-in user's state in SettingsHelper and uses the network only for token refresh
 * and push tokens. Every change to the user follows one cycle: getUser reads the stored
 * ApplicationUser, fields are changed on that object, and updateUser writes it back through
 * setUser. Asynchronous work is added to the caller's CompositeSubscription, runs off the main
 * thread and delivers results on the Android main thread, so unsubscribing that composite drops
 * any pending result. signOut undoes the push registration and clears cached state, while
 * refreshAccessToken stores new tokens from the server and reports the outcome to a listener.
 */
package za.co.immedia.alchemy.interactors;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import rx.Observer;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.exceptions.UserNotRegisteredException;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.models.user.UserResponse;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.utils.TenantConfig;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.helperkit.model.AccessTokenResponse;
import za.co.immedia.helperkit.model.ApplicationUser;

public class UserAccountInteractorImpl implements UserAccountInteractor {

    /**
     * Tag for Log calls, taken from the runtime class so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    private NetworkManager mNetworkManager;
    private SettingsHelper mSettingsHelper;
    private FirebaseNetworkManager firebaseNetworkManager;

    public UserAccountInteractorImpl(NetworkManager networkManager, SettingsHelper settingsHelper, FirebaseNetworkManager firebaseNetworkManager) {
        this.mNetworkManager = networkManager;
        this.mSettingsHelper = settingsHelper;
        this.firebaseNetworkManager = firebaseNetworkManager;
    }

    /**
     * Signed in means a stored user exists and its access token is neither null nor empty; a
     * record holding only a refresh token counts as signed out.
     */
    @Override
    public boolean isUserSignedIn() {
        ApplicationUser applicationUser = mSettingsHelper.getApplicationUser();
        return applicationUser != null && !TextUtils.isEmpty(applicationUser.accessToken);
    }

    /**
     * Deletes the FCM token through the Firebase manager, then drops the locally stored copy.
     */
    public void removePushToken() {
        firebaseNetworkManager.deleteFCMToken();
        mSettingsHelper.removePushToken();
    }

    /**
     * Removes the push token first, deletes the auth token only for the Global Labs tenant, and
     * clears the app cache last in every case.
     */
    @Override
    public void signOut() {
        removePushToken();
        if (TenantConfig.isGlobalLabsTenant()) {
            mSettingsHelper.removeAuthToken();
        }

        // Clear the app cache
        mSettingsHelper.clearAppCache();
    }

    @Override
    public void updateUser(ApplicationUser user) {
        mSettingsHelper.setUser(user);
    }

    /**
     * Copies the five profile fields from the response onto the stored user and saves it, keeping
     * tokens and registration id. Each field is overwritten as received, so a null in the response
     * replaces a stored value; with no stored user the response is ignored.
     */
    @Override
    public void updateUserDetails(UserResponse userResponse) {
        ApplicationUser user = getUser();
        if (user == null) return;
        user.fullName = userResponse.fullName;
        user.email = userResponse.email;
        user.phoneNumber = userResponse.phoneNumber;
        user.countryCode = userResponse.countryCode;
        user.profileImageUrl = userResponse.profileImageUrl;
        updateUser(user);
    }

    @Override
    public ApplicationUser getUser() {
        return mSettingsHelper.getApplicationUser();
    }

    /**
     * Returns null when no user is stored, otherwise the token field, which may itself be null or
     * empty.
     */
    @Override
    public String getAccessToken() {
        ApplicationUser user = getUser();
        if (user == null) return null;
        return user.accessToken;
    }

    @Override
    public String getDeviceRegistrationId() {
        ApplicationUser user = getUser();
        if (user == null) return null;
        return user.registrationId;
    }

    @Override
    public String getPushToken() {
        return mSettingsHelper.getPushToken();
    }

    /**
     * Only a mobileServices value equal to "android" (case-sensitive; null simply fails the check)
     * starts an FCM token fetch; any other value leaves the stored token untouched.
     */
    @Override
    public void setPushToken(CompositeSubscription compositeSubscription, String mobileServices, Context context) {
        if ("android".equals(mobileServices)) {
            // defer delays the getFCMToken call until subscription, so it runs on the io
            // scheduler; the token is saved on the main thread, and a failure is only logged, so
            // the previous stored token stays.
            compositeSubscription.add(Single
                    .defer(() -> firebaseNetworkManager.getFCMToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((s) -> mSettingsHelper.setPushToken(s), (e) -> {
                        e.printStackTrace();
                        Log.e(TAG, String.valueOf(e.getMessage()));
                    }));
        }
    }

    @Override
    public void updateDeviceRegistrationId(String deviceRegistrationId) {
        // Stops unless isUserSignedIn holds, so a registration id is saved only for a user that
        // has an access token.
        if (!isUserSignedIn()) return;

        ApplicationUser user = getUser();
        if (user != null) {
            user.setRegistrationId(deviceRegistrationId);
            updateUser(user);
        }
    }

    /**
     * With no stored user or an empty refresh token, the listener gets UserNotRegisteredException
     * at once on the calling thread and no request is made. Otherwise the refresh token is
     * submitted on a new thread and the listener is called on the main thread.
     */
    @Override
    public void refreshAccessToken (CompositeSubscription compositeSubscription, RefreshAccessTokenOnFinishedListener refreshAccessTokenOnFinishedListener) {
        isUserSignedIn();
        ApplicationUser applicationUser = mSettingsHelper.getApplicationUser();
        if (applicationUser != null && !TextUtils.isEmpty(applicationUser.refreshToken)) {
            compositeSubscription.add(mNetworkManager.submitRefreshToken(applicationUser.refreshToken)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<AccessTokenResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network and parsing failures go straight to the listener; the stored
                            // tokens are left as they were.
                            refreshAccessTokenOnFinishedListener.onError(e);
                        }

                        @Override
                        public void onNext(AccessTokenResponse accessTokenResponse) {
                            // Reads the stored user again at response time instead of reusing
                            // applicationUser; if none is stored by then, the new tokens are
                            // discarded and the listener gets UserNotRegisteredException.
                            ApplicationUser user = getUser();
                            if (user != null) {
                                user.accessToken = accessTokenResponse.accessToken;
                                user.refreshToken = accessTokenResponse.refreshToken;
                                // expiresIn is handed to the user to set its expiry timestamp, and
                                // all three values are persisted before onSuccess fires, so a
                                // listener calling getAccessToken sees the new token.
                                user.setAccessTokenExpiryTimeStamp(accessTokenResponse.expiresIn);
                                updateUser(user);
                                refreshAccessTokenOnFinishedListener.onSuccess();
                            } else {
                                refreshAccessTokenOnFinishedListener.onError(new UserNotRegisteredException());
                            }
                        }

                    }));
        } else {
            refreshAccessTokenOnFinishedListener.onError(new UserNotRegisteredException());
        }
    }
}
