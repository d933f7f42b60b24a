/*
 * Runs the login-side network calls: checking whether a phone number is registered, requesting
 * one-time passwords, creating GlobalLabs users and fetching and storing the push token. Each
 * request method first checks its text inputs and reports an empty one straight to the listener
 * without making a request. Otherwise it subscribes to a network observable on a new thread,
 * delivers results on the Android main thread, and adds the subscription to the
 * CompositeSubscription the caller passed in. Only setPushToken uses the CompositeSubscription
 * held in the field, so the caller owns cancelling both.
 */
package za.co.immedia.alchemy.interactors;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import retrofit.client.Response;

import rx.Observer;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.exceptions.InvalidDataException;
import za.co.immedia.alchemy.interactors.interfaces.LoginInteractor;
import za.co.immedia.alchemy.models.OtpToken;
import za.co.immedia.alchemy.models.reports.GlobalLabsUser;
import za.co.immedia.alchemy.models.reports.GlobalLabsUserResponse;
import za.co.immedia.alchemy.models.user.UserExistsResponse;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.login.listeners.OnCreateGlobaLabsUserlistener;
import za.co.immedia.alchemy.ui.login.listeners.OnRequestOtpFinishedListener;
import za.co.immedia.alchemy.ui.login.listeners.OnUserExistsFinishedListener;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public class LoginInteractorImpl implements LoginInteractor {
    /**
     * Built from getClass() at runtime, so a subclass logs under its own simple name; only
     * setPushToken's error handler uses it.
     */
    private final String TAG = getClass().getSimpleName();
    private NetworkManager mNetworkManager;
    private GlobalLabsNetworkManager mGlobalLabsNetworkManager;
    /**
     * Only setPushToken adds to this field; the other methods take a parameter of the same name
     * that shadows it and add to that instead.
     */
    private CompositeSubscription compositeSubscription;
    private FirebaseNetworkManager firebaseNetworkManager;
    private SettingsHelper settingsHelper;

    /**
     * Leaves mGlobalLabsNetworkManager unassigned, so use the five-argument constructor wherever
     * submitGlobalLabsUserCreation will be called.
     */
    public LoginInteractorImpl(CompositeSubscription compositeSubscription, NetworkManager networkManager, FirebaseNetworkManager firebaseNetworkManager, SettingsHelper settingsHelper) {
        this.mNetworkManager = networkManager;
        this.compositeSubscription = compositeSubscription;
        this.firebaseNetworkManager = firebaseNetworkManager;
        this.settingsHelper = settingsHelper;
    }

    public LoginInteractorImpl(CompositeSubscription compositeSubscription, NetworkManager networkManager, GlobalLabsNetworkManager globalLabsNetworkManager, FirebaseNetworkManager firebaseNetworkManager, SettingsHelper settingsHelper) {
        this.mNetworkManager = networkManager;
        this.compositeSubscription = compositeSubscription;
        this.mGlobalLabsNetworkManager = globalLabsNetworkManager;
        this.firebaseNetworkManager = firebaseNetworkManager;
        this.settingsHelper = settingsHelper;
    }


    @Override
    public void submitUserExists(CompositeSubscription compositeSubscription, final String phoneNumberWithCountryCode, final OnUserExistsFinishedListener userExistsFinishedListener) {
        // TextUtils.isEmpty is true for null or a zero-length string, but a number of only spaces
        // passes. A failure is reported synchronously on the caller's thread and no subscription
        // is added.
        if (TextUtils.isEmpty(phoneNumberWithCountryCode)) {
            userExistsFinishedListener.onError(new InvalidDataException("Cellphone number cannot be empty."));
            return;
        }
        // subscribeOn(newThread) moves the request off the caller's thread, and
        // observeOn(mainThread) lets the listener touch views. Unsubscribing the caller's
        // composite stops any further callbacks.
        compositeSubscription.add(mNetworkManager.getUserExists(phoneNumberWithCountryCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserExistsResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        userExistsFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(UserExistsResponse userExistsResponse) {
                        userExistsFinishedListener.onSuccess(userExistsResponse);
                    }

                    // Left empty, so the listener hears only onNext or onError; a stream that
                    // completes without emitting an item produces no callback at all.
                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    @Override
    public void requestOtp(CompositeSubscription compositeSubscription, String phoneNumberWithCountryCode, String deviceType, final OnRequestOtpFinishedListener onRequestOtpFinishedListener) {
        if (TextUtils.isEmpty(phoneNumberWithCountryCode)) {
            onRequestOtpFinishedListener.onError(new InvalidDataException("Cellphone number cannot be empty."));
            return;
        }
        // The OtpToken carries the caller-supplied deviceType. The Response body is never read, so
        // any emitted response counts as success.
        compositeSubscription.add(mNetworkManager.requestOtpToken(new OtpToken(phoneNumberWithCountryCode, deviceType))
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
    public void submitGlobalLabsUserCreation(CompositeSubscription compositeSubscription, String username, String password, String phoneNumberWithCountryCode,
                                             final OnCreateGlobaLabsUserlistener onCreateGlobaLabsUserlistener) {

        // The checks run in the order phone, username, password, and only the first failure is
        // reported. For example, username "" and password null gives only "username cannot be
        // empty."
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

        // The user object is built only after all three fields have passed, so it never carries an
        // empty value.
        GlobalLabsUser user = new GlobalLabsUser();
        user.password = password;
        user.phoneNumber = phoneNumberWithCountryCode;
        user.username = username;

        // This call goes through mGlobalLabsNetworkManager, which only the five-argument
        // constructor sets.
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

    /**
     * Calls the same mNetworkManager.getUserExists as submitUserExists, with the same empty-number
     * check and the same callbacks.
     */
    @Override
    public void submitGlobalLabsUserExists(CompositeSubscription compositeSubscription, final String phoneNumberWithCountryCode, final OnUserExistsFinishedListener onUserExistsFinishedListener) {
        if (TextUtils.isEmpty(phoneNumberWithCountryCode)) {
            onUserExistsFinishedListener.onError(new InvalidDataException("Cellphone number cannot be empty."));
            return;
        }
        compositeSubscription.add(mNetworkManager.getUserExists(phoneNumberWithCountryCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserExistsResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        onUserExistsFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(UserExistsResponse userExistsResponse) {
                        onUserExistsFinishedListener.onSuccess(userExistsResponse);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    @Override
    public void requestGlobalLabsOtp(CompositeSubscription compositeSubscription, String phoneNumberWithCountryCode, final OnRequestOtpFinishedListener onRequestOtpFinishedListener) {
        if (TextUtils.isEmpty(phoneNumberWithCountryCode)) {
            onRequestOtpFinishedListener.onError(new InvalidDataException("Cellphone number cannot be empty."));
            return;
        }
        // The device type is fixed to "android" here, whereas requestOtp takes it from the caller.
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
    public void setPushToken(String mobileServices, Context context) {
        // Comparing on the literal means a null mobileServices simply does nothing; any value
        // other than "android" also skips the token fetch.
        if ("android".equals(mobileServices)) {
            // Single.defer delays getFCMToken until subscription, so the call itself runs on the
            // io scheduler rather than on the caller's thread.
            compositeSubscription.add(Single.defer(() -> {
                return firebaseNetworkManager.getFCMToken();
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                                // The token is saved on the main thread; nothing is reported back
                                // to the caller.
                                settingsHelper.setPushToken(s);
                            },
                            e -> {
                                // A failure is only printed and logged, and settingsHelper is not
                                // written. String.valueOf turns a null message into the text
                                // "null", so Log.e always gets a string.
                                e.printStackTrace();
                                Log.e(TAG, String.valueOf(e.getMessage()));
                            }));
        }
    }
}
