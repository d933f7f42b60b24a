/*
 * View holder for a header row in the chat list; it only looks up the text view and leaves the
 * text to whoever binds it.
 */
package za.co.immedia.alchemy.viewholder.chat;

import android.view.View;
import android.widget.TextView;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.viewholder.BaseRecyclerViewHolder;

public class ListItemChatHeader extends BaseRecyclerViewHolder {

    public TextView mChatHeaderTextView;

    public ListItemChatHeader(View view) {
        super(view);
        mChatHeaderTextView = view.findViewById(R.id.header_item_chat_text_view);
    }
}
