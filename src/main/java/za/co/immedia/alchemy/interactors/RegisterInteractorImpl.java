/*
 * Extends LoginInteractorImpl with two requests. Each starts at once on a new thread and is
 * answered on the main thread through its listener. The subscriptions go into the
 * CompositeSubscription passed to each call, not the one given to the constructor, which goes only
 * to the superclass.
 */
package za.co.immedia.alchemy.interactors;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.RegisterInteractor;
import za.co.immedia.alchemy.models.user.ProfileFieldItem;
import za.co.immedia.alchemy.models.user.UserRequest;
import za.co.immedia.alchemy.models.user.UserRequestWithProfileFields;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.register.listeners.OnRegistrationFinishedListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileFieldsListener;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * The login interactor's number check and OTP request, plus the tenant's profile fields and the
 * registration of a new user with their values (the server sends the new user an OTP).
 */
public class RegisterInteractorImpl extends LoginInteractorImpl implements RegisterInteractor {
    /**
     * This class's own reference to the same NetworkManager the superclass receives, used by the
     * two calls below.
     */
    private final NetworkManager mNetworkManager;

    public RegisterInteractorImpl(CompositeSubscription compositeSubscription, NetworkManager networkManager, GlobalLabsNetworkManager globalLabsNetworkManager, FirebaseNetworkManager firebaseNetworkManager, SettingsHelper settingsHelper) {
        super(compositeSubscription, networkManager, globalLabsNetworkManager, firebaseNetworkManager, settingsHelper);
        mNetworkManager = networkManager;
    }

    @Override
    public void fetchProfileFields(CompositeSubscription compositeSubscription, OnFetchProfileFieldsListener onFetchProfileFieldsListener) {
        // Schedulers.newThread starts a fresh thread for each subscription instead of drawing from
        // the io pool used by the other interactors.
        compositeSubscription.add(mNetworkManager.fetchProfileFields()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onFetchProfileFieldsListener::onSuccess, onFetchProfileFieldsListener::onError));
    }

    /**
     * The device type is not part of the registration; the device is registered after the sign-in.
     */
    @Override
    public void submitUserRegistration(String deviceType, CompositeSubscription compositeSubscription, UserRequest request, List<ProfileFieldItem> profileFieldItems, OnRegistrationFinishedListener onRegistrationFinishedListener) {
        // Wraps the request and the profile field values into one UserRequestWithProfileFields
        // body for createUser. Success and failure both reach the listener on the main thread.
        compositeSubscription.add(mNetworkManager.createUser(new UserRequestWithProfileFields(request, profileFieldItems))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onRegistrationFinishedListener::onSuccess, onRegistrationFinishedListener::onError));
    }
}
