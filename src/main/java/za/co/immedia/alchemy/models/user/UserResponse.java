package za.co.immedia.alchemy.models.user;

import java.util.List;

/**
 * The signed-in user's account state. The device flags stay null where the tenant does not check
 * devices.
 */
public class UserResponse {
    public String email;
    public boolean emailVerified;
    /** False until the user has accepted the current terms and conditions. */
    public boolean isCompliant;
    public Boolean isDeviceVerified;
    public Boolean isUserCompliantWithDeviceCountLimits;
    public int allowedNumberOfDevices;
    /** The user's active subscriptions. */
    public List<Object> subscriptions;
}
