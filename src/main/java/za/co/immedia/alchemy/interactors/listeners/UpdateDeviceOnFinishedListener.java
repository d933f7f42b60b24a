/*
 * Callback for a device update: onSuccess gets the response carrying registrationId, and onError
 * gets the failure.
 */
package za.co.immedia.alchemy.interactors.listeners;

import za.co.immedia.alchemy.models.devices.DeviceIdResponse;

public interface UpdateDeviceOnFinishedListener {
    void onSuccess(DeviceIdResponse deviceIdResponse);

    void onError(Throwable throwable);
}
