/*
 * Holds the label and the multi-line input of a paragraph profile row. Both are found once in the
 * constructor and left public for the adapter to bind and read.
 */
package za.co.immedia.alchemy.viewholder.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.viewholder.BaseRecyclerViewHolder;

/**
 * A paragraph profile field: a multi-line input with the field's name as its label.
 */
public class ListItemMultiLineText extends BaseRecyclerViewHolder {

    public final EditText input;
    public final TextView label;

    public ListItemMultiLineText(View itemView) {
        super(itemView);
        input = itemView.findViewById(R.id.text_area_input);
        label = itemView.findViewById(R.id.text_area_label);
    }
}
