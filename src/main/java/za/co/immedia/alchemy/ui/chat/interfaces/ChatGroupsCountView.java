/*
 * Contract for a screen that shows unread counts per chat group. The screen exposes its
 * subscription holder, starts and stops a refresh loader, and receives either the counts or an
 * error.
 */
package za.co.immedia.alchemy.ui.chat.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.chat.ChatGroupsCount;

/**
 * View of the chat groups' unread counts.
 */
public interface ChatGroupsCountView {
    CompositeSubscription getCompositeSubscription();

    void startRefreshLoader();

    void stopRefreshLoader();

    void setGroupChatsCount(List<ChatGroupsCount> groupAlertList);

    void showError(Throwable throwable);
}
