/*
 * Shows chat groups in collapsible sections. Each GroupItem is a section whose title picks the
 * header text and whose items are ChatGroups. The adapter and its base class share one list, so
 * addAll changes what the base class reads. Bound cards and icons call two listeners set by the
 * host: one opens a chat, the other joins, leaves, mutes or unmutes a group. With no listener set,
 * a tap does nothing.
 */
package za.co.immedia.alchemy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup;
import za.co.immedia.alchemy.ui.chat.group.GroupItem;
import za.co.immedia.alchemy.viewholder.chat.v3.GroupItemViewHolder;

/**
 * The chat group list: a header per section, under it the section's groups; a group's card opens it, its icons
 * join or leave it and mute or unmute it.
 */
public class GroupExpandableAdapter extends ExpandableRecyclerViewAdapter<GroupExpandableAdapter.HeaderViewHolder, GroupItemViewHolder> {

    /**
     * Called from the join/leave and mute/unmute icons on a group row.
     */
    public interface ChatGroupListener {
        void onGroupJoin(ChatGroup chatGroup);

        void onGroupLeave(ChatGroup chatGroup);

        void onGroupMute(ChatGroup chatGroup);

        void onGroupUnMute(ChatGroup chatGroup);
    }

    /**
     * Called when a group's card is tapped, with everything the chat screen needs.
     */
    public interface ChatGroupSelectedListener {
        void navigateToChatScreen(String type, String chatId, String title, boolean readOnly, String description, boolean joined,
                                  String imageName, String imageUrl, boolean showChatGroupTab, int unreadMessagesCount);
    }

    /**
     * A section header whose whole item view is the TextView that onBindGroupViewHolder fills.
     */
    static class HeaderViewHolder extends GroupViewHolder {
        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    private final Context mContext;
    /**
     * The same list object given to the base adapter, so changing it in place changes what the
     * base adapter shows.
     */
    private final List<GroupItem> mGroups;
    private ChatGroupListener mChatGroupListener;
    private ChatGroupSelectedListener mChatGroupSelectedListener;

    public GroupExpandableAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    /**
     * Exists to pass one list both to super and to mGroups, which keeps the two in step.
     */
    private GroupExpandableAdapter(Context context, List<GroupItem> groups) {
        super(groups);
        mContext = context;
        mGroups = groups;
    }

    public void setChatGroupListener(ChatGroupListener chatGroupListener) {
        mChatGroupListener = chatGroupListener;
    }

    public void setChatGroupSelectedListener(ChatGroupSelectedListener chatGroupSelectedListener) {
        mChatGroupSelectedListener = chatGroupSelectedListener;
    }

    /** Shows these sections in place of the present ones. */
    public void addAll(List<GroupItem> groups) {
        // Clears and refills the shared list instead of assigning a new one, because the base
        // adapter holds the old reference.
        mGroups.clear();
        mGroups.addAll(groups);
        notifyDataSetChanged();
    }

    /**
     * toggleGroup flips the state, so only collapsed sections are toggled. An expanded section
     * toggled again would collapse.
     */
    public void expandAll() {
        for (GroupItem group : mGroups) {
            if (!isGroupExpanded(group)) toggleGroup(group);
        }
    }

    @Override
    public HeaderViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new HeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.header_item_chat_group, parent, false));
    }

    @Override
    public GroupItemViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new GroupItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.group_item, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(HeaderViewHolder holder, int flatPosition, ExpandableGroup group) {
        // The section title is a key. "OneOnOne" gives the one-on-one header, "ChatGroup" gives
        // the joined header, and any other title, null included, gives the unjoined header.
        String key = group.getTitle();
        ((TextView) holder.itemView).setText("OneOnOne".equals(key) ? R.string.chat_section_one_on_one
                : "ChatGroup".equals(key) ? R.string.chat_section_joined : R.string.chat_section_unjoined);
    }

    @Override
    public void onBindChildViewHolder(GroupItemViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The items of every section are expected to be ChatGroups; any other item type fails this
        // cast.
        ChatGroup chatGroup = (ChatGroup) group.getItems().get(childIndex);
        // Read once, at bind time. The join/leave tap below acts on this value, while the mute tap
        // reads the notification flag again at tap time.
        boolean joined = chatGroup.isJoined();
        holder.mChatGroupTitleTextView.setText(chatGroup.getName());
        holder.mChatGroupUnreadCountTextView.setText(String.valueOf(chatGroup.getUnreadCount()));
        // The count badge shows only when there is at least one unread message. At 0 or less it is
        // removed from the layout.
        holder.mChatGroupUnreadCountTextView.setVisibility(chatGroup.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        // Only joined groups offer mute and unmute.
        holder.mChatGroupMuteUnMuteImageView.setVisibility(joined ? View.VISIBLE : View.GONE);
        holder.mChatGroupMuteUnMuteImageView.setActivated(chatGroup.isNotificationsEnabled());
        holder.mChatGroupJoinLeaveImageView.setActivated(joined);
        holder.setCardViewOnClickListener(v -> {
            if (mChatGroupSelectedListener != null) {
                // The chat-group tab flag is always true from this list; the unread count goes
                // along with it.
                mChatGroupSelectedListener.navigateToChatScreen(chatGroup.getChatGroupType(), chatGroup.getId(), chatGroup.getName(),
                        chatGroup.isReadOnly(), chatGroup.getInformation(), joined, chatGroup.getBundledImageName(),
                        chatGroup.getImageUrl(), true, chatGroup.getUnreadCount());
            }
        });
        holder.mChatGroupJoinLeaveImageView.setOnClickListener(v -> {
            if (mChatGroupListener == null) return;
            // A joined group's icon leaves the group; any other group's icon joins it.
            if (joined) mChatGroupListener.onGroupLeave(chatGroup);
            else mChatGroupListener.onGroupJoin(chatGroup);
        });
        holder.mChatGroupMuteUnMuteImageView.setOnClickListener(v -> {
            if (mChatGroupListener == null) return;
            // Notifications on means the tap mutes; off means it unmutes.
            if (chatGroup.isNotificationsEnabled()) mChatGroupListener.onGroupMute(chatGroup);
            else mChatGroupListener.onGroupUnMute(chatGroup);
        });
    }
}
