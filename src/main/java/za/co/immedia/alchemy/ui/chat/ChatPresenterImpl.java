/*
 * Presenter for one group's chat screen, working with ChatView and a ChatInteractor obtained from
 * a provider. setGroupId must come first, because paging, unread counts and media sends all use
 * the stored group id. It also serves as the interactor's listener. The onGet* media callbacks
 * upload a prepared local file to the group. The onGet*Uri callbacks wrap a fetched file in a
 * share intent. Calls that can hit an expired token go through handleError. That method refreshes
 * the token and reruns the original call. If the refresh fails, it shows the error, signs the user
 * out and opens the login screen.
 */
package za.co.immedia.alchemy.ui.chat;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import javax.inject.Provider;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.exceptions.UnauthorizedException;
import za.co.immedia.alchemy.interactors.interfaces.ChatInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.models.chat.ChatAttachmentResponse;
import za.co.immedia.alchemy.models.chat.ChatCampaign;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.ChatSenderResponse;
import za.co.immedia.alchemy.models.chat.ChatsResponse;
import za.co.immedia.alchemy.models.chat.SendChatRequest;
import za.co.immedia.alchemy.models.contentmoderation.ReportContentBody;
import za.co.immedia.alchemy.models.contentmoderation.ReportUserBody;
import za.co.immedia.alchemy.models.contentmoderation.ReportedContent;
import za.co.immedia.alchemy.models.contentmoderation.ReportedUser;
import za.co.immedia.alchemy.models.user.ChatUserProfile;
import za.co.immedia.alchemy.ui.chat.information.ChatMessageFragment;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatPresenter;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatView;
import za.co.immedia.alchemy.ui.chat.listeners.ChatInteractorListener;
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
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * Runs one group's chat: pages of messages, sending text and attachments, reactions, deletes,
 * profiles, shares and content moderation. It is also the interactor's media listener: a shared or
 * fallback-processed file is uploaded once it is ready, a file fetched for sharing goes out in a
 * share sheet. An expired access token is refreshed and the call made again; a refused refresh
 * signs the user out.
 */
public class ChatPresenterImpl implements ChatPresenter, ChatInteractorListener {

    private final ChatView mView;
    /**
     * The interactor is fetched from the provider at each use rather than once at construction.
     */
    private final Provider<ChatInteractor> mInteractor;
    private final UserAccountInteractor mUserAccountInteractor;
    private final SettingsHelper mSettingsHelper;
    /**
     * Null until setGroupId runs; every request and unread-count update below reads whatever value
     * it holds at that moment.
     */
    private String mGroupId;

    public ChatPresenterImpl(ChatView chatView, Provider<ChatInteractor> chatInteractorProvider,
                             UserAccountInteractor userAccountInteractor, SettingsHelper settingsHelper) {
        mView = chatView;
        mInteractor = chatInteractorProvider;
        mUserAccountInteractor = userAccountInteractor;
        mSettingsHelper = settingsHelper;
    }

    /**
     * Signed-in users (or any user when canUse says the feature is open) get the campaign and the
     * newest page; others are asked to register.
     */
    @Override
    public void canUseFeature(Boolean canUse) {
        // Example: canUse false while signed out shows the prompt; canUse false while signed in,
        // or canUse true, loads the chat.
        if (!canUse && !mUserAccountInteractor.isUserSignedIn()) {
            mView.showRegisterPrompt();
            return;
        }
        fetchChatCampaigns();
        // An empty page token asks for the newest page; with isPaging and shouldClear both false
        // this is the first, non-clearing load.
        fetchChatMessages("", false, false);
    }

