/*
 * Built with all three values at once; afterwards only value has a setter, while name and
 * fieldtype change only through direct writes to their public fields.
 */
package za.co.immedia.alchemy.models.user;

/**
 * One filled-in profile field of another chat user, as shown on their profile; the field type
 * ("Text", "Date", ...) tells how to show the value.
 */
public class ProfileKey {
    public String name;
    public String value;
    public String fieldtype;

    public ProfileKey(String name, String value, String fieldtype) {
        this.name = name;
        this.value = value;
        this.fieldtype = fieldtype;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFieldtype() {
        return fieldtype;
    }
}
