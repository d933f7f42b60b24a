/*
 * Wires the profile screens' graph around one view given at construction. The adapter, profile
 * interactor, device interactor and presenter are all built new on each request. The presenter
 * combines this module's view and two interactors with a UserAccountInteractor that this module
 * does not bind, so the including component must supply it.
 */
package za.co.immedia.alchemy.di;

import dagger.Provides;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.adapters.ProfileAdapter;
import za.co.immedia.alchemy.interactors.DeviceInteractorImpl;
import za.co.immedia.alchemy.interactors.ProfileInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.DeviceInteractor;
import za.co.immedia.alchemy.interactors.interfaces.ProfileInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.settings.ProfilePresenterImpl;
import za.co.immedia.alchemy.ui.settings.interfaces.ProfilePresenter;
import za.co.immedia.alchemy.ui.settings.interfaces.ProfileView;

/**
 * Module of the profile screens (profile and profile completion after registration).
 */
@dagger.Module
public class ProfileModule {

    private final ProfileView mProfileView;

    public ProfileModule(ProfileView profileView) {
        mProfileView = profileView;
    }

    @Provides
    public ProfileView providesProfileView() {
        return mProfileView;
    }

    /**
     * Takes no arguments and uses nothing held by the module; each request gets a new adapter.
     */
    @Provides
    public ProfileAdapter providesProfileAdapter() {
        return new ProfileAdapter();
    }

    /**
     * Arguments go to the constructor with the subscription first and the network manager second.
     */
    @Provides
    public ProfileInteractor providesProfileInteractor(CompositeSubscription compositeSubscription, NetworkManager networkManager) {
        return new ProfileInteractorImpl(compositeSubscription, networkManager);
    }

    /**
     * Built from the same two bindings as the profile interactor. Whether the two interactors
     * share a subscription depends on how the component scopes that binding.
     */
    @Provides
    public DeviceInteractor providesDeviceInteractor(CompositeSubscription compositeSubscription, NetworkManager networkManager) {
        return new DeviceInteractorImpl(compositeSubscription, networkManager);
    }

    /**
     * The view and the two interactors come from this module's methods above; only the
     * UserAccountInteractor has to come from elsewhere in the component.
     */
    @Provides
    public ProfilePresenter providesProfilePresenter(ProfileView profileView, ProfileInteractor profileInteractor,
                                                     DeviceInteractor deviceInteractor, UserAccountInteractor userAccountInteractor) {
        return new ProfilePresenterImpl(profileView, profileInteractor, deviceInteractor, userAccountInteractor);
    }
}
