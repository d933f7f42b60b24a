/*
 * Checks device-registration inputs and, when they pass, sends create, update, delete or validate
 * requests through the network manager, reporting each outcome to a caller-supplied listener.
 * Every public method follows the same path. A failed check calls the listener's onError at once
 * with an InvalidDataException and makes no request. Otherwise the request runs on a new thread
 * and its result or error reaches the listener on the Android main thread. Every request
 * subscription is added to the single CompositeSubscription given at construction, so
 * unsubscribing that composite drops pending callbacks for all four operations together.
 */
package za.co.immedia.alchemy.interactors;

import android.text.TextUtils;

import retrofit.client.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.exceptions.InvalidDataException;
import za.co.immedia.alchemy.interactors.interfaces.DeviceInteractor;
import za.co.immedia.alchemy.interactors.listeners.CreateDeviceOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.DeleteDeviceOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.UpdateDeviceOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.ValidateDeviceOnFinishedListener;
import za.co.immedia.alchemy.models.devices.DeviceCreateRequest;
import za.co.immedia.alchemy.models.devices.DeviceIdResponse;
import za.co.immedia.alchemy.models.devices.DeviceUpdateRequest;
import za.co.immedia.alchemy.models.devices.DeviceValidResponse;
import za.co.immedia.alchemy.network.NetworkManager;

public class DeviceInteractorImpl implements DeviceInteractor {
    /**
     * Source of the observable for each device request; it is set once and never reassigned.
     */
    private final NetworkManager mNetworkManager;
    /**
     * Owned by whoever constructed this object; it keeps every request this class starts, so the
     * owner can cancel them as a group.
     */
    private final CompositeSubscription mCompositeSubscription;

    public DeviceInteractorImpl(CompositeSubscription compositeSubscription, NetworkManager networkManager) {
        this.mNetworkManager = networkManager;
        this.mCompositeSubscription = compositeSubscription;
    }

    @Override
    public void addDevice(String pushToken, String deviceType, CreateDeviceOnFinishedListener createDeviceOnFinishedListener) {
        // TextUtils.isEmpty is true for both null and "", so either value rejects the call before
        // any request object is built.
        if (TextUtils.isEmpty(pushToken)) {
            // Delivered synchronously on the calling thread, because no observable or scheduler is
            // involved on this path.
            createDeviceOnFinishedListener.onError(new InvalidDataException("Push Token cannot be null."));
        } else {
            DeviceCreateRequest deviceCreateRequest = new DeviceCreateRequest(pushToken);
            // deviceType is not checked, unlike pushToken, so a null or empty type is handed to
            // the request as given.
            deviceCreateRequest.setDeviceType(deviceType);
            // subscribeOn runs the network call on a freshly created thread for each request, and
            // observeOn moves the callbacks to the main thread, so listeners may touch UI
            // directly.
            mCompositeSubscription.add(mNetworkManager
                    .createDevice(deviceCreateRequest)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<DeviceIdResponse>() {
                        // Nothing to do on completion, since onNext has already handed the
                        // response to the listener.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Request failures are passed through unwrapped, so the listener gets
                            // the original Throwable rather than an InvalidDataException.
                            createDeviceOnFinishedListener.onError(e);
                        }

                        @Override
                        public void onNext(DeviceIdResponse deviceIdResponse) {
                            createDeviceOnFinishedListener.onSuccess(deviceIdResponse);
                        }
                    }));
        }
    }

    @Override
    public void updateDevice(String registrationId, String pushToken, UpdateDeviceOnFinishedListener updateDeviceOnFinishedListener) {
        // registrationId is checked before pushToken, so when both are empty only the
        // registration-id error is reported.
        if (registrationId == null || TextUtils.isEmpty(registrationId)) {
            updateDeviceOnFinishedListener.onError(new InvalidDataException("Registration Id cannot be null."));
        } else if (TextUtils.isEmpty(pushToken)) {
            updateDeviceOnFinishedListener.onError(new InvalidDataException("Push Token cannot be null."));
        } else {
            // The service type comes from the application context at call time rather than from a
            // parameter, so callers cannot choose it.
            DeviceUpdateRequest deviceUpdateRequest = new DeviceUpdateRequest(registrationId, App.getDeviceServiceType(App.getAppContext()), pushToken);
            mCompositeSubscription.add(mNetworkManager
                    .updateDevice(deviceUpdateRequest)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<DeviceIdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            updateDeviceOnFinishedListener.onError(e);
                        }

                        @Override
                        public void onNext(DeviceIdResponse deviceIdResponse) {
                            updateDeviceOnFinishedListener.onSuccess(deviceIdResponse);
                        }
                    }));
        }
    }

    /**
     * Forwards the raw Retrofit Response rather than a parsed model, leaving it to the listener to
     * read the status or body.
     */
    @Override
    public void deleteDevice(String registrationId, DeleteDeviceOnFinishedListener deleteDeviceOnFinishedListener) {
        if (TextUtils.isEmpty(registrationId)) {
            deleteDeviceOnFinishedListener.onError(new InvalidDataException("Registration Id cannot be null."));
        } else {
            mCompositeSubscription.add(mNetworkManager
                    .deleteDevice(registrationId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            deleteDeviceOnFinishedListener.onError(e);
                        }

                        @Override
                        public void onNext(Response deviceIdResponse) {
                            deleteDeviceOnFinishedListener.onSuccess(deviceIdResponse);
                        }
                    }));
        }
    }

    @Override
    public void validateDevice(String registrationId, ValidateDeviceOnFinishedListener validateDeviceOnFinishedListener) {
        // As in deleteDevice, an empty or null id ends the call with an error and leaves the
        // composite untouched.
        if (TextUtils.isEmpty(registrationId)) {
            validateDeviceOnFinishedListener.onError(new InvalidDataException("Registration Id cannot be null."));
        } else {
            mCompositeSubscription.add(mNetworkManager
                    .getIsDeviceValid(registrationId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<DeviceValidResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            validateDeviceOnFinishedListener.onError(e);
                        }

                        @Override
                        public void onNext(DeviceValidResponse deviceValidResponse) {
                            // The parsed validity response is forwarded unchanged; interpreting it
                            // is left to the listener.
                            validateDeviceOnFinishedListener.onSuccess(deviceValidResponse);
                        }
                    }));
        }
    }
}
