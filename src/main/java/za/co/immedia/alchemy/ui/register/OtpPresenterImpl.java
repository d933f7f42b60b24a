/*
 * Drives the OTP screen through callbacks. Each request shows the progress dialog and runs an
 * OtpInteractor call tied to the view's CompositeSubscription; every failure dismisses the dialog
 * and hands the error to the view. handleOtpSubmission stores whether the sign-in or the
 * account-deletion path follows and which device type to register, then confirmOTP saves the
 * returned tokens and branches on that flag. On the sign-in path the profile is fetched, push
 * registration is started without waiting for it, and the view goes home. onResume and onDestroy
 * pair up to register and unregister the single SMS receiver held in mSmsReceiver.
 */
package za.co.immedia.alchemy.ui.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import za.co.immedia.alchemy.interactors.interfaces.DeviceInteractor;
import za.co.immedia.alchemy.interactors.interfaces.OtpInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.CreateDeviceOnFinishedListener;
import za.co.immedia.alchemy.models.devices.DeviceIdResponse;
import za.co.immedia.alchemy.models.reports.GlobalLabsUserResponse;
import za.co.immedia.alchemy.models.user.UserResponse;
import za.co.immedia.alchemy.ui.login.listeners.OnCreateGlobaLabsUserlistener;
import za.co.immedia.alchemy.ui.login.listeners.OnRequestOtpFinishedListener;
import za.co.immedia.alchemy.ui.register.interfaces.OtpPresenter;
import za.co.immedia.alchemy.ui.register.interfaces.OtpView;
import za.co.immedia.alchemy.ui.register.listeners.OnSubmitOtpFinishedListener;
import za.co.immedia.alchemy.ui.register.listeners.StartSMSListenerListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnDeleteAcccountListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileListener;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.helperkit.helper.AppHelper;
import za.co.immedia.helperkit.model.AccessTokenResponse;
import za.co.immedia.helperkit.model.ApplicationUser;

/**
 * The OTP screen: the OTP is the password of the token request for the phone number, so a right one
 * signs the user in (tokens kept by the user account), then the profile is fetched and the device
 * registered for push. Confirming the deletion of the account takes an OTP the same way. The SMS
 * Retriever reads the OTP from the SMS while the screen is open.
 */
public class OtpPresenterImpl implements OtpPresenter {

    private final OtpView mOtpView;
    private final OtpInteractor mOtpInteractor;
    private final DeviceInteractor mDeviceInteractor;
    private final UserAccountInteractor mUserAccountInteractor;
    private final Context mContext;
    /**
     * Set only by handleOtpSubmission and read when the token request succeeds; it stays false
     * until then, so a direct confirmOTP call takes the deletion branch.
     */
    private boolean mIsNewUser;
    /**
     * Device type handed to addDevice; null until handleOtpSubmission sets it.
     */
    private String mDeviceType;
    /**
     * Non-null exactly while a receiver is registered on mContext; it stops a second registration
     * and tells onDestroy whether there is anything to unregister.
     */
    private BroadcastReceiver mSmsReceiver;

    public OtpPresenterImpl(OtpView otpView, OtpInteractor otpInteractor, DeviceInteractor deviceInteractor, UserAccountInteractor userAccountInteractor, Context context) {
        mOtpView = otpView;
        mOtpInteractor = otpInteractor;
        mDeviceInteractor = deviceInteractor;
        mUserAccountInteractor = userAccountInteractor;
        mContext = context;
    }

    /**
     * The user name is the phone number the OTP was sent to; the password is not used by the token
     * request.
     */
    @Override
    public void confirmOTP(String otp, String username, String password) {
        mOtpView.showProgressDialog();
        mOtpInteractor.submitOtp(mOtpView.getCompositeSubscription(), username, otp, new OnSubmitOtpFinishedListener() {
            @Override
            public void onSuccess(AccessTokenResponse accessTokenResponse) {
                // Reusing the stored user keeps its other fields; a fresh ApplicationUser is made
                // only when none is stored yet.
                ApplicationUser user = mUserAccountInteractor.getUser();
                if (user == null) user = new ApplicationUser();
                user.accessToken = accessTokenResponse.accessToken;
                user.refreshToken = accessTokenResponse.refreshToken;
                user.setAccessTokenExpiryTimeStamp(accessTokenResponse.expiresIn);
                // The tokens are saved before branching, so they are kept on both the sign-in and
                // the deletion path.
                mUserAccountInteractor.updateUser(user);
                if (mIsNewUser) {
                    // The dialog stays up here; fetchCurrentUser dismisses it when the profile
                    // request ends either way.
                    fetchCurrentUser(user.accessToken);
                } else {
                    mOtpView.dismissProgressDialog();
                    mOtpView.displayDeleteConfirmation();
                }
            }

            @Override
            public void onError(Throwable e) {
                mOtpView.dismissProgressDialog();
                mOtpView.onError(e);
            }
        });
    }

    private void fetchCurrentUser(String accessToken) {
        mOtpInteractor.fetchCurrentUser(mOtpView.getCompositeSubscription(), accessToken, mUserAccountInteractor.getPushToken(), new OnFetchProfileListener() {
            @Override
            public void onSuccess(UserResponse userResponse) {
                // The profile goes into AppHelper's shared instance before the view is sent home.
                AppHelper.getInstance().setUserInstance(userResponse);
                // The push token is read again from the user account; registration runs on its
                // own, so its outcome doesn't hold up navigation, and a missing token skips it.
                registerDeviceForPush(mUserAccountInteractor.getPushToken());
                mOtpView.dismissProgressDialog();
                mOtpView.navigateToHomeView();
            }

            @Override
            public void onError(Throwable e) {
                mOtpView.dismissProgressDialog();
                mOtpView.onError(e);
            }
        });
    }

