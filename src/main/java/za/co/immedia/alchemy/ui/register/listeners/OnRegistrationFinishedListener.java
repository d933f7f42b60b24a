/*
 * Registration callback: success gets the user with profile keys, failure the error.
 */
package za.co.immedia.alchemy.ui.register.listeners;

import za.co.immedia.alchemy.models.user.UserWithProfileKeysResponse;

public interface OnRegistrationFinishedListener {
    void onSuccess(UserWithProfileKeysResponse userResponse);

    void onError(Throwable t);
}
