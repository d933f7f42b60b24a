/*
 * Callback pair through which a save of the profile fields reports back, one method for each
 * outcome.
 */
package za.co.immedia.alchemy.ui.settings.listeners;

import java.util.List;

import za.co.immedia.alchemy.models.user.ProfileFieldItem;

/**
 * The profile fields as the server stored them, or why the update failed.
 */
public interface OnUpdateProfileFieldsListener {
    void onSuccess(List<ProfileFieldItem> profileFieldItems);

    void onError(Throwable throwable);
}
