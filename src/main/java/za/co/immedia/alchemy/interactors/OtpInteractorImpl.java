/*
 * Wraps the calls made around one-time-password verification and the account: submitting an OTP
 * for an access token, requesting an OTP, fetching the current profile, deleting the account,
 * creating a GlobalLabs user and starting the SMS listener. Each method subscribes to a network or
 * Firebase observable and adds that subscription to the CompositeSubscription passed in, so the
 * caller controls cancelling. Work runs on a new or io thread and results come back on the Android
 * main thread. The managers are final and are all supplied through the single constructor.
 */
package za.co.immedia.alchemy.interactors;

import android.text.TextUtils;

import retrofit.client.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.exceptions.InvalidDataException;
import za.co.immedia.alchemy.interactors.interfaces.OtpInteractor;
import za.co.immedia.alchemy.models.OtpToken;
import za.co.immedia.alchemy.models.reports.GlobalLabsUser;
import za.co.immedia.alchemy.models.reports.GlobalLabsUserResponse;
import za.co.immedia.alchemy.models.user.UserResponse;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.login.listeners.OnCreateGlobaLabsUserlistener;
import za.co.immedia.alchemy.ui.login.listeners.OnRequestOtpFinishedListener;
import za.co.immedia.alchemy.ui.register.listeners.OnSubmitOtpFinishedListener;
import za.co.immedia.alchemy.ui.register.listeners.StartSMSListenerListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnDeleteAcccountListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileListener;
import za.co.immedia.helperkit.model.AccessTokenResponse;

public class OtpInteractorImpl implements OtpInteractor {
    /**
     * All three managers are required by the constructor and never reassigned, so every method can
     * rely on them being set as given.
     */
    private final NetworkManager mNetworkManager;
    private final GlobalLabsNetworkManager mGlobalLabsNetworkManager;
    private final FirebaseNetworkManager firebaseNetworkManager;

    public OtpInteractorImpl(NetworkManager mNetworkManager, GlobalLabsNetworkManager mGlobalLabsNetworkManager, FirebaseNetworkManager firebaseNetworkManager) {
        this.mNetworkManager = mNetworkManager;
        this.mGlobalLabsNetworkManager = mGlobalLabsNetworkManager;
        this.firebaseNetworkManager = firebaseNetworkManager;
    }

    @Override
    public void submitOtp(CompositeSubscription compositeSubscription, final String phoneNumberWithCountryCode, final String otp, final OnSubmitOtpFinishedListener onSubmitOtpFinishedListener) {
        // Unlike the login interactor, there is no empty check here; the phone number and OTP go
        // to the server exactly as given, and any rejection arrives through onError.
        compositeSubscription.add(mNetworkManager.submitOtp(phoneNumberWithCountryCode, otp)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccessTokenResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        onSubmitOtpFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(AccessTokenResponse res) {
                        // The AccessTokenResponse is passed on untouched; this class stores
                        // nothing from it.
                        onSubmitOtpFinishedListener.onSuccess(res);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    @Override
    public void deleteAccount(CompositeSubscription compositeSubscription, final OnDeleteAcccountListener onDeleteAcccountListener) {
        // The Response body is ignored, so onSuccess carries no data and any emitted response
        // means the deletion succeeded.
        compositeSubscription.add(mNetworkManager.deleteUserProfile()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response>() {
                    @Override
                    public void onError(Throwable e) {
                        onDeleteAcccountListener.onError(e);
                    }

                    @Override
                    public void onNext(Response response) {
                        onDeleteAcccountListener.onSuccess();
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    @Override
    public void requestOtp(CompositeSubscription compositeSubscription, String phoneNumberWithCountryCode, final OnRequestOtpFinishedListener onRequestOtpFinishedListener) {
        // There is no empty-number check, and the device type is always "android".
        compositeSubscription.add(mNetworkManager.requestOtpToken(new OtpToken(phoneNumberWithCountryCode, "android"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response>() {
                    @Override
                    public void onError(Throwable e) {
                        onRequestOtpFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(Response response) {
                        onRequestOtpFinishedListener.onSuccess();
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    @Override
    public void fetchCurrentUser(CompositeSubscription compositeSubscription, String accessToken, String pushToken, final OnFetchProfileListener onFetchProfileListener) {
        // A null or empty push token is sent as "", so fetchCurrentProfile never receives null;
        // for example, pushToken null gives registrationId "".
        String registrationId = pushToken;
        if (TextUtils.isEmpty(pushToken))
            registrationId = "";
        // observeOn comes before subscribeOn here, but RxJava applies subscribeOn to the upstream
        // subscription wherever it sits. The request therefore still runs on a new thread and the
        // callbacks on the main thread.
        compositeSubscription.add(mNetworkManager.fetchCurrentProfile(registrationId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<UserResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        onFetchProfileListener.onError(e);
                    }

                    @Override
                    public void onNext(UserResponse userResponse) {
                        onFetchProfileListener.onSuccess(userResponse);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));

    }

    @Override
    public void submitGlobalLabsUserCreation(CompositeSubscription compositeSubscription, String username, String password, String phoneNumberWithCountryCode,
                                             final OnCreateGlobaLabsUserlistener onCreateGlobaLabsUserlistener) {

        // Same validation as in the login interactor: phone, then username, then password, with
        // only the first empty value reported and no request made.
        if (TextUtils.isEmpty(phoneNumberWithCountryCode)) {
            onCreateGlobaLabsUserlistener.onError(new InvalidDataException("Cellphone number cannot be empty."));
            return;
        }
        if (TextUtils.isEmpty(username)) {
            onCreateGlobaLabsUserlistener.onError(new InvalidDataException("username cannot be empty."));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            onCreateGlobaLabsUserlistener.onError(new InvalidDataException("password cannot be empty."));
            return;
        }

        GlobalLabsUser user = new GlobalLabsUser();
        user.password = password;
        user.phoneNumber = phoneNumberWithCountryCode;
        user.username = username;

        // Because mGlobalLabsNetworkManager is final and set in the constructor, this call always
        // has a manager to use.
        compositeSubscription.add(mGlobalLabsNetworkManager.createUser(user)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GlobalLabsUserResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        onCreateGlobaLabsUserlistener.onError(e);
                    }

                    @Override
                    public void onNext(GlobalLabsUserResponse response) {
                        onCreateGlobaLabsUserlistener.onSuccess(response);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    @Override
    public void startSMSListener(CompositeSubscription compositeSubscription, StartSMSListenerListener startSMSListenerListener) {
        // The emitted value b is ignored; each item emitted calls onSuccess, and the subscription
        // starts on the io scheduler.
        compositeSubscription.add(firebaseNetworkManager.startSMSListener()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    startSMSListenerListener.onSuccess();
                }, e -> {
                    // The stack trace is printed before the error is passed on, so failures show
                    // in the log even if the listener drops them.
                    e.printStackTrace();
                    startSMSListenerListener.onError(e);
                }));
    }
}
