/*
 * The outer object wraps one Data block of group fields and attachments; all three classes are
 * Serializable, so a payload can be passed as an Intent or Bundle extra.
 */
package za.co.immedia.alchemy.models.push;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The payload of a chat push message: the chat group the message belongs to and its attachments.
 */
public class PushMessageData implements Serializable {
    public Data data;

    public static class Data implements Serializable {
        public String groupId;
        public String groupName;
        public String groupType;
        /**
         * Starts empty rather than null when nothing fills it.
         */
        public List<Attachment> attachments = new ArrayList<>();
    }

    public static class Attachment implements Serializable {
        public String thumbnail;
    }
}