    @Override
    public void requestNewOtp(String phoneNumber) {
        mOtpView.showProgressDialog();
        mOtpInteractor.requestOtp(mOtpView.getCompositeSubscription(), phoneNumber, new OnRequestOtpFinishedListener() {
            @Override
            public void onSuccess() {
                // Success only closes the dialog; the view is otherwise left as it was.
                mOtpView.dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                mOtpView.dismissProgressDialog();
                mOtpView.onError(e);
            }
        });
    }

    /**
     * A new user (any sign-in) is signed in by a right OTP; otherwise the user is signed in already and
     * the OTP confirms the deletion of the account.
     */
    @Override
    public void handleOtpSubmission(String otp, String username, String password, boolean isNewUser, String deviceType) {
        // Both values are stored before confirmOTP, so its callbacks, which may run later, read
        // this submission's values.
        mIsNewUser = isNewUser;
        mDeviceType = deviceType;
        confirmOTP(otp, username, password);
    }

    /**
     * Starts the SMS Retriever; the OTP of the SMS it hands over goes into the screen, which submits it.
     */
    @Override
    public void onResume() {
        // A later resume with a receiver already in place doesn't start the retriever again.
        if (mSmsReceiver != null) return;
        mOtpInteractor.startSMSListener(mOtpView.getCompositeSubscription(), new StartSMSListenerListener() {
            @Override
            public void onSuccess() {
                // Checked again because two resumes can both start the listener before either
                // succeeds; the second success then returns without registering a second receiver.
                if (mSmsReceiver != null) return;
                mSmsReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        Bundle extras = intent.getExtras();
                        // A broadcast without extras or without a status is ignored, and any
                        // status other than CommonStatusCodes.SUCCESS, such as a timeout, does
                        // nothing.
                        Status status = extras == null ? null : (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                        if (status == null || status.getStatusCode() != CommonStatusCodes.SUCCESS) return;
                        // Takes the first run of 4 to 8 digits standing alone as a word: in "Code
                        // 4821, call 0123456789" the ten-digit run has no word boundary after 8
                        // digits, so it is skipped and 4821 is found. A message with no text reads
                        // as empty and finds nothing.
                        Matcher otp = Pattern.compile("\\b\\d{4,8}\\b").matcher(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE, ""));
                        if (otp.find()) {
                            mOtpView.setOTP(otp.group());
                            // Fills the field and presses confirm for the user, so the retrieved
                            // code takes the normal submission path.
                            mOtpView.clickConfirm();
                        }
                    }
                };
                // With this permission argument, only senders holding it can deliver to the
                // receiver; it is registered on mContext, so onDestroy must unregister it there
                // too.
                mContext.registerReceiver(mSmsReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), "com.google.android.gms.auth.api.phone.permission.SEND", null);
            }

            @Override
            public void onError(Throwable e) {
                // Without the SMS Retriever the OTP is typed in.
            }
        });
    }

    @Override
    public void registerDeviceForPush(String pushRegistrationToken) {
        // Null and empty tokens both end here, so no device is added without a push token.
        if (TextUtils.isEmpty(pushRegistrationToken)) return;
        mDeviceInteractor.addDevice(pushRegistrationToken, mDeviceType, new CreateDeviceOnFinishedListener() {
            @Override
            public void onSuccess(DeviceIdResponse deviceIdResponse) {
                // Keeps the registration id from the server on the user account.
                mUserAccountInteractor.updateDeviceRegistrationId(deviceIdResponse.registrationId);
            }

            @Override
            public void onError(Throwable throwable) {
                // The home screen registers the device again when it starts.
            }
        });
    }

    @Override
    public void deleteAccount(Context context) {
        mOtpView.showProgressDialog();
        mOtpInteractor.deleteAccount(mOtpView.getCompositeSubscription(), new OnDeleteAcccountListener() {
            @Override
            public void onSuccess() {
                // Sign-out happens only after the server confirms, so a failed deletion leaves the
                // user signed in.
                mUserAccountInteractor.signOut();
                mOtpView.dismissProgressDialog();
                mOtpView.navigateToHomeView();
            }

            @Override
            public void onError(Throwable e) {
                mOtpView.dismissProgressDialog();
                mOtpView.onError(e);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering only a receiver that is registered avoids the IllegalArgumentException
        // that unregisterReceiver throws for an unknown one; clearing the field lets a later
        // onResume register again.
        if (mSmsReceiver != null) {
            mContext.unregisterReceiver(mSmsReceiver);
            mSmsReceiver = null;
        }
    }

    /**
     * Signs in to the lab-report account and keeps its token for the report screens.
     */
    @Override
    public void requestCreateGlobalLabsUserRegistration(String username, String password, String phoneNumberWithCountryCode) {
        mOtpView.showProgressDialog();
        mOtpInteractor.submitGlobalLabsUserCreation(mOtpView.getCompositeSubscription(), username, password, phoneNumberWithCountryCode, new OnCreateGlobaLabsUserlistener() {
            @Override
            public void onSuccess(GlobalLabsUserResponse globalLabsUserResponse) {
                // The token is written to settings through a SettingsHelper built on mContext, and
                // only after that write is the view sent home.
                new SettingsHelper(mContext, new Gson()).setGlobalLabsAuthToken(globalLabsUserResponse.getAccessToken());
                mOtpView.dismissProgressDialog();
                mOtpView.navigateToHomeView();
            }

            @Override
            public void onError(Throwable error) {
                mOtpView.dismissProgressDialog();
                mOtpView.onError(error);
            }
        });
    }
}
