/*
 * Callback for a user-existence lookup, carrying either the server's response or the error.
 */
package za.co.immedia.alchemy.ui.login.listeners;

import za.co.immedia.alchemy.models.user.UserExistsResponse;

public interface OnUserExistsFinishedListener {
    void onSuccess(UserExistsResponse userExistsResponse);

    void onError(Throwable t);
}
