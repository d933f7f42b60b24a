/*
 * Holds the views of one chat group card in a list: title, member count, unread count, background
 * image and logo. All of them are looked up once in the constructor and exposed as public fields
 * for the caller to fill in. The only behaviour wired here is the card's click listener, through
 * setCardViewOnClickListener.
 */
package za.co.immedia.alchemy.viewholder.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.viewholder.BaseRecyclerViewHolder;

public class ListItemChatGroup extends BaseRecyclerViewHolder {

    public MaterialCardView mChatGroupCardView;
    public TextView mChatGroupTitleTextView,mChatGroupMemberCountTextView,mChatGroupUnreadCountTextView;
    public ImageView mChatGroupLogoImageView,mChatGroupBackgroundImageView;


    public ListItemChatGroup(View view) {
        super(view);
        mChatGroupCardView = view.findViewById(R.id.chat_group_cardview);
        mChatGroupTitleTextView = view.findViewById(R.id.chat_group_title);
        mChatGroupMemberCountTextView = view.findViewById(R.id.chat_group_member_count);
        mChatGroupUnreadCountTextView= view.findViewById(R.id.chat_group_unread_count);
        mChatGroupBackgroundImageView= view.findViewById(R.id.chat_group_background_image);
        mChatGroupLogoImageView= view.findViewById(R.id.chat_group_tenant_logo);


    }

    /**
     * The listener goes on the card itself, so the whole card is one tap target. Passing null
     * clears any listener set by an earlier bind.
     */
    public void setCardViewOnClickListener(View.OnClickListener listener){
        mChatGroupCardView.setOnClickListener(listener);
    }


}
