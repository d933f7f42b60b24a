/*
 * Holds the views of a child row in an expandable list, shared by group and one-on-one chats, and
 * GroupItemViewHolder adds group-only icons to it. The constructor looks up each view once by id,
 * so binding code can set them directly through the public fields.
 */
package za.co.immedia.alchemy.viewholder.chat.v3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import za.co.immedia.alchemy.R;

public class GroupOneOnOneItemViewHolder extends ChildViewHolder {

    public MaterialCardView mChatGroupCardView;
    public TextView mChatGroupTitleTextView;
    public TextView mChatGroupMemberCountTextView;
    public ImageView mChatGroupSpeakerIcon;
    public TextView mChatGroupUnreadCountTextView;
    public ImageView mChatGroupBackgroundImageView;
    public TextView mChatGroupPrivate;

    public GroupOneOnOneItemViewHolder(View itemView) {
        super(itemView);

        mChatGroupCardView = itemView.findViewById(R.id.chat_group_cardview);
        mChatGroupTitleTextView = itemView.findViewById(R.id.chat_group_title);
        mChatGroupMemberCountTextView = itemView.findViewById(R.id.chat_group_member_count);
        mChatGroupSpeakerIcon = itemView.findViewById(R.id.iv_speaker_ic);
        mChatGroupUnreadCountTextView = itemView.findViewById(R.id.chat_group_unread_count);
        mChatGroupBackgroundImageView = itemView.findViewById(R.id.chat_group_background_image);
        mChatGroupPrivate = itemView.findViewById(R.id.private_public_group_text);
    }



    /**
     * The listener goes on the card, so a tap anywhere on the card triggers it.
     */
    public void setCardViewOnClickListener(View.OnClickListener onClickListener){
        mChatGroupCardView.setOnClickListener(onClickListener);
    }
}
