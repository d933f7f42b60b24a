/*
 * Only deviceType has a setter; pushToken is set through the constructor alone and has no getter.
 * The no-argument constructor leaves both fields null.
 */
package za.co.immedia.alchemy.models.devices;

/**
 * Body of the device registration: the push token and the push service type ("android" for FCM).
 */
public class DeviceCreateRequest {
    private String pushToken;
    private String deviceType;

    public DeviceCreateRequest() {
    }

    public DeviceCreateRequest(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
