/*
 * Binds a drop-down profile field. initDropDown fills the spinner with the options' display names,
 * preselects the option matching the field's stored value, and reports that value to the
 * registered listener. setSpinnerSelectedListener must be called before initDropDown for that
 * first report to reach anyone. The spinner is public so the adapter can observe later selections.
 */
package za.co.immedia.alchemy.viewholder.profile;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.user.ProfileFieldItem;
import za.co.immedia.alchemy.models.user.ProfileFieldOptions;
import za.co.immedia.alchemy.viewholder.BaseRecyclerViewHolder;

/**
 * A drop-down profile field: the field's name above a spinner of its options' display names.
 */
public class ListItemDropdown extends BaseRecyclerViewHolder {

    /** Told the value (an option id) a drop-down field shows, keyed by the field's id. */
    public interface ISelectedSpinnerValue {
        void onSpinnerValueSelected(String id, String value);
    }

    public final Spinner mSpinner;
    private final TextView mHint;
    private ISelectedSpinnerValue mSelectedSpinnerValue;

    public ListItemDropdown(View itemView) {
        super(itemView);
        mSpinner = itemView.findViewById(R.id.profile_spinner);
        mHint = itemView.findViewById(R.id.dropdown_hint);
    }

    public void setSpinnerSelectedListener(ISelectedSpinnerValue selectedSpinnerValue) {
        mSelectedSpinnerValue = selectedSpinnerValue;
    }

    /**
     * The spinner starts on the option whose id is the field's value, else on the first option.
     */
    public void initDropDown(List<ProfileFieldOptions> profileFieldOptions, ProfileFieldItem profileFieldItem) {
        mHint.setText(profileFieldItem.name);
        List<String> names = new ArrayList<>();
        int selected = 0;
        for (ProfileFieldOptions option : profileFieldOptions) {
            // Records the index the name is about to take. With duplicate ids the last match wins,
            // and with no match the first option stays selected; for example, value "b" among ids
            // a, b, c gives index 1.
            if (TextUtils.equals(option.id, profileFieldItem.value)) selected = names.size();
            names.add(option.getDisplayname());
        }
        mSpinner.setAdapter(new ArrayAdapter<>(itemView.getContext(), R.layout.spinner_list_item, names));
        mSpinner.setSelection(selected);
        // Only a stored value is reported, so a field with no value reports nothing even though
        // its first option is shown.
        if (mSelectedSpinnerValue != null && profileFieldItem.value != null) {
            mSelectedSpinnerValue.onSpinnerValueSelected(profileFieldItem.id, profileFieldItem.value);
        }
    }
}
