/*
 * @SerializedName maps the keys isReadOnly and isJoined onto the fields readOnly and joined. Only
 * notificationsEnabled and unreadCount have setters, so mute and unread state are the only values
 * the app changes locally after loading.
 */
package za.co.immedia.alchemy.models.chat.chatgroup1_7;

import com.google.gson.annotations.SerializedName;

/**
 * A chat group as the signed-in user sees it: whether they joined it, muted it and how many
 * messages they have not read. The type is "ChatGroup", "ReadOnlyChatGroup" or "OneOnOne".
 */
public class ChatGroup {
    private String id;
    private String name;
    private String information;
    private String imageUrl;
    /** A drawable bundled with the app to show instead of the image, or empty. */
    private String bundledImageName;
    private String chatGroupType;
    /**
     * Without the annotation, Gson would look for a key named "readOnly" and leave the field
     * false.
     */
    @SerializedName("isReadOnly")
    private boolean readOnly;
    @SerializedName("isJoined")
    private boolean joined;
    private boolean notificationsEnabled;
    /**
     * A primitive, so a group with no count reads as zero.
     */
    private int unreadCount;
    /** Where the group goes in the list, lowest first. */
    private int order;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getInformation() {
        return information;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBundledImageName() {
        return bundledImageName;
    }

    public String getChatGroupType() {
        return chatGroupType;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isJoined() {
        return joined;
    }

    public boolean isNotificationsEnabled() {
        return notificationsEnabled;
    }

    /**
     * Changes only this local object; nothing here tells the server.
     */
    public void setNotificationsEnabled(boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /**
     * Also local only, e.g. set to 0 after the group's messages are read, or to a count from
     * ChatGroupsCount.
     */
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getOrder() {
        return order;
    }
}
