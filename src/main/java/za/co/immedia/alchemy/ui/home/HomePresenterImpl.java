/*
 * Drives the home screen by turning HomeView requests into calls on the home, device and
 * user-account interactors, then passing their results back to the view through listener
 * callbacks. Several flows share one recovery pattern: an UnauthorizedException triggers
 * refreshAccessToken and, if that succeeds, the same method is called again with its original
 * arguments. fetchCurrentUser loads the profile and publishes it and the account objects to the
 * AppHelper singleton. It then picks at most one verification prompt and refreshes the device
 * record with the stored registration id and push token. signOut clears the account locally and
 * then deletes the device registration on the server.
 */
package za.co.immedia.alchemy.ui.home;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

import za.co.immedia.alchemy.exceptions.ForbiddenException;
import za.co.immedia.alchemy.exceptions.UnauthorizedException;
import za.co.immedia.alchemy.interactors.interfaces.DeviceInteractor;
import za.co.immedia.alchemy.interactors.interfaces.HomeInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.CreateDeviceOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.DeleteDeviceOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.UpdateDeviceOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.ValidateDeviceOnFinishedListener;
import za.co.immedia.alchemy.models.devices.DeviceIdResponse;
import za.co.immedia.alchemy.models.devices.DeviceValidResponse;
import za.co.immedia.alchemy.models.user.UserResponse;
import za.co.immedia.alchemy.rewind.model.LiveResponse;
import za.co.immedia.alchemy.ui.contact.listeners.PanicAlertOnFinishedListener;
import za.co.immedia.alchemy.ui.home.interfaces.HomePresenter;
import za.co.immedia.alchemy.ui.home.interfaces.HomeView;
import za.co.immedia.alchemy.ui.playback.listeners.GetLiveStreamOnFinishedListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileListener;
import za.co.immedia.alchemy.utils.TenantConfig;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.helperkit.helper.AppHelper;
import za.co.immedia.helperkit.model.ApplicationUser;

public class HomePresenterImpl implements HomePresenter {
    private final HomeView mHomeView;
    private final SettingsHelper mSettingsHelper;
    private final HomeInteractor mHomeInteractor;
    private final DeviceInteractor mDeviceInteractor;
    private final UserAccountInteractor mUserAccountInteractor;

    /**
     * Taken from the view once in the constructor and used for token refreshes and AppHelper. If
     * the view later swaps its subscription through setCompositeSubscription, this field still
     * holds the earlier one, while the request methods reread getCompositeSubscription on each
     * call.
     */
    private final CompositeSubscription mCompositeSubscription;
    /**
     * Counts consecutive non-authorization failures of fetchCurrentUser; it is reset to 0 on each
     * successful fetch.
     */
    private int fetchUserAttempts = 0;

    public HomePresenterImpl(HomeView homeView,
                             SettingsHelper settingsHelper,
                             HomeInteractor homeInteractor,
                             DeviceInteractor deviceInteractor,
                             UserAccountInteractor userAccountInteractor) {

        mHomeView = homeView;
        mHomeInteractor = homeInteractor;
        mSettingsHelper = settingsHelper;
        mDeviceInteractor = deviceInteractor;
        mUserAccountInteractor = userAccountInteractor;
        mCompositeSubscription = homeView.getCompositeSubscription();
    }


    @Override
    public void onResume() {

    }

