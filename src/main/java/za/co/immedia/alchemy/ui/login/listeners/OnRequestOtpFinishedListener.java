/*
 * Callback for an OTP request: onSuccess once sent, onError with the failure cause.
 */
package za.co.immedia.alchemy.ui.login.listeners;

public interface OnRequestOtpFinishedListener {
    void onSuccess();

    void onError(Throwable e);
}
