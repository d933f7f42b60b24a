/*
 * A titled, expandable section of ChatGroups for the thoughtbot expandable list.
 */
package za.co.immedia.alchemy.ui.chat.group;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup;

/**
 * One section of the chat group list (one-on-one, chat groups, unjoined) with its groups.
 */
public class GroupItem extends ExpandableGroup<ChatGroup> {
    /**
     * The title becomes the section header, and each ChatGroup in items becomes one child row.
     */
    public GroupItem(String title, List<ChatGroup> items) {
        super(title, items);
    }
}
