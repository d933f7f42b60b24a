/*
 * The two-argument constructor makes a top-level message. The three-argument one chains to it and
 * adds parentMessageId, which otherwise stays null. attachmentIds starts as an empty list.
 */
package za.co.immedia.alchemy.models.chat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A message to post to a group, optionally as a reply to another message and with uploaded
 * attachments.
 */
public class SendChatRequest implements Serializable {
    public String message;
    public String groupId;
    public String parentMessageId;
    /** Ids of attachments uploaded before the message is sent. */
    public List<String> attachmentIds = new ArrayList<>();

    public SendChatRequest(String message, String groupId) {
        this.message = message;
        this.groupId = groupId;
    }

    public SendChatRequest(String message, String groupId, String parentMessageId) {
        this(message, groupId);
        this.parentMessageId = parentMessageId;
    }
}
