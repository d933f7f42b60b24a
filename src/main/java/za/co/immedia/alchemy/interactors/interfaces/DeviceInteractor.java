/*
 * Each call reports through its own listener type instead of returning a result. Unlike the other
 * interactors, none of these calls takes a CompositeSubscription.
 */
package za.co.immedia.alchemy.interactors.interfaces;

import za.co.immedia.alchemy.interactors.listeners.CreateDeviceOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.DeleteDeviceOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.UpdateDeviceOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.ValidateDeviceOnFinishedListener;

/**
 * Registers this device (its push token) with the server, and checks or removes the registration.
 */
public interface DeviceInteractor {
    void addDevice(String pushToken, String deviceType, CreateDeviceOnFinishedListener createDeviceOnFinishedListener);

    /**
     * updateDevice, deleteDevice and validateDevice take a registrationId, while addDevice takes
     * only the push token and the device type.
     */
    void updateDevice(String registrationId, String pushToken, UpdateDeviceOnFinishedListener updateDeviceOnFinishedListener);

    void deleteDevice(String registrationId, DeleteDeviceOnFinishedListener deleteDeviceOnFinishedListener);

    void validateDevice(String registrationId, ValidateDeviceOnFinishedListener validateDeviceOnFinishedListener);
}
