/*
 * Declares the chat operations a screen can request: listing campaigns and their messages, sending
 * text and attachments, deleting messages, adding or removing reactions, blocking and reporting
 * users or content, loading media and fetching a chat user's profile. Most methods take a
 * CompositeSubscription to hold the request and a listener typed for that operation to receive its
 * outcome. The media methods, getImageUri through getVideo, take neither and return void, so any
 * result they produce reaches the caller by some other route.
 */
package za.co.immedia.alchemy.interactors.interfaces;

import android.net.Uri;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.chat.SendChatRequest;
import za.co.immedia.alchemy.models.contentmoderation.ReportContentBody;
import za.co.immedia.alchemy.models.contentmoderation.ReportUserBody;
import za.co.immedia.alchemy.ui.chat.listeners.DeleteChatOnFinishedListener;
import za.co.immedia.alchemy.ui.chat.listeners.GetChatCampaignsOnFinishedListener;
import za.co.immedia.alchemy.ui.chat.listeners.GetChatItemsOnFinishedListener;
import za.co.immedia.alchemy.ui.chat.listeners.ReactionsOnFinishedListener;
import za.co.immedia.alchemy.ui.chat.listeners.SendChatAttachmentOnFinishedListener;
import za.co.immedia.alchemy.ui.chat.listeners.SendChatOnFinishedListener;
import za.co.immedia.alchemy.ui.chat.listeners.SendChatUserProfileOnFinishedListener;
import za.co.immedia.alchemy.ui.contentmoderation.listeners.BaseFinishedInterface;
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetContentReportedFinished;
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetReportedUserFinished;

public interface ChatInteractor {
    void fetchChatCampaigns(CompositeSubscription compositeSubscription, GetChatCampaignsOnFinishedListener getChatCampaignsOnFinishedListener);
    void fetchChatItems(CompositeSubscription compositeSubscription, String campaignId, String since, boolean isInit, GetChatItemsOnFinishedListener getChatCampaignsOnFinishedListener);
    void sendChat(CompositeSubscription compositeSubscription, SendChatRequest chatMessage, SendChatOnFinishedListener sendChatOnFinishedListener);
    void sendChatAttachment(CompositeSubscription compositeSubscription, String campaignId, String fileName, String fileAbsolutePath, SendChatAttachmentOnFinishedListener sendChatAttachmentOnFinishedListener);
    void deleteMessage(CompositeSubscription compositeSubscription, String messageId, DeleteChatOnFinishedListener deleteChatOnFinishedListener);
    void sendReaction(CompositeSubscription compositeSubscription, String messageId, String reaction, ReactionsOnFinishedListener reactionsOnFinishedListener);
    void deleteReaction(CompositeSubscription compositeSubscription, String messageId, ReactionsOnFinishedListener reactionsOnFinishedListener);
    /**
     * Blocking is keyed by a message id rather than a user id, and reports through the generic
     * BaseFinishedInterface instead of an operation-specific listener.
     */
    void blockUserRequest (CompositeSubscription compositeSubscription, String messageId, BaseFinishedInterface baseFinishedInterface);
    /**
     * Reporting a user and reporting content each take a request body object, unlike the other
     * calls, which pass plain ids and strings.
     */
    void reportUserRequest (CompositeSubscription compositeSubscription, ReportUserBody reportUserBody, GetReportedUserFinished getReportedUserFinished);
    void reportContent (CompositeSubscription compositeSubscription, ReportContentBody reportContentBody, GetContentReportedFinished getContentReportedFinished);
    void getImageUri(String uri);
    void getAudioUri(String uri);
    void getVideoUri(String uri);
    void getImage(String fileName, String mimeType);
    void getAudio(Uri sourceUri, String mimeType);
    void getVideo(Uri sourceUri, String mimeType);
    /**
     * The profile is looked up by user id and returned through its own listener, separate from the
     * message and campaign listeners.
     */
    void fetchChatUserProfile(CompositeSubscription compositeSubscription, String userId, SendChatUserProfileOnFinishedListener sendChatUserProfileOnFinishedListener);
}
