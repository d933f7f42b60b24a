/*
 * valid is a primitive boolean, so it is false unless set true.
 */
package za.co.immedia.alchemy.models.devices;

public class DeviceValidResponse {
    public boolean valid;
}
