package za.co.immedia.alchemy.models.user;

/**
 * One filled-in profile field of another chat user, as shown on their profile.
 */
public class ProfileKey {
    public String name;
    public String value;
    public String type;

    public ProfileKey(String name, String value, String type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }
}
