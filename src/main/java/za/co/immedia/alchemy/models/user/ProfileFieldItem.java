/*
 * Public fields and getters expose the same data, so either way of reading gives the same value;
 * only value has a setter, and that field holds the user's answer.
 */
package za.co.immedia.alchemy.models.user;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A tenant-defined profile field and the user's value for it. The type ("Text", "Dropdown",
 * "Date", ...) decides how it is edited; a drop-down's value is the id of the chosen option.
 */
public class ProfileFieldItem {
    public String id;
    public String name;
    public String fieldType;
    public String iconUrl;
    /**
     * False unless the data sets it, since a boolean field defaults to false.
     */
    public boolean required;
    public String value;
    /**
     * Gson reads and writes this list under the JSON key "options"; it starts empty, so a field
     * with no choices gives an empty list rather than null.
     */
    @SerializedName("options")
    public List<ProfileFieldOptions> profileFieldOptions = new ArrayList<>();

    public String getFieldType() {
        return fieldType;
    }

    public boolean isRequired() {
        return required;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<ProfileFieldOptions> getProfileFieldOptions() {
        return profileFieldOptions;
    }
}
