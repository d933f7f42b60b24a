/*
 * A single flag that reads false unless the response sets it.
 */
package za.co.immedia.alchemy.models.user;

/**
 * Whether an account exists for the phone number asked about.
 */
public class UserExistsResponse {
    public boolean userExists;
}
