/*
 * Callback for sending a message: the stored message on success, otherwise the error that
 * occurred.
 */
package za.co.immedia.alchemy.ui.chat.listeners;

import za.co.immedia.alchemy.models.chat.ChatItemResponse;

/**
 * Result of sending a chat message: the message as the server stored it.
 */
public interface SendChatOnFinishedListener {
    void onSuccess(ChatItemResponse chatItem);

    void onError(Throwable e);
}
