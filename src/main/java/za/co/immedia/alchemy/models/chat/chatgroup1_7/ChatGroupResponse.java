/*
 * The field name chatgroups has no @SerializedName, so it must match the JSON key exactly, in
 * lowercase.
 */
package za.co.immedia.alchemy.models.chat.chatgroup1_7;

/**
 * The chat groups of the requested types.
 */
public class ChatGroupResponse {
    private ChatGroups chatgroups;

    public ChatGroups getChatgroups() {
        return chatgroups;
    }
}
