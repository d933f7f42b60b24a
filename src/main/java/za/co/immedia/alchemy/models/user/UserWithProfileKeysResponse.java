/*
 * Adds the profile field list to every account field it inherits.
 */
package za.co.immedia.alchemy.models.user;

import java.util.List;

/**
 * The newly registered user with their profile fields.
 */
public class UserWithProfileKeysResponse extends UserResponse {
    public List<ProfileFieldItem> profileKeys;
}
