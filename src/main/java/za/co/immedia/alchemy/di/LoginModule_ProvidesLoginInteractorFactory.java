/*
 * Builds a LoginInteractor. It holds a LoginModule and five providers; each get() resolves
 * NetworkManager, GlobalLabsNetworkManager, CompositeSubscription, FirebaseNetworkManager and
 * SettingsHelper in that order and passes them to providesLoginInteractor. That method wraps them
 * in a new LoginInteractorImpl. Nothing is resolved at construction, so the factory can be created
 * before its dependencies exist. The static provides method does the same build with ready
 * instances, and both routes throw on a null result.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.LoginInteractor;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * Factory for {@link LoginModule#providesLoginInteractor}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class LoginModule_ProvidesLoginInteractorFactory implements Factory<LoginInteractor> {
  /**
   * Only receives the call. Its views play no part in building an interactor.
   */
  private final LoginModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider;

  /**
   * Resolved anew on each get(). Whether interactors share one subscription depends on how this
   * provider was bound.
   */
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<FirebaseNetworkManager> firebaseNetworkManagerProvider;

  private final Provider<SettingsHelper> settingsHelperProvider;

  public LoginModule_ProvidesLoginInteractorFactory(LoginModule module, Provider<NetworkManager> networkManagerProvider, Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider, Provider<CompositeSubscription> compositeSubscriptionProvider, Provider<FirebaseNetworkManager> firebaseNetworkManagerProvider, Provider<SettingsHelper> settingsHelperProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.globalLabsNetworkManagerProvider = globalLabsNetworkManagerProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.firebaseNetworkManagerProvider = firebaseNetworkManagerProvider;
    this.settingsHelperProvider = settingsHelperProvider;
  }

  @Override
  public LoginInteractor get() {
    // All five providers are resolved on every call, in the order of the module method's
    // parameters. Each call therefore yields a separate interactor.
    return providesLoginInteractor(module, networkManagerProvider.get(), globalLabsNetworkManagerProvider.get(), compositeSubscriptionProvider.get(), firebaseNetworkManagerProvider.get(), settingsHelperProvider.get());
  }

  public static LoginModule_ProvidesLoginInteractorFactory create(LoginModule module, Provider<NetworkManager> networkManagerProvider, Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider, Provider<CompositeSubscription> compositeSubscriptionProvider, Provider<FirebaseNetworkManager> firebaseNetworkManagerProvider, Provider<SettingsHelper> settingsHelperProvider) {
    return new LoginModule_ProvidesLoginInteractorFactory(module, networkManagerProvider, globalLabsNetworkManagerProvider, compositeSubscriptionProvider, firebaseNetworkManagerProvider, settingsHelperProvider);
  }

  /**
   * The parameter order follows the module method, not LoginInteractorImpl's constructor. The
   * module does the reordering.
   */
  public static LoginInteractor providesLoginInteractor(LoginModule instance, NetworkManager networkManager, GlobalLabsNetworkManager globalLabsNetworkManager, CompositeSubscription compositeSubscription, FirebaseNetworkManager firebaseNetworkManager, SettingsHelper settingsHelper) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesLoginInteractor(networkManager, globalLabsNetworkManager, compositeSubscription, firebaseNetworkManager, settingsHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
