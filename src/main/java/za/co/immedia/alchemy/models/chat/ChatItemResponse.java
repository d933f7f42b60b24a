/*
 * One class serves both for messages and for rows the client adds to the list. A row is told apart
 * by type through getType, while isHeader and headerText carry a day header's flag and label. A
 * reply holds the replied-to message whole in parentMessage, so the nesting is recursive.
 */
package za.co.immedia.alchemy.models.chat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.models.chat.enums.ChatDirection;
import za.co.immedia.alchemy.models.chat.enums.ChatType;

/**
 * A chat message, or a row the list adds between messages (a day header or the last-read marker,
 * told apart by {@link #type}).
 */
public class ChatItemResponse implements Serializable {
    public String id;
    public String groupId;
    public String message;
    public String createdAt;
    public String updatedAt;
    /** "INBOUND" or "OUTBOUND"; see {@link #getDirection()}. */
    public String direction;
    public ChatSenderResponse sender;
    /**
     * An item built with new starts with an empty list, so rows the client adds have no null
     * attachment or reaction list.
     */
    public List<Attachment> attachments = new ArrayList<>();
    public ChatItemResponse parentMessage;
    public List<Reaction> reactionsList = new ArrayList<>();
    /** The code of the signed-in user's own reaction, or null. */
    public String userReaction;
    public boolean contentRemoved;
    public Boolean isFromBlockMember;
    public String type;
    /**
     * This flag is independent of type; nothing here keeps isHeader and getType() in step.
     */
    public boolean isHeader;
    public String headerText;
    /** Set by the chat list while this item's audio plays. */
    public transient boolean isPlaying;

    public String getId() {
        return id;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ChatDirection getDirection() {
        // Null stays null; any other value must match a constant exactly, so "OUTBOUND" maps to
        // OUTBOUND, while "outbound" or an unknown string makes valueOf throw
        // IllegalArgumentException.
        return direction == null ? null : ChatDirection.valueOf(direction);
    }

    public ChatSenderResponse getSender() {
        return sender;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public ChatItemResponse getParentMessage() {
        return parentMessage;
    }

    public List<Reaction> getReactionsList() {
        return reactionsList;
    }

    public String getUserReaction() {
        return userReaction;
    }

    /**
     * The list row this item stands for, or null for a message.
     */
    public ChatType getType() {
        // This is a linear scan with a case-sensitive equals on each constant's value. "lastread"
        // gives LAST_READ_LOCATION, while "LastRead" or null gives null. Calling equals on value
        // means a null type never throws.
        for (ChatType chatType : ChatType.values()) {
            if (chatType.value.equals(type)) {
                return chatType;
            }
        }
        return null;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getIsHeader() {
        return isHeader;
    }

    public void setIsHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }
}
