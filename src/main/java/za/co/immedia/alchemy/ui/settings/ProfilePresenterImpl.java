/*
 * Each action is a chain of interactor calls in which the next request starts only from the
 * previous one's onSuccess. Within one action, requests therefore run in order and never overlap.
 * Results and failures all return to ProfileView: successes update its fields and navigation, and
 * failures go through showError. The presenter holds no state beyond its four collaborators; what
 * it remembers between calls lives in UserAccountInteractor.
 */
package za.co.immedia.alchemy.ui.settings;

import android.text.TextUtils;

import java.util.List;

import retrofit.client.Response;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.cosmos.helper.CosmosWidgetHelper;
import za.co.immedia.alchemy.interactors.interfaces.DeviceInteractor;
import za.co.immedia.alchemy.interactors.interfaces.ProfileInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.CreateDeviceOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.DeleteDeviceOnFinishedListener;
import za.co.immedia.alchemy.models.devices.DeviceIdResponse;
import za.co.immedia.alchemy.models.user.ProfileFieldItem;
import za.co.immedia.alchemy.models.user.ProfileImageResponse;
import za.co.immedia.alchemy.models.user.UserResponse;
import za.co.immedia.alchemy.ui.settings.interfaces.ProfilePresenter;
import za.co.immedia.alchemy.ui.settings.interfaces.ProfileView;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileFieldsListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileFieldsListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileImageFinishedListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileListener;
import za.co.immedia.helperkit.helper.AppHelper;

/**
 * The profile screens' presenter: loads the user's details and profile fields from the server,
 * saves the details and then the fields, uploads the photo, and signs out.
 */
public class ProfilePresenterImpl implements ProfilePresenter {

    private final ProfileView mProfileView;
    private final ProfileInteractor mProfileInteractor;
    private final DeviceInteractor mDeviceInteractor;
    /**
     * Read by every method for the sign-in state, the push token, the stored user details and the
     * device registration id.
     */
    private final UserAccountInteractor mUserAccountInteractor;

    public ProfilePresenterImpl(ProfileView profileView, ProfileInteractor profileInteractor, DeviceInteractor deviceInteractor, UserAccountInteractor userAccountInteractor) {
        mProfileView = profileView;
        mProfileInteractor = profileInteractor;
        mDeviceInteractor = deviceInteractor;
        mUserAccountInteractor = userAccountInteractor;
    }

