/*
 * Callback delivering a group's fetched messages response, or the error that stopped the fetch.
 */
package za.co.immedia.alchemy.ui.chat.listeners;

import za.co.immedia.alchemy.models.chat.ChatsResponse;

/**
 * Result of fetching a group's messages.
 */
public interface GetChatItemsOnFinishedListener {
    void onSuccess(ChatsResponse chatsResponse);

    void onError(Throwable e);
}
