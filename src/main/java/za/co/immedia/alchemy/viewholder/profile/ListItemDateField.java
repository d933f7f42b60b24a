/*
 * Holds the views of a date profile row. They are public so the adapter can set the label, read
 * and write the date text, and attach the tap handler. initDate only makes the text field
 * non-focusable.
 */
package za.co.immedia.alchemy.viewholder.profile;

import android.content.Context;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.user.ProfileFieldOptions;
import za.co.immedia.alchemy.viewholder.BaseRecyclerViewHolder;

/**
 * A date profile field: the adapter opens a date picker when the field is tapped and writes the
 * picked date into it.
 */
public class ListItemDateField extends BaseRecyclerViewHolder {

    public final Context mContext;
    public final TextInputLayout mTextInputLayout;
    public final TextInputEditText mDateField;

    public ListItemDateField(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mTextInputLayout = itemView.findViewById(R.id.profile_field_layout);
        mDateField = itemView.findViewById(R.id.date_field);
    }

    /**
     * A date field has no options to offer; its date comes from the picker, so the keyboard never
     * opens for it and a tap reaches the click listener.
     */
    public void initDate(List<ProfileFieldOptions> profileFieldOptions) {
        // Without focus the field cannot be edited by typing, so its text changes only when set
        // from code. The option list passed in is not used.
        mDateField.setFocusable(false);
    }
}
