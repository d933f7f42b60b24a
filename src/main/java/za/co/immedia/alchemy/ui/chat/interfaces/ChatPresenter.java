/*
 * Declares the operations a chat screen delegates to its presenter. These cover loading and paging
 * messages, sending text and attachments, and processing shared media. They also cover reactions,
 * sharing, deletion, and moderation actions such as blocking and reporting. Report listeners in
 * the chat fragment call reportContent and reportUser here, passing the chat item or sender that
 * the report dialog concerns.
 */
package za.co.immedia.alchemy.ui.chat.interfaces;

import android.net.Uri;

import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.ChatSenderResponse;
import za.co.immedia.alchemy.models.chat.SendChatRequest;
import za.co.immedia.alchemy.models.contentmoderation.ReportContentBody;
import za.co.immedia.alchemy.models.contentmoderation.ReportUserBody;

public interface ChatPresenter {
    /**
     * Both flags are boxed Booleans, so null is a possible value in addition to true and false.
     */
    void fetchChatMessages(String userId, Boolean isPaging, Boolean shouldClear);

    void updateReceivedChatMessages(ChatItemResponse chatItemResponse);

    void fetchChatCampaigns();

    void sendChat(SendChatRequest sendChatRequest, String userId);

    void sendChatAttachment(String fileUri, String filePath, String messageTypeImage, String messageText, String userId);

    void setGroupId(String groupId);

    boolean isChatMessageValid(String messageText);

    int getNumberOfHeaders();

    void fetchChatUserProfile(String userId);

    void processIncomingMedia(String filePath);

    void getProcessedImageUri(String type, String sharedText, String filePath);

    void getProcessedVideoUri(Uri videoSavedUri, String sharedText, String fileName);

    void sendReaction(String messageId, String emoji);

    void deleteReaction(String messageId);

    void copyShareContent(ChatItemResponse chatItemResponse, int tempPosition);

    void shareAttachmentStaright(String url, int position);

    void shareImage(String shareLink);

    void shareVideo(String shareLink);

    void shareAudio(String shareLink);

    void deleteMessage(ChatItemResponse chatItemResponse);


    void clearUnreadCount();

    String getUserId();

    void blockUser(String userId);

    /**
     * Called by the fragment's content-report listener, which receives the arguments in the order
     * content type, body, item and reorders them for this call.
     */
    void reportContent(ChatItemResponse chatItem, ReportContentBody reportContentBody, String cmContentType);

    /**
     * Called from two report listeners: one passes the sender taken from a chat item, the other a
     * sender object supplied directly.
     */
    void reportUser(ReportUserBody reportUserBody,ChatSenderResponse chatSenderResponse);

    void canUseFeature(Boolean canUse);
}
