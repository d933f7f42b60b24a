/*
 * Holds the image and name views of one row in a list of groups that a message can be forwarded
 * to.
 */
package za.co.immedia.alchemy.viewholder.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.viewholder.BaseRecyclerViewHolder;

public class ListItemForwardMessage extends BaseRecyclerViewHolder {

    public ImageView forwardGroupImageView;
    public TextView forwardGroupName;

    public ListItemForwardMessage(View itemView) {
        super(itemView);

        forwardGroupImageView = itemView.findViewById(R.id.forward_group_image_view);
        forwardGroupName = itemView.findViewById(R.id.forward_group_name);

    }

    /**
     * Only the name text gets the listener, so taps on the image or elsewhere in the row do not
     * reach it.
     */
    public void setItemViewOnClickListener(View.OnClickListener onClickListener){
        forwardGroupName.setOnClickListener(onClickListener);
    }
}