    @Override
    public void checkDeviceRegistered() {
        // Asks the server whether the stored registration id is still valid and hands the flag to
        // the view; failures are ignored, so the view keeps whatever state it had.
        mDeviceInteractor.validateDevice(mUserAccountInteractor.getDeviceRegistrationId(), new ValidateDeviceOnFinishedListener() {
            @Override
            public void onSuccess(DeviceValidResponse deviceId) {
                mHomeView.setValidDevice(deviceId.valid);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void registerDeviceForPush(String deviceType, Context context) {

        String pushToken = mUserAccountInteractor.getPushToken();

        // Falls back to the token kept by SettingsHelper when the interactor has none; if both are
        // null or empty, no device is registered.
        if (TextUtils.isEmpty(pushToken) || pushToken == null) {
            pushToken = mSettingsHelper.getPushToken();
            if (TextUtils.isEmpty(pushToken)) {
                return;
            }
        }

        mDeviceInteractor.addDevice(pushToken, deviceType, new CreateDeviceOnFinishedListener() {
            @Override
            public void onSuccess(DeviceIdResponse deviceId) {
                // Stores the server-assigned id, which checkDeviceRegistered, fetchCurrentUser and
                // signOut later read through getDeviceRegistrationId.
                mUserAccountInteractor.updateDeviceRegistrationId(deviceId.registrationId);
            }

            @Override
            public void onError(Throwable throwable) {
                // Only an authorization failure is retried: after a successful token refresh the
                // whole registration runs again, token lookup included. Other errors end the
                // attempt silently, and refresh failures are only logged.
                if (throwable instanceof UnauthorizedException) {
                    mUserAccountInteractor.refreshAccessToken(mCompositeSubscription, new RefreshAccessTokenOnFinishedListener() {
                        @Override
                        public void onError(Throwable throwable) {
                            Timber.tag("TAG").e("onError: %s", throwable.getMessage());
                        }

                        @Override
                        public void onSuccess() {
                            registerDeviceForPush(deviceType, context);
                        }
                    });

                }
            }

        });
    }

    @Override
    public List<LiveResponse> fetchLiveStream() {
        // Items are added only inside onSuccess, so the returned list holds whatever the listener
        // has added by the time the caller reads it.
        List<LiveResponse> list = new ArrayList<>();

        mHomeInteractor.fetchLiveStream(mHomeView.getCompositeSubscription(), new GetLiveStreamOnFinishedListener() {
            @Override
            public void onSuccess(List<LiveResponse> liveStreamList) {
                // The second flag is true only for more than one stream: two streams give true,
                // one gives false.
                mHomeView.setLiveStreamTenant(true, liveStreamList.size() > 1);
                list.addAll(liveStreamList);
            }

            @Override
            public void onError(Throwable e) {

                mHomeView.setLiveStreamTenant(false, false);
            }
        });
        return list;
    }

    @Override
    public void fetchCurrentUser() {

        mHomeInteractor.fetchCurrentUser(mHomeView.getCompositeSubscription(), null, new OnFetchProfileListener() {
            @Override
            public void onSuccess(UserResponse userResponse) {

                // Publishes the profile globally and locally and resets the retry counter before
                // any prompt is chosen.
                AppHelper.getInstance().setUserInstance(userResponse);
                mUserAccountInteractor.updateUserDetails(userResponse);
                fetchUserAttempts = 0;
                // With device security enabled, at most one prompt is shown, checked in this
                // order: unverified device, too many devices, terms not accepted, unverified
                // email. Each of the two device checks is skipped when its Boolean field is null.
                if (TenantConfig.hasDeviceSecurity()) {
                    // New Device protocol is not null
                    if (userResponse.isDeviceVerified != null && !userResponse.isDeviceVerified) {

                        // Which new-device prompt appears depends only on whether the user's email
                        // is already verified.
                        if (userResponse.emailVerified) {
                            mHomeView.showNewDeviceVerifyDevice();
                        } else {
                            mHomeView.showNewDeviceNoEmail();
                        }
                    }
                    // New Device Protocol device count limits null check
                    else if (userResponse.isUserCompliantWithDeviceCountLimits != null
                            && !userResponse.isUserCompliantWithDeviceCountLimits) {

                        mHomeView.showNewDeviceMaxDevice(userResponse.allowedNumberOfDevices);

                    } else if (!userResponse.isCompliant) {

                        mHomeView.updateTermsAndConditions(userResponse.email);

                    } else if (!userResponse.emailVerified) {

                        // A missing address leads to the fill-email prompt rather than the
                        // verify-email one.
                        if (userResponse.email == null) {
                            mHomeView.showFillEmail();
                        } else {
                            mHomeView.showVerifyEmail();
                        }

                    }
                }

                // These run after every successful fetch, whether or not a prompt was shown.
                AppHelper.getInstance().setUserAccount(mUserAccountInteractor);
                AppHelper.getInstance().setCompositeSubscription(mCompositeSubscription);

                // Sends the stored registration id with the current push token and keeps the id
                // the server returns; failures are only logged.
                mDeviceInteractor.updateDevice(mUserAccountInteractor.getDeviceRegistrationId(),
                        mUserAccountInteractor.getPushToken(), new UpdateDeviceOnFinishedListener() {
                    @Override
                    public void onSuccess(DeviceIdResponse deviceId) {
                        mUserAccountInteractor.updateDeviceRegistrationId(deviceId.registrationId);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.tag("Update Push Token").e(throwable, "onError: ");
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                // An authorization failure refreshes the token and repeats the fetch; if the
                // refresh fails, the view shows the original fetch error, not the refresh error.
                if (throwable instanceof UnauthorizedException) {
                    mUserAccountInteractor.refreshAccessToken(mCompositeSubscription, new RefreshAccessTokenOnFinishedListener() {
                        @Override
                        public void onSuccess() {
                            fetchCurrentUser();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mHomeView.showError(throwable);
                        }
                    });

                } else if (fetchUserAttempts <= 3) {
                    // Other errors are retried while the counter is at most 3. The counter climbs
                    // from 0 to 4, giving four retries after the first call; at 4 the failure is
                    // dropped without telling the view.
                    fetchUserAttempts++;
                    fetchCurrentUser();
                }
            }
        });
    }

    @Override
    public void updateCurrentUser(String timeStamp, String email) {
        mHomeInteractor.updateCurrentUser(mHomeView.getCompositeSubscription(), timeStamp, email, new OnUpdateProfileListener() {
            @Override
            public void onSuccess(UserResponse userResponse) {
                mHomeView.showToast();
            }

            @Override
            public void onError(Throwable throwable) {
                // Unauthorized errors refresh the token and repeat the update with the same
                // arguments. A failed refresh or a ForbiddenException signs the user out and
                // stores the resulting signed-in flag in AppHelper, and any other error goes to
                // the view.
                boolean unauthorized = throwable instanceof UnauthorizedException;
                boolean forbidden = throwable instanceof ForbiddenException;
                if (unauthorized) {
                    mUserAccountInteractor.refreshAccessToken(mCompositeSubscription, new RefreshAccessTokenOnFinishedListener() {
                        @Override
                        public void onSuccess() {
                            updateCurrentUser(timeStamp, email);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            signOut();
                            AppHelper.getInstance().setUserSignedIn(isUserSignedIn());
                        }
                    });
                } else if (forbidden) {
                    signOut();
                    AppHelper.getInstance().setUserSignedIn(isUserSignedIn());
                } else {
                    mHomeView.showError(throwable);
                }
            }
        });
    }


    @Override
    public void resendEmailVerification() {
        // Only success reaches the view, with true marking an email verification; failures are
        // ignored.
        mHomeInteractor.resendEmailVerification(mHomeView.getCompositeSubscription(), new PanicAlertOnFinishedListener() {
            @Override
            public void onSuccess(Response response) {
                mHomeView.showVerificationAlertDialog(true);
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    @Override
    public void resendDeviceVerification() {
        // Mirrors resendEmailVerification for device verification, so the dialog receives false.
        mHomeInteractor.resendDeviceVerification(mHomeView.getCompositeSubscription(), new PanicAlertOnFinishedListener() {
            @Override
            public void onSuccess(Response response) {
                mHomeView.showVerificationAlertDialog(false);
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    @Override
    public void validateSearchFunction(Boolean isSearchable) {

        if (isSearchable) {
            mHomeView.showSearchMenuItem();
        } else {
            mHomeView.hideSearchMenuItem();
        }

    }

    @Override
    public void signOut() {

        // Read before the interactor signs out, so the id of the registration being removed is
        // still at hand.
        String deviceId = mUserAccountInteractor.getDeviceRegistrationId();
        mUserAccountInteractor.signOut();

        // The view refreshes before the remote delete starts and does not wait for it.
        mHomeView.refreshProfile();

        // Without a stored registration id there is nothing to delete on the server.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        // The outcome is ignored because the local sign-out has already happened.
        mDeviceInteractor.deleteDevice(deviceId, new DeleteDeviceOnFinishedListener() {
            @Override
            public void onSuccess(Response response) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public boolean isUserSignedIn() {
        return mUserAccountInteractor.isUserSignedIn();
    }

    @Override
    public ApplicationUser getUser() {

        return mUserAccountInteractor.getUser();
    }

    @Override
    public void setPushToken(String pushToken, Context context) {

        // Delegates with the subscription the view returns at call time, not the one cached in the
        // constructor.
        mUserAccountInteractor.setPushToken(mHomeView.getCompositeSubscription(), pushToken, context);
    }
}
