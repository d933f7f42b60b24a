/*
 * Holds the views of one chat-group row so that an adapter can bind data to them without repeated
 * lookups. The constructor finds each child by id once. The fields are public so the binder can
 * set them directly, and setCardViewOnClickListener attaches the row's tap handler to the card.
 */
package za.co.immedia.alchemy.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.viewholder.BaseRecyclerViewHolder;

public class ListItemChatGroups extends BaseRecyclerViewHolder {

    public MaterialCardView mChatGroupCardView;
    public TextView mChatGroupTitleTextView;
    public TextView mChatGroupMemberCountTextView;
    public TextView mChatGroupUnreadCountTextView;
    public ImageView mChatGroupBackgroundImageView;
    public TextView mChatGroupPrivate;
    public ImageView mChatGroupJoinLeaveImageView;
    public ImageView mChatGroupMuteUnMuteImageView;

    /**
     * Each cast assumes the row layout gives that id the matching view type; an id absent from the
     * layout leaves its field null.
     */
    public ListItemChatGroups(View v) {
        super(v);
        mChatGroupCardView = (MaterialCardView) v.findViewById(R.id.chat_group_cardview);
        mChatGroupTitleTextView = (TextView) v.findViewById(R.id.chat_group_title);
        mChatGroupMemberCountTextView = (TextView) v.findViewById(R.id.chat_group_member_count);
        mChatGroupUnreadCountTextView = (TextView) v.findViewById(R.id.chat_group_unread_count);
        mChatGroupBackgroundImageView = (ImageView) v.findViewById(R.id.chat_group_background_image);
        mChatGroupPrivate = (TextView) v.findViewById(R.id.private_public_group_text);
        mChatGroupJoinLeaveImageView = (ImageView) v.findViewById(R.id.join_leave_group);
        mChatGroupMuteUnMuteImageView = (ImageView) v.findViewById(R.id.mute_unmute_group);
    }


    /**
     * Only the card gets this listener; the join/leave and mute icons need their own handlers.
     */
    public void setCardViewOnClickListener(View.OnClickListener onClickListener) {
        mChatGroupCardView.setOnClickListener(onClickListener);
    }


}
