/*
 * Ten kinds in alphabetical order; VIDEOLINK and YOUTUBE are separate constants from VIDEO.
 */
package za.co.immedia.alchemy.models.chat.enums;

/**
 * The kind of a chat attachment, as the server names it.
 */
public enum AttachmentType {
    AUDIO,
    FILE,
    GIF,
    HYPER_LINK,
    PICTURE,
    STREAM,
    URL,
    VIDEO,
    VIDEOLINK,
    YOUTUBE
}
