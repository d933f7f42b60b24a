/*
 * Pairs a reaction code with whether the current user has made that reaction.
 */
package za.co.immedia.alchemy.ui.chat.bottomsheet;

import za.co.immedia.alchemy.models.chat.Reaction;

/**
 * One reaction offered in a message's options sheet: its code ("U+1F44D") and whether it is the user's own reaction.
 */
public class ReactionOption extends Reaction {
    public final String emojiUnicode;
    public final boolean userReacted;

    public ReactionOption(String emojiUnicode, boolean userReacted) {
        // The same code is passed to Reaction and also kept here as a public final field.
        super(emojiUnicode);
        this.emojiUnicode = emojiUnicode;
        this.userReacted = userReacted;
    }
}
