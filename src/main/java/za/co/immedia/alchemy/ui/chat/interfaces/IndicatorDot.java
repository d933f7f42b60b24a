/*
 * Callback telling a tab whether it has unread chat groups.
 */
package za.co.immedia.alchemy.ui.chat.interfaces;

/**
 * Shows on a tab whether its chat groups have unread messages.
 */
public interface IndicatorDot {
    void hasUnreadGroup(boolean isConversation, int unreadCount);
}
