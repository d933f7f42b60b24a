/*
 * All fields are final with no getters, so nothing here reads them back. The argument order is
 * registrationId, then deviceType, then pushToken.
 */
package za.co.immedia.alchemy.models.devices;

/**
 * Body of a registration update: the same fields as DeviceCreateRequest plus the registration id
 * the server gave the device.
 */
public class DeviceUpdateRequest {
    private final String registrationId;
    private final String deviceType;
    private final String pushToken;

    public DeviceUpdateRequest(String registrationId, String deviceType, String pushToken) {
        this.registrationId = registrationId;
        this.deviceType = deviceType;
        this.pushToken = pushToken;
    }
}
