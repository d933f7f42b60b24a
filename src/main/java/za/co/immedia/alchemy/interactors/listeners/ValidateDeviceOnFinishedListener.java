/*
 * onSuccess gets a DeviceValidResponse whose valid flag holds the answer; onError gets the
 * failure.
 */
package za.co.immedia.alchemy.interactors.listeners;

import za.co.immedia.alchemy.models.devices.DeviceValidResponse;

public interface ValidateDeviceOnFinishedListener {
    void onSuccess(DeviceValidResponse deviceValidResponse);

    void onError(Throwable throwable);
}
