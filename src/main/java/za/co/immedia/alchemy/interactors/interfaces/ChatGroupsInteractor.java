/*
 * Unlike the listener-based interactors, each call hands back an Observable, so the caller
 * subscribes, keeps the subscription and handles errors itself. setNotificationsEnabled covers
 * both switching on and switching off.
 */
package za.co.immedia.alchemy.interactors.interfaces;

import java.util.List;

import rx.Observable;

import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroupResponse;

/**
 * The chat groups' calls, made through the NetworkManager it is built with; answers arrive on the main thread.
 */
public interface ChatGroupsInteractor {
    Observable<ChatGroupResponse> fetchChatGroupsByTypes(List<String> groupTypes);

    Observable<ChatGroup> joinChatGroup(String groupId);

    Observable<ChatGroup> leaveChatGroup(String groupId);

    Observable<ChatGroup> setNotificationsEnabled(String groupId, boolean enabled);
}
