/*
 * Holds the text view of a chat-group header row, looked up once when the holder is created so
 * binding code can set it directly.
 */
package za.co.immedia.alchemy.viewholder.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.viewholder.BaseRecyclerViewHolder;

public class HeaderItemChatGroup extends BaseRecyclerViewHolder {

    public TextView mChatGroupHeaderTextView;

    public HeaderItemChatGroup(@NonNull View itemView) {
        super(itemView);
        mChatGroupHeaderTextView = itemView.findViewById(R.id.header_chat_group);
    }
}
