/*
 * Callback for deleting a device; success carries Retrofit's raw Response, not a parsed body.
 */
package za.co.immedia.alchemy.interactors.listeners;

import retrofit.client.Response;

public interface DeleteDeviceOnFinishedListener {
    void onSuccess(Response response);

    void onError(Throwable throwable);
}
