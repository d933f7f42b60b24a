/*
 * Binds a list of ProfileFieldItem records to RecyclerView rows of four kinds: single-line text,
 * drop-down, date and multi-line paragraph. The kind is chosen per item from its field-type
 * string. getItemViewType turns that string into an enum ordinal, onCreateViewHolder turns the
 * ordinal back into a holder, and onBindViewHolder attaches focus, text and selection listeners
 * that write each edit back into the shared item list and report validity through
 * OnFieldChangedListener. The lastActiveView field is shared by every row, so focusing one field
 * clears focus from the one used before. setOnFieldChangedListener should be called before
 * drop-down or date rows are edited, because those handlers call the listener directly.
 */
package za.co.immedia.alchemy.adapters;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import za.co.immedia.alchemy.GlideApp;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.user.ProfileFieldItem;
import za.co.immedia.alchemy.models.user.ProfileFieldOptions;
import za.co.immedia.alchemy.utils.Utils;
import za.co.immedia.alchemy.utils.edittext.EditTextInputTypeHelper;
import za.co.immedia.alchemy.viewholder.profile.ListItemDateField;
import za.co.immedia.alchemy.viewholder.profile.ListItemDropdown;
import za.co.immedia.alchemy.viewholder.profile.ListItemMultiLineText;
import za.co.immedia.alchemy.viewholder.settings.ListItemProfileField;
import za.co.immedia.helperkit.model.CosmosUser;

/**
 * Adapter for the editable profile form; it also acts as the ISelectedSpinnerValue that each
 * drop-down holder is given when it is created.
 */
