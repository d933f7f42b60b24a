/*
 * Holds the text input layout and its edit field for one profile-field row in a list. Both are
 * looked up once when the row is created, so binding code can reach them directly.
 */
package za.co.immedia.alchemy.viewholder.settings;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.viewholder.BaseRecyclerViewHolder;

public class ListItemProfileField extends BaseRecyclerViewHolder {

    public final TextInputLayout inputLayout;
    public final TextInputEditText editText;

    public ListItemProfileField(View itemView) {
        super(itemView);
        inputLayout = (TextInputLayout) itemView.findViewById(R.id.profile_field_layout);
        editText = (TextInputEditText) itemView.findViewById(R.id.profile_field);
    }

}
