/*
 * Callback delivering the fetched chat campaign, or the error that stopped the fetch.
 */
package za.co.immedia.alchemy.ui.chat.listeners;

import za.co.immedia.alchemy.models.chat.ChatCampaign;

/**
 * Result of fetching the chat campaign.
 */
public interface GetChatCampaignsOnFinishedListener {
    void onSuccess(ChatCampaign chatCampaign);

    void onError(Throwable e);
}
