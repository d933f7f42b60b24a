/*
 * Drives phone-number sign-in. Each request first has the view validate the number and shows a
 * progress dialog. It then asks the login interactor, along with the view's CompositeSubscription,
 * whether countryCode + msisdn is a known user. A known user is sent an OTP and, once it is sent,
 * moved to the OTP screen; an unknown user goes to registration; a failure at either step goes
 * through showError. On every ending path the dialog is hidden exactly once.
 */
package za.co.immedia.alchemy.ui.login;

import android.content.Context;

import za.co.immedia.alchemy.interactors.interfaces.LoginInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.models.user.UserExistsResponse;
import za.co.immedia.alchemy.ui.login.interfaces.LoginPresenter;
import za.co.immedia.alchemy.ui.login.interfaces.LoginView;
import za.co.immedia.alchemy.ui.login.listeners.OnRequestOtpFinishedListener;
import za.co.immedia.alchemy.ui.login.listeners.OnUserExistsFinishedListener;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Sign-in by phone number: a known number is sent an OTP and goes on to the OTP screen, an unknown
 * one goes on to registration.
 */
public class LoginPresenterImpl implements LoginPresenter {

    private final LoginView mLoginView;
    private final LoginInteractor mLoginInteractor;
    private final AnalyticsTracker mAnalyticsTracker;

    public LoginPresenterImpl(LoginView loginView, LoginInteractor loginInteractor, UserAccountInteractor userAccountInteractor, AnalyticsTracker analyticsTracker) {
        mLoginView = loginView;
        mLoginInteractor = loginInteractor;
        mAnalyticsTracker = analyticsTracker;
    }

    @Override
    public void onLoginInit() {
        mLoginView.setupLoginView();
        mAnalyticsTracker.sendScreen("Login");
    }

    @Override
    public void setPushToken(String pushToken, Context context) {
        mLoginInteractor.setPushToken(pushToken, context);
    }

    @Override
    public void checkUserExist(String msisdn, String countryCode, String email) {
        // Returns before the progress dialog appears, so an invalid number leaves nothing to hide.
        if (!mLoginView.validatePhoneNumber(msisdn, countryCode)) return;
        mLoginView.showProgressDialog();
        // The number is submitted as countryCode + msisdn with no separator: "27" and "821234567"
        // give "27821234567". The view still receives the two parts separately.
        mLoginInteractor.submitUserExists(mLoginView.getCompositeSubscription(), countryCode + msisdn, new OnUserExistsFinishedListener() {
            @Override
            public void onSuccess(UserExistsResponse userExistsResponse) {
                mLoginView.hideProgressDialog();
                // Reports the result and leaves the choice of next screen to the view, unlike the
                // other entry points.
                mLoginView.userExistStatus(msisdn, countryCode, userExistsResponse.userExists);
            }

            @Override
            public void onError(Throwable t) {
                showError(t);
            }
        });
    }

    @Override
    public void requestCellphoneNumberRegistrationStatus(String msisdn, String countryCode, String email) {
        if (!mLoginView.validatePhoneNumber(msisdn, countryCode)) return;
        mLoginView.showProgressDialog();
        mLoginInteractor.submitUserExists(mLoginView.getCompositeSubscription(), countryCode + msisdn, new OnUserExistsFinishedListener() {
            @Override
            public void onSuccess(UserExistsResponse userExistsResponse) {
                if (userExistsResponse.userExists) {
                    // The progress dialog stays up until the OTP has been sent.
                    mLoginInteractor.requestOtp(mLoginView.getCompositeSubscription(), countryCode + msisdn, "android", otpListener(msisdn, countryCode, email, null));
                } else {
                    mLoginView.hideProgressDialog();
                    // Registration gets the typed email but nulls for the last two arguments.
                    mLoginView.navigateToRegisterView(msisdn, countryCode, email, null, null);
                }
            }

            @Override
            public void onError(Throwable t) {
                showError(t);
            }
        });
    }

    @Override
    public void requestUserExist(String msisdn, String countryCode, String email) {
        // Passes a null password, so this runs the Global Labs check rather than the plain one.
        requestCreateGlobalLabsUserRegistration(msisdn, countryCode, email, null);
    }

    /**
     * The Global Labs variant of {@link #requestCellphoneNumberRegistrationStatus}: the lab account's
     * user name (the email) and password go on to the OTP screen, which signs in to the lab account
     * once the OTP has signed the user in.
     */
    @Override
    public void requestCreateGlobalLabsUserRegistration(String msisdn, String countryCode, String email, String password) {
        if (!mLoginView.validatePhoneNumber(msisdn, countryCode)) return;
        mLoginView.showProgressDialog();
        mLoginInteractor.submitGlobalLabsUserExists(mLoginView.getCompositeSubscription(), countryCode + msisdn, new OnUserExistsFinishedListener() {
            @Override
            public void onSuccess(UserExistsResponse userExistsResponse) {
                if (userExistsResponse.userExists) {
                    // No "android" argument here, and the password travels on to the OTP screen
                    // through otpListener; the dialog stays up as on the plain path.
                    mLoginInteractor.requestGlobalLabsOtp(mLoginView.getCompositeSubscription(), countryCode + msisdn, otpListener(msisdn, countryCode, email, password));
                } else {
                    mLoginView.hideProgressDialog();
                    // The password is not passed on to registration.
                    mLoginView.navigateToRegisterView(msisdn, countryCode, email, null, null);
                }
            }

            @Override
            public void onError(Throwable t) {
                showError(t);
            }
        });
    }

    /**
     * A fresh listener per request captures the number parts, email and password; the password is
     * null on the plain path.
     */
    private OnRequestOtpFinishedListener otpListener(String msisdn, String countryCode, String email, String password) {
        return new OnRequestOtpFinishedListener() {
            @Override
            public void onSuccess() {
                mLoginView.hideProgressDialog();
                mLoginView.navigateToOtpView(msisdn, countryCode, email, password);
            }

            @Override
            public void onError(Throwable e) {
                showError(e);
            }
        };
    }

    /**
     * Shared by the existence check and the OTP request; the dialog is hidden first so it never
     * outlives a failed request.
     */
    private void showError(Throwable t) {
        mLoginView.hideProgressDialog();
        mLoginView.showErrorMessage(t);
    }
}
