/*
 * Declares what an OTP screen offers its presenter: progress and error display, alerts, OTP entry
 * and validation feedback, home navigation, a delete confirmation, and the CompositeSubscription
 * for its asynchronous work.
 */
package za.co.immedia.alchemy.ui.register.interfaces;

import android.widget.EditText;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.ui.base.interfaces.BaseFragmentView;

public interface OtpView extends BaseFragmentView {

    void onError(Throwable throwable);

    void clickConfirm();

    void displayDeleteConfirmation();

    void navigateToHomeView();

    void setOTP(String otp);

    void showProgressDialog();

    void dismissProgressDialog();

    CompositeSubscription getCompositeSubscription();

    boolean validateOtp(EditText editText);

    void setOtpValidationError(String validationError);

    void showAlertDialog(String title,CharSequence message);
}
