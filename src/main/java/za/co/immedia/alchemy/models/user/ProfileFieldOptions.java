/*
 * Every field is public, and all but displayname's reader have setters, so an option can be filled
 * in by hand as well as parsed; order is a plain int that stays 0 unless set.
 */
package za.co.immedia.alchemy.models.user;

/**
 * One choice of a drop-down profile field.
 */
public class ProfileFieldOptions {
    public String id;
    public String displayname;
    public int order;
    public String profilefieldid;

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setProfilefieldid(String profilefieldid) {
        this.profilefieldid = profilefieldid;
    }
}
