/*
 * The profile image comes in two sizes in a nested class. That class is Serializable too, because
 * Java serialization of a sender needs it.
 */
package za.co.immedia.alchemy.models.chat;

import java.io.Serializable;

/**
 * The sender of a chat message.
 */
public class ChatSenderResponse implements Serializable {
    public String id;
    public String username;
    public ProfileImage profileImage;
    /** Trusted senders can be reported but not blocked. */
    public boolean trustedSender;

    public static class ProfileImage implements Serializable {
        public String thumbnail;
        public String medium;
    }
}
