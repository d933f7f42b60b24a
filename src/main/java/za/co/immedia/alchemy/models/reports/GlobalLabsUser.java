/*
 * Plain public fields with no checks; each request fills only the fields it needs, and the rest
 * stay null.
 */
package za.co.immedia.alchemy.models.reports;

/**
 * A lab-report account as the app sends it: the token request takes username and password, the
 * account update the name, full name, email and phone number.
 */
public class GlobalLabsUser {
    public String username;
    public String password;
    public String fullName;
    public String email;
    public String phoneNumber;
}
