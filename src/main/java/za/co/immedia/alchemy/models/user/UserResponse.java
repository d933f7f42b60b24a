/*
 * Public fields only. The primitive flags and counts default to false or 0 unless set, while the
 * two Boolean device flags can be null, so they must be null-checked before unboxing.
 */
package za.co.immedia.alchemy.models.user;

import java.util.List;

/**
 * The signed-in user's account state. The device flags stay null where the tenant does not check
 * devices.
 */
public class UserResponse {
    public String fullName;
    public String email;
    /** The number without its country calling code, e.g. "820000001" for +27 82 000 0001. */
    public String phoneNumber;
    /** The country calling code without "+", e.g. "27". */
    public String countryCode;
    public String profileImageUrl;
    public boolean emailVerified;
    /** False until the user has accepted the current terms and conditions. */
    public boolean isCompliant;
    public Boolean isDeviceVerified;
    public Boolean isUserCompliantWithDeviceCountLimits;
    /**
     * Stays 0 unless the response sets a limit.
     */
    public int allowedNumberOfDevices;
    /** The user's active subscriptions. */
    public List<Object> subscriptions;
}
