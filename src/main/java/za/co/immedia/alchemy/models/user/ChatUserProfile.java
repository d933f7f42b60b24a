/*
 * Fields are reached through getters only; profileKeys starts as an empty list, so a profile built
 * without keys returns an empty list, not null.
 */
package za.co.immedia.alchemy.models.user;

import java.util.ArrayList;
import java.util.List;

/**
 * The public profile of another chat user.
 */
public class ChatUserProfile {
    private String fullName;
    private List<ProfileKey> profileKeys = new ArrayList<>();

    public String getFullName() {
        return fullName;
    }

    public List<ProfileKey> getProfileKeys() {
        return profileKeys;
    }
}