    /**
     * A signed-out user has no profile to load: the view leads them to sign in.
     */
    @Override
    public void initProfileView() {
        if (!mUserAccountInteractor.isUserSignedIn()) {
            mProfileView.hideLogoutButton();
            mProfileView.navigateToRegistration();
            return;
        }
        // The progress bar stays up through both requests below. It comes down when the fields
        // arrive or when any step fails.
        mProfileView.showLogoutButton();
        mProfileView.showProgressBar();
        mProfileInteractor.fetchProfile(mUserAccountInteractor.getPushToken(), new OnFetchProfileListener() {
            @Override
            public void onSuccess(UserResponse userResponse) {
                // The stored user details are refreshed from the server before the view shows
                // them.
                mUserAccountInteractor.updateUserDetails(userResponse);
                // The last argument is true only when a device registration id is stored, as
                // registerDeviceForPush saves it. TextUtils.isEmpty treats null and an empty
                // string alike, so both give false.
                mProfileView.setProfile(userResponse.fullName, userResponse.phoneNumber, userResponse.countryCode, userResponse.email,
                        userResponse.profileImageUrl, !TextUtils.isEmpty(mUserAccountInteractor.getDeviceRegistrationId()));
                // Fields are fetched only after the profile succeeds. If this fetch fails, the
                // profile already set stays on screen beside the error.
                mProfileInteractor.fetchProfileFields(new OnFetchProfileFieldsListener() {
                    @Override
                    public void onSuccess(List<ProfileFieldItem> profileFieldItems) {
                        mProfileView.hideProgressBar();
                        mProfileView.setProfileFields(profileFieldItems);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showError(throwable);
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                showError(throwable);
            }
        });
    }

    /**
     * The details go first; the profile fields are saved once the details are.
     */
    @Override
    public void handleUpdateProfile(String emailAddress, String fullName, String cellPhoneNumber, String countryCode, String profileImageUrl, List<ProfileFieldItem> profileFields) {
        // An invalid name returns before the progress bar or any request; how the name is judged
        // and reported is up to the view.
        if (!mProfileView.validateFullName(fullName)) return;
        mProfileView.showProgressBar();
        mProfileInteractor.submitProfileUpdate(fullName, cellPhoneNumber, countryCode, emailAddress, profileImageUrl, new OnUpdateProfileListener() {
            @Override
            public void onSuccess(UserResponse userResponse) {
                // The stored details change as soon as the first request succeeds, even if the
                // fields update then fails.
                mUserAccountInteractor.updateUserDetails(userResponse);
                // With null or no fields the second request is skipped and the same list goes on,
                // so onProfileSaved skips the mirror step.
                if (profileFields == null || profileFields.isEmpty()) {
                    onProfileSaved(profileFields);
                    return;
                }
                // onProfileSaved receives the list the server returns, not the one submitted.
                mProfileInteractor.updateProfileFields(profileFields, new OnUpdateProfileFieldsListener() {
                    @Override
                    public void onSuccess(List<ProfileFieldItem> profileFieldItems) {
                        onProfileSaved(profileFieldItems);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The details are saved by now; a failure here shows the error and never
                        // reaches navigation.
                        showError(throwable);
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                showError(throwable);
            }
        });
    }

    /**
     * The names are mirrored to the news publisher's account only for a user signed in there: the
     * view loads that account's newsletter profile, which the update carries, only then.
     */
    private void onProfileSaved(List<ProfileFieldItem> profileFields) {
        mProfileView.hideProgressBar();
        if (profileFields != null && !profileFields.isEmpty()
                && !CosmosWidgetHelper.Companion.getAccessToken(App.getAppContext()).isEmpty()) {
            mProfileView.updateCosmosProfileData(profileFields);
        }
        // Every successful save ends with the snack bar, then the move to the home view.
        mProfileView.showSnackBar();
        mProfileView.navigateToHomeView();
    }

    @Override
    public void handleUpdateProfileImage(String file, String contentType) {
        mProfileView.showProgressBar();
        // The only request here that takes the view's CompositeSubscription; the others take just
        // a callback.
        mProfileInteractor.updateProfileImage(mProfileView.getCompositeSubscription(), file, contentType, new OnUpdateProfileImageFinishedListener() {
            @Override
            public void onSuccess(ProfileImageResponse profileImageResponse) {
                mProfileView.hideProgressBar();
                // The view gets the URL the server returns for the uploaded image, not the local
                // file path passed in.
                mProfileView.setProfileImage(profileImageResponse.profileImageUrl);
            }

            @Override
            public void onError(Throwable throwable) {
                showError(throwable);
            }
        });
    }

    @Override
    public void registerDeviceForPush(String deviceType) {
        // On success the new registration id is stored. initProfileView reads it for the push
        // flag, and doLogout sends it to deleteDevice.
        mDeviceInteractor.addDevice(mUserAccountInteractor.getPushToken(), deviceType, new CreateDeviceOnFinishedListener() {
            @Override
            public void onSuccess(DeviceIdResponse deviceIdResponse) {
                mUserAccountInteractor.updateDeviceRegistrationId(deviceIdResponse.registrationId);
            }

            @Override
            public void onError(Throwable throwable) {
                // No push token yet, or the server refused: the home screen registers the device
                // again when it starts.
            }
        });
    }

    /**
     * The device's push registration is deleted while the user's token still authorises it; the
     * user is signed out whatever the answer.
     */
    @Override
    public void doLogout() {
        // Both outcomes end in signOut, so a failed delete never keeps the user signed in.
        mDeviceInteractor.deleteDevice(mUserAccountInteractor.getDeviceRegistrationId(), new DeleteDeviceOnFinishedListener() {
            @Override
            public void onSuccess(Response response) {
                signOut();
            }

            @Override
            public void onError(Throwable throwable) {
                signOut();
            }
        });
    }

    /**
     * Two sign-in states are cleared, the interactor's and AppHelper's flag, before the view
     * leaves for registration.
     */
    private void signOut() {
        mUserAccountInteractor.signOut();
        AppHelper.getInstance().setUserSignedIn(false);
        mProfileView.navigateToRegistration();
    }

    /**
     * Every failure path ends here, so the progress bar shown by the calling method is always
     * hidden again.
     */
    private void showError(Throwable throwable) {
        mProfileView.hideProgressBar();
        mProfileView.showErrorMessage(throwable);
    }
}
