/*
 * onSuccess gets one ChatGroupsCount per group, each holding an unread count keyed by groupId;
 * onError gets the failure.
 */
package za.co.immedia.alchemy.interactors.listeners;

import java.util.List;

import za.co.immedia.alchemy.models.chat.ChatGroupsCount;

/**
 * Result of fetching the chat groups' message counts.
 */
public interface GroupAlertsOnFinishedListener {
    void onSuccess(List<ChatGroupsCount> groupAlertList);

    void onError(Throwable t);
}
