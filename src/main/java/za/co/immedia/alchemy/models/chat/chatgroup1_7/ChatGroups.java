/*
 * The getters return the stored lists themselves, so changes made through them change this object.
 * Either list is null until set. Each setter replaces a whole side at once rather than adding or
 * removing single groups.
 */
package za.co.immedia.alchemy.models.chat.chatgroup1_7;

import java.util.List;

/**
 * Chat groups split into those the user joined and the others.
 */
public class ChatGroups {
    private List<ChatGroup> joinedChatGroupsList;
    private List<ChatGroup> unjoinedChatGroupsList;

    public List<ChatGroup> getJoinedChatGroupsList() {
        return joinedChatGroupsList;
    }

    public void setJoinedChatGroupsList(List<ChatGroup> joinedChatGroupsList) {
        this.joinedChatGroupsList = joinedChatGroupsList;
    }

    public List<ChatGroup> getUnjoinedChatGroupsList() {
        return unjoinedChatGroupsList;
    }

    public void setUnjoinedChatGroupsList(List<ChatGroup> unjoinedChatGroupsList) {
        this.unjoinedChatGroupsList = unjoinedChatGroupsList;
    }
}
