/*
 * Callback delivering a chat member's fetched profile, or the error that stopped the request.
 */
package za.co.immedia.alchemy.ui.chat.listeners;

import za.co.immedia.alchemy.models.user.ChatUserProfile;

/**
 * Result of fetching a chat member's profile.
 */
public interface SendChatUserProfileOnFinishedListener {
    void onSuccess(ChatUserProfile chatUserProfile);

    void onError(Throwable e);
}
