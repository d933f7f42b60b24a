/*
 * Wires the OTP registration screen: an activity-scoped presenter built with the view, the
 * module's context and the OTP, device and user-account interactors. The OTP interactor works
 * through NetworkManager, GlobalLabsNetworkManager and FirebaseNetworkManager, and the device
 * interactor through NetworkManager with its own CompositeSubscription.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import dagger.Provides;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.di.annotations.ActivityScope;
import za.co.immedia.alchemy.interactors.DeviceInteractorImpl;
import za.co.immedia.alchemy.interactors.OtpInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.DeviceInteractor;
import za.co.immedia.alchemy.interactors.interfaces.OtpInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.register.OtpPresenterImpl;
import za.co.immedia.alchemy.ui.register.interfaces.OtpPresenter;
import za.co.immedia.alchemy.ui.register.interfaces.OtpView;

@dagger.Module
public class OtpModule {

    /**
     * Not final because only the two-argument constructor sets it.
     */
    private OtpView mOtpView;
    private final Context context;

    /**
     * Leaves mOtpView null, so providesOtpView returns null for a module built this way.
     */
    public OtpModule(Context context) {
        this.context = context;
    }

    public OtpModule(OtpView otpView, Context context){
        mOtpView = otpView;
        this.context = context;
    }

    @Provides
    OtpView providesOtpView(){
        return mOtpView;
    }

    @ActivityScope
    @Provides
    OtpPresenter providesOtpPresenter(OtpView otpView, OtpInteractor otpInteractor, DeviceInteractor deviceInteractor, UserAccountInteractor userAccountInteractor){
        // The context comes from this module's field, not from the graph's Context binding.
        return new OtpPresenterImpl(otpView, otpInteractor, deviceInteractor, userAccountInteractor, context);
    }

    @Provides
    OtpInteractor providesOtpInteractor(NetworkManager networkManager,
                                        GlobalLabsNetworkManager globalLabsNetworkManager,
                                        FirebaseNetworkManager firebaseNetworkManager){
        return new OtpInteractorImpl(networkManager, globalLabsNetworkManager, firebaseNetworkManager);
    }

    @Provides
    DeviceInteractor providesDeviceInteractor(CompositeSubscription compositeSubscription, NetworkManager networkManager){
        // A new DeviceInteractor per injection, with a CompositeSubscription of its own.
        return new DeviceInteractorImpl(compositeSubscription, networkManager);
    }
}
