/*
 * Holds the UserRequest and the profile field list by reference; neither is copied, so later
 * changes to the list show in the body.
 */
package za.co.immedia.alchemy.models.user;

import java.util.List;

/**
 * Body of a registration: the user's details and their answers to the tenant's profile fields.
 */
public class UserRequestWithProfileFields {
    public UserRequest user;
    public List<ProfileFieldItem> profileFields;

    public UserRequestWithProfileFields(UserRequest user, List<ProfileFieldItem> profileFields) {
        this.user = user;
        this.profileFields = profileFields;
    }
}
