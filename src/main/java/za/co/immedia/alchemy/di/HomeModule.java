/*
 * Wires the home screen: the view given at construction, a presenter built around it, and home,
 * device and chat-groups interactors backed by the NetworkManager. Every provider except
 * provideHomeView creates a new object per injection.
 */
package za.co.immedia.alchemy.di;

import dagger.Provides;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.ChatGroupsInteractorImpl;
import za.co.immedia.alchemy.interactors.DeviceInteractorImpl;
import za.co.immedia.alchemy.interactors.HomeInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.ChatGroupsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.DeviceInteractor;
import za.co.immedia.alchemy.interactors.interfaces.HomeInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.home.HomePresenterImpl;
import za.co.immedia.alchemy.ui.home.interfaces.HomePresenter;
import za.co.immedia.alchemy.ui.home.interfaces.HomeView;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

@dagger.Module
public class HomeModule {

    private final HomeView mHomeView;

    public HomeModule(HomeView homeView) {
        mHomeView = homeView;
    }

    @Provides
    public HomeView provideHomeView() {
        // Returns the same view object every time; it is the only state this module holds.
        return mHomeView;
    }

    @Provides
    public HomePresenter providesHomePresenter(UserAccountInteractor userAccountInteractor, HomeInteractor homeInteractor, DeviceInteractor deviceInteractor, HomeView homeView, SettingsHelper settingsHelper) {
        // The constructor takes its arguments in a different order from this method: view and
        // settings first, then the home, device and user-account interactors.
        return new HomePresenterImpl(homeView, settingsHelper, homeInteractor, deviceInteractor, userAccountInteractor);
    }

    @Provides
    public HomeInteractor provideHomeInteractor(NetworkManager networkManager, GlobalLabsNetworkManager globalLabsNetworkManager) {
        return new HomeInteractorImpl(networkManager, globalLabsNetworkManager);
    }

    @Provides
    public DeviceInteractor providesDeviceInteractor(CompositeSubscription compositeSubscription, NetworkManager networkManager) {
        // Each DeviceInteractor gets its own CompositeSubscription, since AlchemyModule creates a
        // new one per injection.
        return new DeviceInteractorImpl(compositeSubscription, networkManager);
    }

    @Provides
    public ChatGroupsInteractor provideChatGroupsInteractor(NetworkManager networkManager) {
        return new ChatGroupsInteractorImpl(networkManager);
    }


}
