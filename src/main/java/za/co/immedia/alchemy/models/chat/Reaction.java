/*
 * reaction holds the code. count is a boxed Integer that stays null for a Reaction built through
 * the constructor.
 */
package za.co.immedia.alchemy.models.chat;

/**
 * A reaction to a chat message: its code ("U+1F44D") and, in responses, how many gave it.
 */
public class Reaction {
    public String reaction;
    public Integer count;

    public Reaction(String reaction) {
        this.reaction = reaction;
    }

    public String getReaction() {
        return reaction;
    }

    public Integer getCount() {
        return count;
    }

    /**
     * The emoji for a code such as "U+1F44D"; a code without "U+" gives an empty string.
     */
    public String getReactionEmoji(String code) {
        if (code == null || !code.contains("U+")) {
            return "";
        }
        // Takes the hex digits after the first "U+", e.g. "U+1F44D" gives 0x1F44D = 128077. That
        // is above 0xFFFF, so toChars yields a surrogate pair of two chars. Non-hex digits throw
        // NumberFormatException. Only the argument is read, not this object's reaction field.
        return new String(Character.toChars(Integer.parseInt(code.substring(code.indexOf("U+") + 2), 16)));
    }
}
