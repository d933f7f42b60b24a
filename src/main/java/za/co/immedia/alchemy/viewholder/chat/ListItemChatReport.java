/*
 * View holder for a reported or blocked message notice; setTitleReport gives the title a
 * top-left-rounded background only when the message is OUTBOUND.
 */
package za.co.immedia.alchemy.viewholder.chat;

import android.view.View;
import android.widget.TextView;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.enums.ChatDirection;

public class ListItemChatReport extends ListItemChat {

    public TextView mChatItemTVReportTitle;

    public ListItemChatReport(View view) {
        super(view);
        mChatItemTVReportTitle = view.findViewById(R.id.txt_blocked_Title);
    }

    public void setTitleReport(ChatItemResponse chatItemResponse){
        // Inbound messages get no background call, so a recycled holder keeps whatever background
        // it last had.
        if (chatItemResponse.getDirection() == ChatDirection.OUTBOUND) {
            mChatItemTVReportTitle.setBackgroundResource(R.drawable.drawable_background_top_left_rounded);
        }

    }
}
