/*
 * Each constructor fills a different set of fields for a different update: accepting the terms
 * with an email, or changing details, with or without a new picture URL.
 */
package za.co.immedia.alchemy.models.user;

/**
 * Body of a profile update; fields left null are not sent.
 */
public class UserRequest {
    private String fullName;
    private String email;
    private String phoneNumber;
    private String profileImageUrl;
    /** When the user accepted the terms and conditions. */
    private String termsAcceptedAt;

    /**
     * Sets only termsAcceptedAt and email; fullName, phoneNumber and profileImageUrl stay null.
     */
    public UserRequest(String termsAcceptedAt, String email) {
        this.termsAcceptedAt = termsAcceptedAt;
        this.email = email;
    }

    public UserRequest(String fullName, String email, String phoneNumber) {
        this.fullName = fullName;
        this.email = email;
        this.phoneNumber = phoneNumber;
    }

    /**
     * Runs the three-argument constructor first, then adds the picture URL on top.
     */
    public UserRequest(String fullName, String email, String phoneNumber, String profileImageUrl) {
        this(fullName, email, phoneNumber);
        this.profileImageUrl = profileImageUrl;
    }
}
