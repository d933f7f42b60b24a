/*
 * Adapts OtpModule.providesDeviceInteractor to a Provider. Each get() resolves a
 * CompositeSubscription and a NetworkManager from the providers it was built with, then passes
 * them with the module to the static helper, which rejects a null result. Through create and the
 * static helper, a component can use this binding either as a Provider object or as a direct call.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.DeviceInteractor;
import za.co.immedia.alchemy.network.NetworkManager;

/**
 * Factory for {@link OtpModule#providesDeviceInteractor}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class OtpModule_ProvidesDeviceInteractorFactory implements Factory<DeviceInteractor> {
  private final OtpModule module;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  public OtpModule_ProvidesDeviceInteractorFactory(OtpModule module, Provider<CompositeSubscription> compositeSubscriptionProvider, Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public DeviceInteractor get() {
    // Java evaluates arguments left to right, so the subscription provider is always asked before
    // the network manager provider. If the first provider throws, the second is never asked.
    return providesDeviceInteractor(module, compositeSubscriptionProvider.get(), networkManagerProvider.get());
  }

  /**
   * Does the same as the constructor, so a component can build the factory without calling new on
   * it.
   */
  public static OtpModule_ProvidesDeviceInteractorFactory create(OtpModule module, Provider<CompositeSubscription> compositeSubscriptionProvider, Provider<NetworkManager> networkManagerProvider) {
    return new OtpModule_ProvidesDeviceInteractorFactory(module, compositeSubscriptionProvider, networkManagerProvider);
  }

  public static DeviceInteractor providesDeviceInteractor(OtpModule instance, CompositeSubscription compositeSubscription, NetworkManager networkManager) {
    // A null from the module becomes a NullPointerException with this message, so a missing
    // interactor fails at creation instead of at its first use.
    return Preconditions.checkNotNull(instance.providesDeviceInteractor(compositeSubscription, networkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
