/*
 * Both fields are public and final, so the token is fixed at construction and is read directly,
 * with no getters.
 */
package za.co.immedia.alchemy.models;

/**
 * A request to text a one-time password to a phone number, naming the device's platform.
 */
public class OtpToken {
    public final String phoneNumber;
    public final String deviceType;

    public OtpToken(String phoneNumber, String deviceType) {
        this.phoneNumber = phoneNumber;
        this.deviceType = deviceType;
    }
}
