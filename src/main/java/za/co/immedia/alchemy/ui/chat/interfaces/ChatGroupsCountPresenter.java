/*
 * Declares the calls for loading the chat groups' sizes and clearing one group's unread count.
 */
package za.co.immedia.alchemy.ui.chat.interfaces;

/**
 * Presenter of the chat groups' unread counts.
 */
public interface ChatGroupsCountPresenter {
    void getChatGroupSizes();

    void clearUnreadCount(String groupId);
}
