/*
 * Callback pair for the photo upload; a success carries the location that the next profile update
 * stores.
 */
package za.co.immedia.alchemy.ui.settings.listeners;

import za.co.immedia.alchemy.models.user.ProfileImageResponse;

/**
 * Where the uploaded profile picture is served, or why the upload failed.
 */
public interface OnUpdateProfileImageFinishedListener {
    void onSuccess(ProfileImageResponse profileImageResponse);

    void onError(Throwable throwable);
}
