/*
 * Two fields describe the kind of attachment: attachmentType is an enum and messageAttachmentType
 * is a free string. Only the enum has a getter.
 */
package za.co.immedia.alchemy.models.chat;

import java.io.Serializable;

import za.co.immedia.alchemy.models.chat.enums.AttachmentType;

/**
 * One attachment of a chat message: its kind, the URL of its content and of its thumbnail.
 */
public class Attachment implements Serializable {
    public String id;
    public AttachmentType attachmentType;
    /** The media family of the content, e.g. "image". */
    public String messageAttachmentType;
    public String messageAttachmentValue;
    public String originalFileName;
    public String thumbnail;

    public AttachmentType getAttachmentType() {
        return attachmentType;
    }
}
