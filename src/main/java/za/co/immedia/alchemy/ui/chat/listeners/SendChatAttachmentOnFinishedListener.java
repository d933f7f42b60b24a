/*
 * Callback for an attachment upload: the server's attachment response on success, otherwise the
 * error.
 */
package za.co.immedia.alchemy.ui.chat.listeners;

import za.co.immedia.alchemy.models.chat.ChatAttachmentResponse;

/**
 * Result of uploading a chat attachment.
 */
public interface SendChatAttachmentOnFinishedListener {
    void onSuccess(ChatAttachmentResponse chatAttachment);

    void onError(Throwable e);
}
