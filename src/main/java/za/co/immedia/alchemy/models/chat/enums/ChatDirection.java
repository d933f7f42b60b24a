/*
 * ChatItemResponse.getDirection maps its raw string here with valueOf, so the names must match
 * exactly.
 */
package za.co.immedia.alchemy.models.chat.enums;

/**
 * Whether a chat message was sent by the signed-in user (OUTBOUND) or by someone else (INBOUND).
 */
public enum ChatDirection {
    INBOUND,
    OUTBOUND
}
