/*
 * Adapts OtpModule.providesOtpInteractor to a Provider. Each get() resolves a NetworkManager, a
 * GlobalLabsNetworkManager and a FirebaseNetworkManager from its providers. The static helper then
 * hands them to the module and rejects a null result. create and the static helper expose the same
 * binding as a Provider object or as a direct call.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.OtpInteractor;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;

/**
 * Factory for {@link OtpModule#providesOtpInteractor}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class OtpModule_ProvidesOtpInteractorFactory implements Factory<OtpInteractor> {
  private final OtpModule module;

  /**
   * This provider and the two below are all asked again on every get(); the factory holds no
   * instance of its own.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider;

  private final Provider<FirebaseNetworkManager> firebaseNetworkManagerProvider;

  public OtpModule_ProvidesOtpInteractorFactory(OtpModule module, Provider<NetworkManager> networkManagerProvider, Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider, Provider<FirebaseNetworkManager> firebaseNetworkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.globalLabsNetworkManagerProvider = globalLabsNetworkManagerProvider;
    this.firebaseNetworkManagerProvider = firebaseNetworkManagerProvider;
  }

  @Override
  public OtpInteractor get() {
    // Arguments are fetched left to right: the plain manager first, the Firebase manager last. A
    // provider that throws stops the ones after it from being asked.
    return providesOtpInteractor(module, networkManagerProvider.get(), globalLabsNetworkManagerProvider.get(), firebaseNetworkManagerProvider.get());
  }

  public static OtpModule_ProvidesOtpInteractorFactory create(OtpModule module, Provider<NetworkManager> networkManagerProvider, Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider, Provider<FirebaseNetworkManager> firebaseNetworkManagerProvider) {
    return new OtpModule_ProvidesOtpInteractorFactory(module, networkManagerProvider, globalLabsNetworkManagerProvider, firebaseNetworkManagerProvider);
  }

  public static OtpInteractor providesOtpInteractor(OtpModule instance, NetworkManager networkManager, GlobalLabsNetworkManager globalLabsNetworkManager, FirebaseNetworkManager firebaseNetworkManager) {
    // A null from the module becomes a NullPointerException carrying this message, raised here
    // instead of wherever the interactor is first used.
    return Preconditions.checkNotNull(instance.providesOtpInteractor(networkManager, globalLabsNetworkManager, firebaseNetworkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
