/*
 * Contract for sending a forwarded message: a validity check on its text and the send request
 * itself.
 */
package za.co.immedia.alchemy.ui.chat.interfaces;

import za.co.immedia.alchemy.models.chat.SendChatRequest;

/**
 * Sends a forwarded message into its group.
 */
public interface ForwardPresenter {
    boolean isChatMessageValid(String message);

    void sendChat(SendChatRequest sendChatRequest);
}
