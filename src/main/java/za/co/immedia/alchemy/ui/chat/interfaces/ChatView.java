/*
 * Declares what the chat screen exposes to its presenter: showing and updating the message list,
 * loading indicators, reaction toasts, pagination links and campaign banners. It also reports the
 * outcome of content-moderation requests. It hands out the hosting FragmentActivity, intent extras
 * and a CompositeSubscription, the RxJava container into which subscriptions for the screen can be
 * added.
 */
package za.co.immedia.alchemy.ui.chat.interfaces;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.chat.ChatCampaign;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.ChatSenderResponse;
import za.co.immedia.alchemy.models.chat.ChatsResponse;
import za.co.immedia.alchemy.models.contentmoderation.ReportedContent;
import za.co.immedia.alchemy.models.contentmoderation.ReportedUser;
import za.co.immedia.alchemy.models.user.ChatUserProfile;
import za.co.immedia.alchemy.ui.base.interfaces.BaseView;

public interface ChatView extends BaseView {
    CompositeSubscription getCompositeSubscription();

    void startLoading();

    void stopLoading();

    void setChatItemList(ChatsResponse chatResponse);

    void updateChatItemsList(ChatItemResponse chatItem);

    void setChatUserProfile(ChatUserProfile chatUserProfile);

    void refreshChat();

    void showErrorMessage(Throwable error);

    void onSocketMessageReceived(ChatItemResponse chatItem);

    void updateChatItem(String text);

    void deleteMessage(ChatItemResponse chatItemResponse);

    void showLoadingIndicator();

    void hideLoadingIndicator();

    void setChatMessageText(String text);

    void setPaginationValues(String nextPageUrl, String previousPageUrl);

    void sendReactionToast(String reactionText, int tempPosition);

    void removeReactionToast(int position);

    /**
     * Two showToast overloads exist: this one takes a string resource id, checked by the StringRes
     * annotation, and the other takes a ready message and a length.
     */
    void showToast(@StringRes int toastId);

    void initMessageOptions(ChatItemResponse chatItemResponse);

    String getStringExtra(String intentKey);

    void removeSharedExtra();

    FragmentActivity getActivity();

    void showHideChatCampaign(ChatCampaign chatCampaign);

    String getChatTextMessage();

    void showRegisterPrompt();

    void navigateToLoginScreen();

    void showCmError(String message);

    void showCmSuccess(ReportedContent reportedContent,ChatItemResponse chatItem);

    /**
     * One callback serves the user-moderation results, with the isReport flag telling the view
     * whether the result was a report.
     */
    void showCmUserSuccess(ReportedUser reportedUser, ChatSenderResponse chatSenderResponse,boolean isReport);

    void showToast(String message, int length);

    void startActionIntent(Intent intent, String title);

    void transitionTo(Class<?> activity, Bundle bundle, int requestCode, boolean finish);

    void finishActivity();
}
