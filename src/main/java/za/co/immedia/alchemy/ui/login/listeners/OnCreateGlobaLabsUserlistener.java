/*
 * Callback that receives either the user-creation response or the error that stopped it.
 */
package za.co.immedia.alchemy.ui.login.listeners;

import za.co.immedia.alchemy.models.reports.GlobalLabsUserResponse;

public interface OnCreateGlobaLabsUserlistener {

    void onSuccess(GlobalLabsUserResponse globalLabsUserResponse);

    void onError(Throwable error);
}