    @Override
    public void fetchChatMessages(String page, Boolean isPaging, Boolean shouldClear) {
        mView.startLoading();
        mInteractor.get().fetchChatItems(mView.getCompositeSubscription(), mGroupId, page, shouldClear, new GetChatItemsOnFinishedListener() {
            @Override
            public void onSuccess(ChatsResponse chatsResponse) {
                mView.stopLoading();
                // A missing next or previous page becomes an empty string, so the view never
                // receives null tokens.
                mView.setPaginationValues(chatsResponse.nextPage == null ? "" : chatsResponse.nextPage,
                        chatsResponse.previousPage == null ? "" : chatsResponse.previousPage);
                mView.setChatItemList(chatsResponse);
                // Only loading the newest page (empty token) clears the unread count, so scrolling
                // back through older pages leaves it alone.
                if (TextUtils.isEmpty(page)) {
                    clearUnreadCount();
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.stopLoading();
                handleError(e, () -> fetchChatMessages(page, isPaging, shouldClear));
            }
        });
    }

    @Override
    public void updateReceivedChatMessages(ChatItemResponse chatItemResponse) {
        mView.onSocketMessageReceived(chatItemResponse);
    }

    @Override
    public void fetchChatCampaigns() {
        mInteractor.get().fetchChatCampaigns(mView.getCompositeSubscription(), new GetChatCampaignsOnFinishedListener() {
            @Override
            public void onSuccess(ChatCampaign chatCampaign) {
                // A campaign with an empty description is hidden as if none existed; any error
                // also hides it.
                mView.showHideChatCampaign(TextUtils.isEmpty(chatCampaign.description) ? null : chatCampaign);
            }

            @Override
            public void onError(Throwable e) {
                mView.showHideChatCampaign(null);
            }
        });
    }

    /**
     * The server pushes a message to the other members only; the sender's copy comes back here.
     */
    @Override
    public void sendChat(SendChatRequest sendChatRequest, String userId) {
        mView.startLoading();
        // userId is not sent with the request; it is kept only so a retry can call this method
        // with the same arguments.
        mInteractor.get().sendChat(mView.getCompositeSubscription(), sendChatRequest, new SendChatOnFinishedListener() {
            @Override
            public void onSuccess(ChatItemResponse chatItem) {
                mView.stopLoading();
                // The sender's own message enters the list by the same path as a message arriving
                // over the socket.
                mView.onSocketMessageReceived(chatItem);
            }

            @Override
            public void onError(Throwable e) {
                mView.stopLoading();
                handleError(e, () -> sendChat(sendChatRequest, userId));
            }
        });
    }

    /**
     * Uploads the file (and its thumbnail, if any), then sends the caption with the upload into
     * the group.
     */
    @Override
    public void sendChatAttachment(String filePath, String thumbnailPath, String mimeType, String messageText, String groupId) {
        mView.startLoading();
        mInteractor.get().sendChatAttachment(mView.getCompositeSubscription(), filePath, thumbnailPath, mimeType, new SendChatAttachmentOnFinishedListener() {
            @Override
            public void onSuccess(ChatAttachmentResponse chatAttachment) {
                // A null caption becomes an empty string. The upload's id becomes the single
                // attachment id in the request.
                SendChatRequest request = new SendChatRequest(messageText == null ? "" : messageText, groupId);
                request.attachmentIds.add(chatAttachment.id);
                // Loading started above is not stopped here; sendChat starts it again and stops it
                // when the send finishes.
                sendChat(request, null);
            }

            @Override
            public void onError(Throwable e) {
                mView.stopLoading();
                // A retry after a token refresh uploads the file again from scratch, thumbnail
                // included.
                handleError(e, () -> sendChatAttachment(filePath, thumbnailPath, mimeType, messageText, groupId));
            }
        });
    }

    @Override
    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    @Override
    public boolean isChatMessageValid(String messageText) {
        // Whitespace-only text is rejected: "  " trims to empty and returns false, while " hi " is
        // accepted.
        return messageText != null && !messageText.trim().isEmpty();
    }

    /**
     * This presenter adds no header rows of its own; the list adapter inserts them.
     */
    @Override
    public int getNumberOfHeaders() {
        return 0;
    }

    @Override
    public void fetchChatUserProfile(String userId) {
        mInteractor.get().fetchChatUserProfile(mView.getCompositeSubscription(), userId, new SendChatUserProfileOnFinishedListener() {
            @Override
            public void onSuccess(ChatUserProfile chatUserProfile) {
                mView.setChatUserProfile(chatUserProfile);
            }

            @Override
            public void onError(Throwable e) {
                mView.showErrorMessage(e);
            }
        });
    }

    /**
     * A file shared in from another app (its uri under the given extra) is made local, then sent.
     */
    @Override
    public void processIncomingMedia(String extraKey) {
        // No uri under the key means nothing was shared in, and nothing happens.
        String uri = mView.getStringExtra(extraKey);
        if (uri == null) {
            return;
        }
        // The key picks the getter; the image uri is passed as a string, video and audio as parsed
        // Uris. Any other key does nothing. The text currently typed becomes the caption.
        if (ChatMessageFragment.EXTRA_SHARED_IMAGE.equals(extraKey)) {
            mInteractor.get().getImage(uri, mView.getChatTextMessage());
        } else if (ChatMessageFragment.EXTRA_SHARED_VIDEO.equals(extraKey)) {
            mInteractor.get().getVideo(Uri.parse(uri), mView.getChatTextMessage());
        } else if (ChatMessageFragment.EXTRA_SHARED_AUDIO.equals(extraKey)) {
            mInteractor.get().getAudio(Uri.parse(uri), mView.getChatTextMessage());
        }
    }

    @Override
    public void getProcessedImageUri(String imagePath, String sharedText, String groupId) {
        // groupId is not used; the result arrives later through onGetImage, which sends to the
        // stored mGroupId.
        mInteractor.get().getImage(imagePath, sharedText);
    }

    @Override
    public void getProcessedVideoUri(Uri videoSavedUri, String sharedText, String groupId) {
        mInteractor.get().getVideo(videoSavedUri, sharedText);
    }

    @Override
    public void onGetImage(Uri imageUri, String caption) {
        // A null Uri becomes a null path, which sendLocalMedia turns into the failure toast;
        // images are always labelled image/jpeg.
        sendLocalMedia(imageUri == null ? null : imageUri.getPath(), "image/jpeg", caption);
    }

    @Override
    public void onGetVideo(String videoPath, String caption) {
        sendLocalMedia(videoPath, "video/mp4", caption);
    }

    @Override
    public void onGetAudio(String audioPath, String caption) {
        sendLocalMedia(audioPath, "audio/aac", caption);
    }

    /** Sends a file made local for the chat, or says it failed when there is none. */
    private void sendLocalMedia(String path, String contentType, String caption) {
        if (path == null) {
            mView.showToast(R.string.something_went_wrong_retry);
        } else {
            // Local media is sent without a thumbnail, to the current mGroupId.
            sendChatAttachment(path, null, contentType, caption, mGroupId);
        }
    }

    @Override
    public void sendReaction(String messageId, String emoji) {
        mInteractor.get().sendReaction(mView.getCompositeSubscription(), messageId, emoji, new ReactionsOnFinishedListener() {
            @Override
            public void onSuccess(ChatItemResponse chatItem) {
                // The message returned by the server replaces the local copy, so the reaction
                // counts shown are the server's.
                mView.updateChatItemsList(chatItem);
                mView.sendReactionToast(emoji, R.string.reaction_sent);
            }

            @Override
            public void onError(Throwable e) {
                handleError(e, () -> sendReaction(messageId, emoji));
            }
        });
    }

    @Override
    public void deleteReaction(String messageId) {
        mInteractor.get().deleteReaction(mView.getCompositeSubscription(), messageId, new ReactionsOnFinishedListener() {
            @Override
            public void onSuccess(ChatItemResponse chatItem) {
                mView.updateChatItemsList(chatItem);
                mView.removeReactionToast(R.string.reaction_removed);
            }

            @Override
            public void onError(Throwable e) {
                handleError(e, () -> deleteReaction(messageId));
            }
        });
    }

    /**
     * A long press on a message or one of its attachments opens the message's options.
     */
    @Override
    public void copyShareContent(ChatItemResponse chatItemResponse, int tempPosition) {
        // tempPosition is not used; only the message itself reaches the view.
        mView.initMessageOptions(chatItemResponse);
    }

    @Override
    public void shareAttachmentStaright(String url, int position) {
        // The position is ignored and the link is always shared as an image, whatever its real
        // type.
        shareImage(url);
    }

    @Override
    public void shareImage(String shareLink) {
        // Asynchronous: the file arrives later through onGetImageUri, and shareVideo and
        // shareAudio work the same way through their own callbacks.
        mInteractor.get().getImageUri(shareLink);
    }

    @Override
    public void shareVideo(String shareLink) {
        mInteractor.get().getVideoUri(shareLink);
    }

    @Override
    public void shareAudio(String shareLink) {
        mInteractor.get().getAudioUri(shareLink);
    }

    @Override
    public void onGetImageUri(Uri libraryUri) {
        share(libraryUri, "image/*");
    }

    @Override
    public void onGetVideoUri(Uri libraryUri) {
        share(libraryUri, "video/*");
    }

    @Override
    public void onGetAudioUri(Uri libraryUri) {
        share(libraryUri, "audio/*");
    }

    private void share(Uri uri, String type) {
        // A null uri means the fetch for sharing failed; the user gets a toast and no intent is
        // built.
        if (uri == null) {
            mView.showToast(R.string.toast_share_failed);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open a content uri it could not otherwise read.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mView.startActionIntent(intent, mView.getActivity().getString(R.string.share_via));
    }

    @Override
    public void deleteMessage(ChatItemResponse chatItemResponse) {
        mInteractor.get().deleteMessage(mView.getCompositeSubscription(), chatItemResponse.id, new DeleteChatOnFinishedListener() {
            @Override
            public void onSuccess() {
                // The message is removed from the list only after the server confirms the delete.
                mView.deleteMessage(chatItemResponse);
            }

            @Override
            public void onError(Throwable e) {
                handleError(e, () -> deleteMessage(chatItemResponse));
            }
        });
    }

    @Override
    public void clearUnreadCount() {
        // Clears the stored count for the current mGroupId, so it must be set before the first
        // page loads.
        mSettingsHelper.updateUnreadCount(mGroupId, true);
    }

    @Override
    public String getUserId() {
        // Signed out (no user) yields an empty id rather than null.
        return mUserAccountInteractor.getUser() == null ? "" : mUserAccountInteractor.getUser().id;
    }

    /**
     * The blocked member's messages are no longer served, so the chat is loaded again.
     */
    @Override
    public void blockUser(String userId) {
        mInteractor.get().blockUserRequest(mView.getCompositeSubscription(), userId, new BaseFinishedInterface() {
            @Override
            public void onSuccess() {
                // The block is confirmed by reloading the chat; the loading indicator is hidden
                // only on success, not on error.
                mView.hideLoadingIndicator();
                mView.refreshChat();
            }

            @Override
            public void onError(Throwable e) {
                // A null throwable passes a null message to the view, as do the report calls
                // below.
                mView.showCmError(e == null ? null : e.getMessage());
            }
        });
    }

    @Override
    public void reportContent(ChatItemResponse chatItem, ReportContentBody reportContentBody, String cmContentType) {
        mInteractor.get().reportContent(mView.getCompositeSubscription(), reportContentBody, new GetContentReportedFinished() {
            @Override
            public void onSuccess(ReportedContent reportedContent) {
                mView.hideLoadingIndicator();
                mView.showCmSuccess(reportedContent, chatItem);
            }

            @Override
            public void onSuccess() {
                // A success without a body is handled as one with a null ReportedContent.
                onSuccess(null);
            }

            @Override
            public void onError(Throwable e) {
                mView.showCmError(e == null ? null : e.getMessage());
            }
        });
    }

    @Override
    public void reportUser(ReportUserBody reportUserBody, ChatSenderResponse chatSenderResponse) {
        mInteractor.get().reportUserRequest(mView.getCompositeSubscription(), reportUserBody, new GetReportedUserFinished() {
            @Override
            public void onSuccess(ReportedUser reportedUser) {
                mView.hideLoadingIndicator();
                mView.showCmUserSuccess(reportedUser, chatSenderResponse, false);
            }

            @Override
            public void onSuccess() {
                // A success without a body still reports success for the sender, with a null
                // ReportedUser.
                mView.hideLoadingIndicator();
                mView.showCmUserSuccess(null, chatSenderResponse, false);
            }

            @Override
            public void onError(Throwable e) {
                mView.showCmError(e == null ? null : e.getMessage());
            }
        });
    }

    /**
     * Only UnauthorizedException triggers a token refresh; any other error is shown once and the
     * call is not retried.
     */
    private void handleError(Throwable e, Runnable retry) {
        if (!(e instanceof UnauthorizedException)) {
            mView.showErrorMessage(e);
            return;
        }
        mUserAccountInteractor.refreshAccessToken(mView.getCompositeSubscription(), new RefreshAccessTokenOnFinishedListener() {
            @Override
            public void onError(Throwable error) {
                mView.showErrorMessage(error);
                if (mUserAccountInteractor.isUserSignedIn()) {
                    mUserAccountInteractor.signOut();
                }
                // After a refused refresh the user is sent to the login screen even if they were
                // already signed out.
                mView.navigateToLoginScreen();
            }

            @Override
            public void onSuccess() {
                // The retry reruns the original public method with the same arguments, so a
                // refetch also restarts its loading indicator.
                retry.run();
            }
        });
    }
}
