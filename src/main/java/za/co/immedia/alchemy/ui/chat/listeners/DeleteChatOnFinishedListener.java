/*
 * Callback with the success or failure of deleting a message.
 */
package za.co.immedia.alchemy.ui.chat.listeners;

/**
 * Result of deleting a chat message.
 */
public interface DeleteChatOnFinishedListener {
    void onSuccess();

    void onError(Throwable e);
}
