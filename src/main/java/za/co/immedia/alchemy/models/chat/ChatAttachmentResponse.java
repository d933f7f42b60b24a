package za.co.immedia.alchemy.models.chat;

/**
 * An uploaded chat attachment; its id goes in the message that carries it.
 */
public class ChatAttachmentResponse extends Attachment {
}
