/*
 * Builds a RegisterPresenter. It holds a LoginModule and seven providers, resolves all seven on
 * each get() and passes them to providesRegisterPresenter. That method builds a
 * RegisterInteractorImpl from the first five, then a RegisterPresenterImpl from that interactor,
 * the account interactor, the module's RegisterView and the device request. The view is not among
 * the providers: it is read from the module, so whether it is null depends on which LoginModule
 * constructor was used. Both get() and the static method reject a null presenter.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.models.devices.DeviceCreateRequest;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.register.interfaces.RegisterPresenter;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * Factory for {@link LoginModule#providesRegisterPresenter}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class LoginModule_ProvidesRegisterPresenterFactory implements Factory<RegisterPresenter> {
  /**
   * Supplies the RegisterView as well as receiving the call. A module built without a RegisterView
   * yields presenters with a null view.
   */
  private final LoginModule module;

  /**
   * This and the next four providers feed only the interactor built inside the module, never the
   * presenter directly.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider;

  /**
   * Resolved on every get(), so each inline interactor gets whatever subscription this provider
   * yields at that moment.
   */
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<FirebaseNetworkManager> firebaseNetworkManagerProvider;

  private final Provider<SettingsHelper> settingsHelperProvider;

  /**
   * Passed straight to the presenter alongside the inline interactor.
   */
  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  /**
   * Resolved per call. Whether presenters share one request object depends on how this provider
   * was bound.
   */
  private final Provider<DeviceCreateRequest> deviceCreateRequestProvider;

  public LoginModule_ProvidesRegisterPresenterFactory(LoginModule module, Provider<NetworkManager> networkManagerProvider, Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider, Provider<CompositeSubscription> compositeSubscriptionProvider, Provider<FirebaseNetworkManager> firebaseNetworkManagerProvider, Provider<SettingsHelper> settingsHelperProvider, Provider<UserAccountInteractor> userAccountInteractorProvider, Provider<DeviceCreateRequest> deviceCreateRequestProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.globalLabsNetworkManagerProvider = globalLabsNetworkManagerProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.firebaseNetworkManagerProvider = firebaseNetworkManagerProvider;
    this.settingsHelperProvider = settingsHelperProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
    this.deviceCreateRequestProvider = deviceCreateRequestProvider;
  }

  @Override
  public RegisterPresenter get() {
    // All seven providers are resolved in parameter order on every call. Since the interactor is
    // created inside the module, each get() also yields a separate RegisterInteractorImpl.
    return providesRegisterPresenter(module, networkManagerProvider.get(), globalLabsNetworkManagerProvider.get(), compositeSubscriptionProvider.get(), firebaseNetworkManagerProvider.get(), settingsHelperProvider.get(), userAccountInteractorProvider.get(), deviceCreateRequestProvider.get());
  }

  public static LoginModule_ProvidesRegisterPresenterFactory create(LoginModule module, Provider<NetworkManager> networkManagerProvider, Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider, Provider<CompositeSubscription> compositeSubscriptionProvider, Provider<FirebaseNetworkManager> firebaseNetworkManagerProvider, Provider<SettingsHelper> settingsHelperProvider, Provider<UserAccountInteractor> userAccountInteractorProvider, Provider<DeviceCreateRequest> deviceCreateRequestProvider) {
    return new LoginModule_ProvidesRegisterPresenterFactory(module, networkManagerProvider, globalLabsNetworkManagerProvider, compositeSubscriptionProvider, firebaseNetworkManagerProvider, settingsHelperProvider, userAccountInteractorProvider, deviceCreateRequestProvider);
  }

  /**
   * Callable directly with ready instances. The RegisterView still comes from the module instance
   * passed in, not from an argument.
   */
  public static RegisterPresenter providesRegisterPresenter(LoginModule instance, NetworkManager networkManager, GlobalLabsNetworkManager globalLabsNetworkManager, CompositeSubscription compositeSubscription, FirebaseNetworkManager firebaseNetworkManager, SettingsHelper settingsHelper, UserAccountInteractor userAccountInteractor, DeviceCreateRequest deviceCreateRequest) {
    // Only the returned presenter is checked. A null view read inside the module passes through
    // without error.
    return Preconditions.checkNotNull(instance.providesRegisterPresenter(networkManager, globalLabsNetworkManager, compositeSubscription, firebaseNetworkManager, settingsHelper, userAccountInteractor, deviceCreateRequest), "Cannot return null from a non-@Nullable @Provides method");
  }
}
