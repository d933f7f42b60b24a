/*
 * All three fields are raw strings; lastUsedAt needs parsing before any date arithmetic.
 */
package za.co.immedia.alchemy.models.devices;

/**
 * One of the signed-in user's devices; lastUsedAt is an ISO date-time such as
 * "2024-03-05T14:15:30.12".
 */
public class DeviceResponse {
    public String deviceId;
    public String deviceName;
    public String lastUsedAt;
}
