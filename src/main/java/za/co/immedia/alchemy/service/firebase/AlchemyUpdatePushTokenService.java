/*
 * Started service that sends a new FCM token to the backend. It reads the token from the start
 * intent, pairs it with the stored device registration id, calls DeviceInteractor.updateDevice and
 * stops itself when that call reports back. onStartCommand depends on onCreate having injected the
 * dependencies and built the interactor.
 */
package za.co.immedia.alchemy.service.firebase;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.interfaces.DaggerAlchemyComponent;
import za.co.immedia.alchemy.interactors.DeviceInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.DeviceInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.UpdateDeviceOnFinishedListener;
import za.co.immedia.alchemy.models.devices.DeviceIdResponse;
import za.co.immedia.alchemy.network.NetworkManager;

public class AlchemyUpdatePushTokenService extends Service {
    public static final String ANDROID = "android";
    public static final String EXTRA_PUSH_TOKEN = "androidx.multidex.service.firebase.AlchemyUpdatePushTokenService.extra.push.token";
    private DeviceInteractor mDeviceInteractor;
    @Inject
    CompositeSubscription mCompositeSubscription;
    @Inject
    NetworkManager mNetworkManager;
    @Inject
    UserAccountInteractor mUserAccountInteractor;

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerAlchemyComponent.builder()
                .alchemyModule(new AlchemyModule(this))
                .build()
                .inject(this);
        // Needs mCompositeSubscription and mNetworkManager, so it must come after inject.
        mDeviceInteractor = new DeviceInteractorImpl(mCompositeSubscription, mNetworkManager);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without the extra, leaves the token null and leads to the stopSelf
        // branch.
        String securityToken = null;
        if (intent != null) {
            if (intent.getStringExtra(EXTRA_PUSH_TOKEN) != null) {
                securityToken = intent.getStringExtra(EXTRA_PUSH_TOKEN);
            }
        }
        // Update the registrationId of device
        String deviceId = mUserAccountInteractor.getDeviceRegistrationId();
        // TextUtils.isEmpty also returns true for null, so both values must be non-empty;
        // otherwise nothing is sent.
        if (deviceId != null && securityToken != null && !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(securityToken)) {
            mDeviceInteractor.updateDevice(deviceId, securityToken, new UpdateDeviceOnFinishedListener() {
                @Override
                public void onError(Throwable error) {
                    // The update is not retried; the service simply stops.
                    stopSelf();
                }

                @Override
                public void onSuccess(DeviceIdResponse device) {
                    // Stores the id the backend returned, which the next token update reads as
                    // deviceId.
                    mUserAccountInteractor.updateDeviceRegistrationId(device.registrationId);
                    stopSelf();
                }

            });
        } else {
            stopSelf();
        }

        // The default Service result is START_STICKY, so the system may restart the service after
        // killing it and call this method with a null intent.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
