/*
 * All fields are public. payload carries nested JSON as text, so reading it takes a second parse.
 */
package za.co.immedia.alchemy.models.push;

/**
 * The data of a push message; unreadCount stays null when the message carries none.
 */
public class PushMessage {
    public String articleKey;
    public String title;
    public String message;
    public String sound;
    public String uri;
    /** JSON of a {@link PushMessageData}. */
    public String payload;
    public Integer unreadCount;
}
