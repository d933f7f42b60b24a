/*
 * Contract for the presenter of a chat group list: fetching groups filtered by type, checking a
 * response against those types and the sign-in state, and joining, leaving, muting or unmuting one
 * group.
 */
package za.co.immedia.alchemy.ui.chat.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroupResponse;

/**
 * Presenter of the chat group list.
 */
public interface ChatGroupsPresenter {
    void fetchChatGroupsByTypes(List<String> groupTypes);

    void validateChatGroups(ChatGroupResponse chatGroupResponse, List<String> groupTypes, boolean isUserSignedIn);

    /**
     * The join, leave, mute and unmute calls take the caller's CompositeSubscription as a
     * parameter rather than holding one.
     */
    void joinChatGroup(CompositeSubscription compositeSubscription, ChatGroup chatGroup);

    void leaveChatGroup(CompositeSubscription compositeSubscription, ChatGroup chatGroup);

    void muteGroup(CompositeSubscription compositeSubscription, ChatGroup chatGroup);

    void unmuteGroup(CompositeSubscription compositeSubscription, ChatGroup chatGroup);
}
