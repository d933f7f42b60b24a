/*
 * Callback with no result on success, and the error on failure.
 */
package za.co.immedia.alchemy.ui.register.listeners;

public interface StartSMSListenerListener {
    void onSuccess();

    void onError(Throwable e);
}
