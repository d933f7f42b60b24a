/*
 * The registrationId is the value DeviceUpdateRequest sends back to identify the device.
 */
package za.co.immedia.alchemy.models.devices;

public class DeviceIdResponse {
    public String registrationId;
}
