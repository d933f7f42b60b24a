/*
 * Callback pair through which a save of the account details reports its outcome to the caller.
 */
package za.co.immedia.alchemy.ui.settings.listeners;

import za.co.immedia.alchemy.models.user.UserResponse;

/**
 * The user's account after an update of their details, or why the update failed.
 */
public interface OnUpdateProfileListener {
    void onSuccess(UserResponse userResponse);

    void onError(Throwable throwable);
}
