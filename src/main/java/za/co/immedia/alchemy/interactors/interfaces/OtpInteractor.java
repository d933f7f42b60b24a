/*
 * Declares the phone-number sign-in flow: request an OTP for a cell number, submit it with the
 * code, create a Global Labs user, fetch the profile, delete the account and start SMS listening.
 * Each call takes a CompositeSubscription and a listener for its result.
 */
package za.co.immedia.alchemy.interactors.interfaces;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.ui.login.listeners.OnCreateGlobaLabsUserlistener;
import za.co.immedia.alchemy.ui.login.listeners.OnRequestOtpFinishedListener;
import za.co.immedia.alchemy.ui.register.listeners.OnSubmitOtpFinishedListener;
import za.co.immedia.alchemy.ui.register.listeners.StartSMSListenerListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnDeleteAcccountListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileListener;

public interface OtpInteractor {
    void requestOtp(CompositeSubscription compositeSubscription, String cellNumber, OnRequestOtpFinishedListener onRequestOtpFinishedListener);
    void submitOtp(CompositeSubscription compositeSubscription, String cellNumber, String otp, OnSubmitOtpFinishedListener onSubmitOtpFinishedListener);
    void submitGlobalLabsUserCreation(CompositeSubscription compositeSubscription, String firstName, String lastName, String cellNumber, OnCreateGlobaLabsUserlistener onCreateGlobaLabsUserlistener);
    /**
     * Unlike HomeInteractor.fetchCurrentUser, this variant takes a userId along with the access
     * token.
     */
    void fetchCurrentUser(CompositeSubscription compositeSubscription, String userId, String accessToken, OnFetchProfileListener onFetchProfileListener);
    /**
     * Takes no user or token argument, so the account it acts on is not chosen by the caller.
     */
    void deleteAccount(CompositeSubscription compositeSubscription, OnDeleteAcccountListener onDeleteAcccountListener);
    void startSMSListener(CompositeSubscription compositeSubscription, StartSMSListenerListener startSMSListenerListener);
}
