/*
 * Adds onSuccess with a nullable list of DeviceResponse; failures use the inherited onError.
 */
package za.co.immedia.alchemy.ui.contentmoderation.listeners

import za.co.immedia.alchemy.models.devices.DeviceResponse

/**
 * Listener for the user's devices.
 */
interface GetUserDevicesFinished : BaseFinishedInterface {

    fun onSuccess(deviceResponseList: List<DeviceResponse>?)
}
