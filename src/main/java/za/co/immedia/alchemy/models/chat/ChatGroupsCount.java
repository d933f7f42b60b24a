/*
 * unreadCount is a primitive int, so it reads zero until set.
 */
package za.co.immedia.alchemy.models.chat;

/**
 * The number of unread messages in one joined group.
 */
public class ChatGroupsCount {
    public String groupId;
    public int unreadCount;
}
