/*
 * Chat row variant for a blocked message, whose title and body views are filled with fixed block
 * text resources instead of message content.
 */
package za.co.immedia.alchemy.viewholder.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import za.co.immedia.alchemy.R;

public class ListItemChatBlock extends ListItemChat {

    public TextView mChatItemTVReportTitle;
    public TextView mChatItemTVReportBody;

    public ListItemChatBlock(@NonNull View itemView) {
        super(itemView);
        mChatItemTVReportTitle = itemView.findViewById(R.id.txt_blocked_Title);
        mChatItemTVReportBody = itemView.findViewById(R.id.txt_blocked_body);
    }

    /**
     * Ignores the message itself; both views must exist in the layout.
     */
    public void setTitleBlock(){
        mChatItemTVReportTitle.setText(R.string.cm_block_title);
        mChatItemTVReportBody.setText(R.string.cm_block_body);
    }

}
