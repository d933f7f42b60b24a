/*
 * Callback for a reaction change: the updated message on success, otherwise the failure.
 */
package za.co.immedia.alchemy.ui.chat.listeners;

import za.co.immedia.alchemy.models.chat.ChatItemResponse;

/**
 * Result of adding or removing a reaction: the message as it now stands.
 */
public interface ReactionsOnFinishedListener {
    void onSuccess(ChatItemResponse chatItem);

    void onError(Throwable e);
}
