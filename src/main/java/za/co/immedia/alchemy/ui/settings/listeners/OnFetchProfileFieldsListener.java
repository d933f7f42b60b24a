/*
 * Callback pair through which a fetch of the profile fields reports back to its caller, one method
 * per outcome.
 */
package za.co.immedia.alchemy.ui.settings.listeners;

import java.util.List;

import za.co.immedia.alchemy.models.user.ProfileFieldItem;

/**
 * The tenant's profile fields (with the user's values once signed in), or why they could not be fetched.
 */
public interface OnFetchProfileFieldsListener {
    void onSuccess(List<ProfileFieldItem> profileFieldItems);

    void onError(Throwable throwable);
}
