/*
 * getType compares value, not the constant name, so the strings "Header" and "lastread" must stay
 * stable.
 */
package za.co.immedia.alchemy.models.chat.enums;

/**
 * The rows the chat list adds between messages, keyed by the type string set on the item.
 */
public enum ChatType {
    HEADER_ITEM("Header"),
    LAST_READ_LOCATION("lastread");

    public final String value;

    ChatType(String value) {
        this.value = value;
    }
}
