/*
 * Immutable: all four fields are final, set only by the constructor, and have getters but no
 * setters. Every field is a String, so the Serializable object needs no further serializable
 * types.
 */
package za.co.immedia.alchemy.models.chat;

import java.io.Serializable;

/**
 * A message to forward and the group it goes to.
 */
public class ForwardModel implements Serializable {
    private final String message;
    private final String groupId;
    private final String groupName;
    private final String groupImageUrl;

    public ForwardModel(String message, String groupId, String groupName, String groupImageUrl) {
        this.message = message;
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupImageUrl = groupImageUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupImageUrl() {
        return groupImageUrl;
    }
}
