/*
 * Every call except setPushToken takes the caller's CompositeSubscription and a listener. Requests
 * are therefore held by the caller and answered through callbacks, not return values.
 */
package za.co.immedia.alchemy.interactors.interfaces;

import android.content.Context;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.ui.login.listeners.OnCreateGlobaLabsUserlistener;
import za.co.immedia.alchemy.ui.login.listeners.OnRequestOtpFinishedListener;
import za.co.immedia.alchemy.ui.login.listeners.OnUserExistsFinishedListener;

/**
 * Sign-in by phone number: is the number known, send it an OTP; the Global Labs account; the push token.
 */
public interface LoginInteractor {
    void submitUserExists(CompositeSubscription compositeSubscription, String phoneNumberWithCountryCode, OnUserExistsFinishedListener userExistsFinishedListener);

    /**
     * requestOtp also takes the device type, while the Global Labs OTP request below takes only
     * the number.
     */
    void requestOtp(CompositeSubscription compositeSubscription, String phoneNumberWithCountryCode, String deviceType, OnRequestOtpFinishedListener onRequestOtpFinishedListener);

    /**
     * Creates the Global Labs account from a username, a password and the number with its country
     * code.
     */
    void submitGlobalLabsUserCreation(CompositeSubscription compositeSubscription, String username, String password, String phoneNumberWithCountryCode, OnCreateGlobaLabsUserlistener onCreateGlobaLabsUserlistener);

    void submitGlobalLabsUserExists(CompositeSubscription compositeSubscription, String phoneNumberWithCountryCode, OnUserExistsFinishedListener onUserExistsFinishedListener);

    void requestGlobalLabsOtp(CompositeSubscription compositeSubscription, String phoneNumberWithCountryCode, OnRequestOtpFinishedListener onRequestOtpFinishedListener);

    /**
     * setPushToken takes a Context, has no listener and reports nothing back. Its first argument
     * is named mobileServices.
     */
    void setPushToken(String mobileServices, Context context);
}
