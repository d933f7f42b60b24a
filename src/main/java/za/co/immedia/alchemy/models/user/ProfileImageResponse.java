/*
 * One public field, which stays null unless something sets it.
 */
package za.co.immedia.alchemy.models.user;

/**
 * Where the uploaded profile picture can be loaded from.
 */
public class ProfileImageResponse {
    public String profileImageUrl;
}