public class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>

        implements ListItemDropdown.ISelectedSpinnerValue  {



    /**
     * Callbacks to the hosting screen. onFieldChanged(false) is sent when a required field is left
     * empty, and onFieldChanged(true) after a valid edit. onSpinnerSelected receives the string
     * form of the chosen drop-down item.
     */
    public interface OnFieldChangedListener {

        void onFieldChanged(boolean changed);
        void onSpinnerSelected(String selectedValue);

    }
    /**
     * Holds id-to-value pairs passed to onSpinnerValueSelected; a later value for the same id
     * replaces the earlier one.
     */
    Map<String,String> profileMap = new HashMap<>();
    /**
     * The ordinals of these constants are the RecyclerView view-type numbers. getItemViewType
     * returns them and onCreateViewHolder indexes values() with them, so both sides always agree
     * on the order.
     */
    private enum ProfileFieldType {
        TEXT, DROPDOWN, DATE,MULTILINE_TEXT

    }
    /**
     * The field that took focus most recently in any row. Each focus or click handler clears it
     * before claiming the slot, so only one field holds focus at a time.
     */
    View lastActiveView;
    /**
     * These strings are compared case-insensitively with each item's field type; any other type
     * string gives a plain text row.
     */
    private static final String TYPE_MULTILINE_TEXT = "Paragraph";
    private static final String TYPE_DATE = "Date";
    private static final String TYPE_DROP_DOWN = "Dropdown";
    private OnFieldChangedListener mOnFieldChangedListener;
    /**
     * Starts as an empty synchronized list. setProfileFieldItems replaces it with the caller's
     * list as given, without the wrapper.
     */
    private List<ProfileFieldItem> profileFieldItems = Collections.synchronizedList(new ArrayList<ProfileFieldItem>());
    private CosmosUser cosmosUser = null;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder vh;
        switch (ProfileFieldType.values()[viewType]) {
            case TEXT:
                vh = new ListItemProfileField(inflater.inflate(R.layout.list_item_profile_field, parent, false));
                break;
            case DROPDOWN:
                vh = new ListItemDropdown(inflater.inflate(R.layout.list_item_profile_dropdown, parent, false));
                ((ListItemDropdown) vh).setSpinnerSelectedListener(this);
                break;
            case DATE:
                vh = new ListItemDateField(inflater.inflate(R.layout.list_item_date_field, parent, false));
                break;
            case MULTILINE_TEXT:
                vh = new ListItemMultiLineText(inflater.inflate(R.layout.list_item_multiline_input, parent, false));
                break;
            default:
                vh = new ListItemProfileField(inflater.inflate(R.layout.list_item_profile_field, parent, false));
                break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final int viewType = getItemViewType(position);
        final ProfileFieldItem profileField = profileFieldItems.get(position);
        // Text-field view lookup, also used for error display in the dropdown and date rows
        final ListItemProfileField profileFieldHolder = new ListItemProfileField(holder.itemView);

        if (viewType == ProfileFieldType.TEXT.ordinal()) {
            final ListItemProfileField vh = profileFieldHolder;
            // The text branch runs only when the layout provides both the input and its
            // surrounding layout.
            if(vh.editText != null && vh.inputLayout!=null){
                vh.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Clears the previous field only when it is a different view, so
                        // refocusing the same field does not drop its own focus.
                        if (hasFocus && lastActiveView != null && lastActiveView != vh.editText) {
                            lastActiveView.clearFocus();
                        }
                        if (hasFocus) {
                            lastActiveView = vh.editText;
                        }
                    }
                });

                vh.editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if(mOnFieldChangedListener!=null) {
                            // Fires only when every required field already has a stored value,
                            // reporting whether the new text is non-empty. The edited field's
                            // stored value is still the old one here, because afterTextChanged
                            // runs after onTextChanged.
                            if (requiredFieldsPopulated()) {
                                mOnFieldChangedListener.onFieldChanged(!s.toString().equalsIgnoreCase(""));
                            }
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Reads the row's current binding position instead of the captured
                        // position, so the edit is saved to the item the recycled row now shows.
                        final int pos = holder.getBindingAdapterPosition();
                        ProfileFieldItem field = profileFieldItems.get(pos);
                        String value = "";
                        if (vh.editText.getText() != null) {
                            // The text is trimmed, so a value of "   " is stored as "" and counts
                            // as empty for the required check below.
                            value = vh.editText.getText().toString().trim();
                        }
                        field.setValue(value);
                        // Removing the item and re-adding it at the same index puts the same
                        // object back, leaving the list size and order unchanged.
                        profileFieldItems.remove(pos);
                        profileFieldItems.add(pos, field);

                        // A required field left empty shows the required-field error and reports
                        // false. Any other case clears the error and reports true.
                        if (field.isRequired() && value.isEmpty()) {
                            vh.inputLayout.setErrorEnabled(true);
                            vh.inputLayout.setError(vh.inputLayout.getContext().getString(R.string.error_field_required));
                             if(mOnFieldChangedListener!=null) {
                                 mOnFieldChangedListener.onFieldChanged(false);
                             }

                        } else {
                            vh.inputLayout.setErrorEnabled(false);
                            vh.inputLayout.setError(null);
                            if(mOnFieldChangedListener!=null) {
                                mOnFieldChangedListener.onFieldChanged(true);
                            }
                            // When the input layout has exactly two children, the child at index 1
                            // is hidden once the field is valid.
                            if(vh.inputLayout.getChildCount()==2) {
                                vh.inputLayout.getChildAt(1).setVisibility(View.GONE);
                            }
                        }
                     }
                });
                // The watcher is already attached, so this setText runs afterTextChanged during
                // binding. That writes the value back into the list and notifies the listener.
                if(profileField.value !=null){
                    vh.editText.setText(profileField.value);
                }else
                {
                    vh.editText.setText("");
                }

                // matches tests the whole name case-insensitively. "first name" matches, but
                // "First Name " with a trailing space does not.
                if(profileField.name.matches("(?i)First Name")){
                    String fn = profileField.getValue();
                    vh.editText.setText(fn);
                }else if (profileField.name.matches("(?i)Last Name")){
                    String ln = profileField.getValue();
                    vh.editText.setText(ln);

                }
                vh.inputLayout.setHint(profileField.name);
                // Loads the icon into a 100x100 target and sets it as the left drawable. Without
                // an icon the drawables are cleared, so a recycled row does not keep a previous
                // icon.
                if (profileField.iconUrl != null) {
                    GlideApp.with(vh.editText.getContext())
                            .load(profileField.iconUrl)
                            .into(new CustomTarget<Drawable>(100, 100) {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    vh.editText.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                } else {
                    vh.editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

                // Add input type
                int inputType = EditTextInputTypeHelper.getEditTextInputType(profileField.fieldType);
                vh.editText.setInputType(inputType);
            }

        }  else if (viewType == ProfileFieldType.DROPDOWN.ordinal()) {

            // Drop-down branch: the option list gets a blank first entry, and the spinner opens
            // when it gains focus.
            final ListItemDropdown vh= new ListItemDropdown(holder.itemView);

            // insertDefaultOption changes the item's own option list in place. Its check on the
            // first id keeps repeated binds from adding a second blank entry.
            vh.initDropDown(insertDefaultOption(profileFieldItems.get(position).getProfileFieldOptions()),profileFieldItems.get(position));
            // Being focusable in touch mode lets a tap give the spinner focus, and the focus
            // handler below then opens it.
            vh.mSpinner.setFocusableInTouchMode(true);
            vh.mSpinner.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if(hasFocus){
                        if(lastActiveView !=null){
                            lastActiveView.clearFocus();
                        }

                        // performClick is called only while the spinner is attached to a window
                        // (its token is non-null), and only then does it become lastActiveView.
                        if(vh.mSpinner.getWindowToken()!= null) {
                            vh.mSpinner.performClick();
                            lastActiveView = vh.mSpinner;
                        }
                    }

                }
            });

            vh.mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                // When the field is required and either has no stored value or the selected item
                // equals "", the selected row's text is replaced by the required-field message in
                // red at size 14. This check uses the value stored before this selection.
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                    if((lastActiveView !=null)){
                        lastActiveView.clearFocus();
                    }
                    if(profileField.isRequired() && profileField.getValue()==null){
                        TextView selectText = (TextView) vh.mSpinner.getSelectedView();
                        selectText.setTextColor(Color.RED);
                        selectText.setTextSize(14);
                        selectText.setText(profileFieldHolder.inputLayout.getContext().getString(R.string.error_field_required));
                    }else if(profileField.isRequired() && vh.mSpinner.getSelectedItem().equals("")){
                        TextView selectText = (TextView) vh.mSpinner.getSelectedView();
                        selectText.setTextColor(Color.RED);
                        selectText.setTextSize(14);
                        selectText.setText(profileFieldHolder.inputLayout.getContext().getString(R.string.error_field_required));

                    }


                    // The string form of the chosen item is matched case-insensitively against
                    // each option's display name, and the first match's id is stored. Choosing the
                    // blank option ("") stores "-1", which requiredFieldsPopulated treats as
                    // missing. With no match, the stored value is left as it was.
                    String selectedValue = parent.getItemAtPosition(pos).toString();
                    mOnFieldChangedListener.onSpinnerSelected(selectedValue);
                    for(ProfileFieldOptions options :profileFieldItems.get(position).getProfileFieldOptions()){
                        if(selectedValue.equalsIgnoreCase(options.getDisplayname())){
                            profileFieldItems.get(position).setValue(options.id);
                            break;
                        }
                    }

                    // Reports true after every selection, including the blank one.
                    mOnFieldChangedListener.onFieldChanged(true);
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });


        }
        else if (viewType == ProfileFieldType.DATE.ordinal()) {
            final ListItemDateField vh= new ListItemDateField(holder.itemView);
            vh.initDate(profileFieldItems.get(position).getProfileFieldOptions());
            // A single calendar shared by the date callback and the dialog; it starts at the
            // current date and time.
            final Calendar myCalendar = Calendar.getInstance();

            // Writes the picked date as yyyy/MM/dd in the US locale. For example, 5 March 1990
            // (month index 2) becomes "1990/03/05". The text watcher below then stores it.
            DatePickerDialog.OnDateSetListener dateOfBirth = (view, year, myMonth, dayOfMonth) -> {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, myMonth);
                myCalendar.set(Calendar.DATE, dayOfMonth);
                String myFormat = "yyyy/MM/dd";
                SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                vh.mDateField.setText(dateFormat.format(myCalendar.getTime()));
            };
            final DatePickerDialog datePickerDialog = new DatePickerDialog(vh.mContext, DatePickerDialog.THEME_HOLO_LIGHT, dateOfBirth, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

            // Caps the picker at the current moment, so future dates cannot be chosen.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

            // Before the dialog is shown, it is seeded from the stored value when there is one;
            // otherwise it keeps its last date.
            vh.mDateField.setOnClickListener(view -> {
                    if (lastActiveView != null) {
                        lastActiveView.clearFocus();
                    }
                    lastActiveView = vh.mDateField;
                    if(profileField.value != null && !TextUtils.isEmpty( profileField.value)) {
                        if (profileField.value.contains("/")) {
                            // Slash values are read as year/month/day, and the month is lowered by
                            // one because DatePicker months start at zero. For example,
                            // "1990/03/05" gives updateDate(1990, 2, 5).
                            String[] arrSplit = profileField.value.split("/");

                            String mdd = arrSplit[2];
                            int day = Integer.parseInt(mdd);

                            String mmm = arrSplit[1];
                            int monrh = Integer.parseInt(mmm);

                            String mId = arrSplit[0];
                            int year = Integer.parseInt(mId);

                            datePickerDialog.updateDate(year, monrh - 1, day);
                        }else {
                            // Values without a slash are seeded by parsing the displayed text as
                            // yyyy-MM-dd. A parse failure is only logged, and the dialog keeps its
                            // previous date.
                            Calendar calendar = Calendar.getInstance();
                            try {
                                String mFormat = "yyyy-MM-dd";
                                SimpleDateFormat dateFormat = new SimpleDateFormat(mFormat, Locale.getDefault());

                                Date date = dateFormat.parse(Objects.requireNonNull(vh.mDateField.getText()).toString());
                                calendar.setTime(Objects.requireNonNull(date));
                                int year = calendar.get(Calendar.YEAR);
                                int month = calendar.get(Calendar.MONTH);
                                int day = calendar.get(Calendar.DAY_OF_MONTH);
                                datePickerDialog.updateDate(year, month, day);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    datePickerDialog.show();

            });

            // Stores the date field's trimmed text at the position captured when the row was
            // bound, then runs the same required-field check as the text row.
            vh.mDateField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    String value = "";
                    if (vh.mDateField.getText() != null) {
                        value = vh.mDateField.getText().toString().trim();
                    }
                    profileField.setValue(value);
                    profileFieldItems.remove(position);
                    profileFieldItems.add(position, profileField);
                    // Reports true first. For a required empty field, the branch below then
                    // reports false, so the listener sees both calls in that order.
                    mOnFieldChangedListener.onFieldChanged(true);

                    if(profileField.isRequired()&&value.isEmpty()){
                        profileFieldHolder.inputLayout.setErrorEnabled(true);
                        profileFieldHolder.inputLayout.setError(profileFieldHolder.inputLayout.getContext().getString(R.string.error_field_required));
                         if(mOnFieldChangedListener!=null) {
                             mOnFieldChangedListener.onFieldChanged(false);
                        }
 
                    }else{
                        profileFieldHolder.inputLayout.setErrorEnabled(false);
                        profileFieldHolder.inputLayout.setError(null);
                        if(mOnFieldChangedListener!=null) {
                            mOnFieldChangedListener.onFieldChanged(true);
                        }
                        if(profileFieldHolder.inputLayout.getChildCount()==2) {
                             profileFieldHolder.inputLayout.getChildAt(1).setVisibility(View.GONE);
                        }
                    }

                }

            });
            if(profileField.value!=null){
                // Slash-separated values, such as those the picker writes, are shown unchanged.
                if (profileField.value.contains("/")) {
                    vh.mDateField.setText(profileField.value);
                } else {

                    // Dotted values without "/" are treated as timestamps with a trailing fractional
                    // part. For example, "…T10:20:30.123" loses "123" and then the dot, leaving a
                    // string that matches yyyy-MM-dd'T'HH:mm:ss, which is then reformatted to
                    // yyyy-MM-dd.
                    String[] splits = profileField.value.split("\\.");
                    int len = splits.length;
                    if (len > 1) {
                        String dateInString = profileField.value.replace(splits[splits.length - 1], "");
                        dateInString = dateInString.replace(".", "");

                        System.out.println("dateInString : " + dateInString);
                        vh.mDateField.setText(Utils.formatDate(dateInString, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"));

                    } else {
                        vh.mDateField.setText(profileField.value);
                    }
                }
            }
            else
            {
                // Clears the text when there is no value, so a recycled row does not show another
                // item's date.
                vh.mDateField.setText("");
            }

            // The row's hint is the field's name.
            vh.mTextInputLayout.setHint(profileField.name);

        }

        else if(viewType == ProfileFieldType.MULTILINE_TEXT.ordinal()){
            // Paragraph branch: it follows the text row's pattern, but shows errors on the label.
            final ListItemMultiLineText vh= new ListItemMultiLineText(holder.itemView);
            // Unlike the text row, this clears lastActiveView even when it is this same input
            // before claiming it.
            vh.input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        if(lastActiveView !=null){
                            lastActiveView.clearFocus();
                        }
                        lastActiveView = vh.input;
                    }

                }
            });
            vh.input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Same gate as the single-line row: it reports only when all required fields
                    // already have stored values.
                    if(mOnFieldChangedListener!=null ) {
                        if (requiredFieldsPopulated()){
                            mOnFieldChangedListener.onFieldChanged(!charSequence.toString().equalsIgnoreCase(""));
                        }
                    }
                }
                @Override
                public void afterTextChanged(Editable editable) {

                    // Unlike the single-line row, the text is stored untrimmed, so a paragraph of
                    // only spaces counts as filled.
                    final int pos = holder.getBindingAdapterPosition();
                    ProfileFieldItem field = profileFieldItems.get(pos);
                    String value = "";
                    if (vh.input.getText() != null) {
                        value = vh.input.getText().toString();
                    }
                    field.setValue(value);
                    profileFieldItems.remove(pos);
                    profileFieldItems.add(pos, field);

                    // A required empty paragraph sets an error on the label, turns it red and
                    // reports false. Otherwise the label goes back to dark grey without an error
                    // and true is reported.
                    if (field.isRequired() && value.isEmpty()) {
                        vh.label.setError(vh.label.getContext().getString(R.string.error_field_required));
                        vh.label.setTextColor(Color.RED);
                         if(mOnFieldChangedListener!=null) {
                            mOnFieldChangedListener.onFieldChanged(false);
                        }

                    } else {
                        vh.label.setTextColor(Color.DKGRAY);
                        vh.label.setError(null);
                        if(mOnFieldChangedListener!=null) {
                            mOnFieldChangedListener.onFieldChanged(true);
                        }
                    }
                 }
            });

            // As in the text row, this setText runs the watcher that was just attached, saving the
            // value back during binding.
            if(profileField.value!=null){
                vh.input.setText(profileField.value);
            }else {
                vh.input.setText("");
            }

            vh.label.setText(profileField.name);


            // The icon is handled as in the text row: loaded at 100x100 into the left drawable, or
            // cleared when absent.
            if(profileField.iconUrl!=null) {
                GlideApp.with(vh.input.getContext())
                        .load(profileField.iconUrl)
                        .into(new CustomTarget<Drawable>(100, 100) {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                vh.input.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            } else {
                vh.input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

        }

    }

    /**
     * Puts a blank option with id "-1" at index 0 unless the first option already has that id, and
     * returns the same list. An empty list ends up holding just the blank option.
     */
    private List<ProfileFieldOptions> insertDefaultOption(List<ProfileFieldOptions> profileFieldOptions){
        if (!profileFieldOptions.isEmpty() && "-1".equals(profileFieldOptions.get(0).id)) {
            return profileFieldOptions;
        }
        ProfileFieldOptions option = new ProfileFieldOptions();
        option.setId("-1");
        option.setDisplayname("");
        option.setOrder(0);
        option.setProfilefieldid("-1");
        profileFieldOptions.add(0,option);
        return profileFieldOptions;
    }


    @Override
    public int getItemCount() {
        // Gives 0 when the list is null.
        return profileFieldItems !=null ? profileFieldItems.size() : 0;
    }

    /**
     * Returns the live list itself, so the caller sees every edit saved by the row listeners.
     */
    public List<ProfileFieldItem> getProfileFieldItems() {
        return profileFieldItems;
    }

    /**
     * Stores the caller's list as given and rebinds every row.
     */
    public void setProfileFieldItems(List<ProfileFieldItem> profileFieldItems) {
        this.profileFieldItems = profileFieldItems;
        notifyDataSetChanged();
    }

    /**
     * Stores the user and rebinds every row.
     */
    public void setCosmosUser(CosmosUser cosmosUser) {
        this.cosmosUser = cosmosUser;
        notifyDataSetChanged();
    }

    public void setOnFieldChangedListener(OnFieldChangedListener listener) {
        mOnFieldChangedListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The field type is compared case-insensitively, so "dropdown" and "DROPDOWN" both give a
        // drop-down row. Any unlisted type falls through to a text row.
        if (profileFieldItems.get(position).getFieldType().equalsIgnoreCase(TYPE_DROP_DOWN)) {
            return ProfileFieldType.DROPDOWN.ordinal();
        } else if (profileFieldItems.get(position).getFieldType().equalsIgnoreCase(TYPE_DATE)) {
            return ProfileFieldType.DATE.ordinal();
        }else if(profileFieldItems.get(position).getFieldType().equalsIgnoreCase(TYPE_MULTILINE_TEXT)){
            return ProfileFieldType.MULTILINE_TEXT.ordinal();
        }
        else {
            return ProfileFieldType.TEXT.ordinal();
        }

    }

    @Override
    public void onSpinnerValueSelected(String id, String value) {
        // Records the latest selected value reported for each id.
        profileMap.put(id, value);
    }
    /**
     * This returns false when a required field has no value: null, the empty string, or "-1", the
     * id of a drop-down's blank option. A null or empty list gives true.
     */
    private boolean requiredFieldsPopulated(){
        boolean onAllRequiredFields = true;
        // A null list skips the loop and leaves the result true.
        if(!(profileFieldItems== null)){
            for (ProfileFieldItem field:profileFieldItems){
                if( field.isRequired()){
                    if(field.getValue()==null || field.getValue().equalsIgnoreCase("") || field.getValue().equalsIgnoreCase("-1")){
                        onAllRequiredFields = false;
                        // Stops at the first required field found missing, since one is enough to
                        // give false.
                        break;
                    }
                }


            }
        }
        return onAllRequiredFields;
    }
}
