/*
 * Builds a UserAccountInteractor by taking a NetworkManager, a SettingsHelper and a
 * FirebaseNetworkManager from their providers and handing them to
 * AlchemyModule.provideUserAccountInteractor. The constructor and create only store the module and
 * the providers, so no dependency has to exist until get() runs. The static provide method does
 * the same build with instances the caller already has. Both routes reject a null result.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * Factory for {@link AlchemyModule#provideUserAccountInteractor}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyModule_ProvideUserAccountInteractorFactory implements Factory<UserAccountInteractor> {
  /**
   * Receives the provide call, so any state this module holds is what every interactor from this
   * factory is built against.
   */
  private final AlchemyModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<SettingsHelper> settingsHelperProvider;

  private final Provider<FirebaseNetworkManager> firebaseNetworkManagerProvider;

  public AlchemyModule_ProvideUserAccountInteractorFactory(AlchemyModule module, Provider<NetworkManager> networkManagerProvider, Provider<SettingsHelper> settingsHelperProvider, Provider<FirebaseNetworkManager> firebaseNetworkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.settingsHelperProvider = settingsHelperProvider;
    this.firebaseNetworkManagerProvider = firebaseNetworkManagerProvider;
  }

  @Override
  public UserAccountInteractor get() {
    // The three providers are resolved left to right on every call. Whether they hand back shared
    // or fresh objects depends on how those providers were bound, not on this class.
    return provideUserAccountInteractor(module, networkManagerProvider.get(), settingsHelperProvider.get(), firebaseNetworkManagerProvider.get());
  }

  public static AlchemyModule_ProvideUserAccountInteractorFactory create(AlchemyModule module, Provider<NetworkManager> networkManagerProvider, Provider<SettingsHelper> settingsHelperProvider, Provider<FirebaseNetworkManager> firebaseNetworkManagerProvider) {
    return new AlchemyModule_ProvideUserAccountInteractorFactory(module, networkManagerProvider, settingsHelperProvider, firebaseNetworkManagerProvider);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with this message if the module
   * returns null, so a caller never receives a null interactor.
   */
  public static UserAccountInteractor provideUserAccountInteractor(AlchemyModule instance, NetworkManager networkManager, SettingsHelper settingsHelper, FirebaseNetworkManager firebaseNetworkManager) {
    return Preconditions.checkNotNull(instance.provideUserAccountInteractor(networkManager, settingsHelper, firebaseNetworkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
