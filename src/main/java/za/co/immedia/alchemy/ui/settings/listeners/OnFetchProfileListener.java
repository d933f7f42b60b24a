/*
 * Callback pair that returns the outcome of loading the account to whoever asked for it.
 */
package za.co.immedia.alchemy.ui.settings.listeners;

import za.co.immedia.alchemy.models.user.UserResponse;

/**
 * The signed-in user's account as the server holds it, or why it could not be fetched.
 */
public interface OnFetchProfileListener {
    void onSuccess(UserResponse userResponse);

    void onError(Throwable throwable);
}
