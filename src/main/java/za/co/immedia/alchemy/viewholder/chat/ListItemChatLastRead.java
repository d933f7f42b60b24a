/*
 * View holder for the last-read marker row in the chat list; it only looks up the marker's layout,
 * which the caller shows, hides or styles.
 */
package za.co.immedia.alchemy.viewholder.chat;

import android.view.View;
import android.widget.LinearLayout;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.viewholder.BaseRecyclerViewHolder;

public class ListItemChatLastRead extends BaseRecyclerViewHolder {

    public LinearLayout lastReadLayout;

    public ListItemChatLastRead(View view) {
        super(view);
        lastReadLayout = view.findViewById(R.id.last_read_item);
    }


}
