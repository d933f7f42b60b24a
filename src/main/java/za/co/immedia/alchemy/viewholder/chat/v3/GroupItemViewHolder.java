/*
 * Extends the shared group and one-on-one row with the three extra icons a group row shows: join
 * or leave, mute or unmute, and the group description.
 */
package za.co.immedia.alchemy.viewholder.chat.v3;

import android.view.View;
import android.widget.ImageView;

import za.co.immedia.alchemy.R;

public class GroupItemViewHolder extends GroupOneOnOneItemViewHolder {

    public ImageView mChatGroupJoinLeaveImageView;
    public ImageView mChatGroupMuteUnMuteImageView;
    public ImageView mChatGroupDescription;

    public GroupItemViewHolder(View itemView) {
        super(itemView);

        mChatGroupJoinLeaveImageView = itemView.findViewById(R.id.join_leave_group);
        mChatGroupMuteUnMuteImageView = itemView.findViewById(R.id.mute_unmute_group);

        mChatGroupDescription = itemView.findViewById(R.id.group_description);
    }

}
