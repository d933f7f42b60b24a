/*
 * Builds the SDListingsInteractor binding. It resolves the interactor listener and NetworkManager,
 * keeps the CompositeSubscription as a Provider, and calls the module's
 * provideSDListingsInteractor. The module then constructs an SDListingsInteractorImpl from them.
 * The listener resolves to the presenter. That is possible here because the presenter receives
 * this interactor only through a Provider and does not request it while being built.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.SDListingsInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.services.listeners.SDListingsInteractorListener;

public final class SDListingsModule_ProvideSDListingsInteractorFactory implements Factory<SDListingsInteractor> {
  private final SDListingsModule module;
  private final Provider<SDListingsInteractorListener> sdListingsInteractorListenerProvider;
  /**
   * Forwarded unresolved, so the interactor obtains subscription containers when it chooses to.
   */
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;
  private final Provider<NetworkManager> networkManagerProvider;

  public SDListingsModule_ProvideSDListingsInteractorFactory(SDListingsModule module, Provider<SDListingsInteractorListener> sdListingsInteractorListenerProvider, Provider<CompositeSubscription> compositeSubscriptionProvider, Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.sdListingsInteractorListenerProvider = sdListingsInteractorListenerProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public SDListingsInteractor get() {
    // Resolving the listener first may construct the presenter. The network manager is resolved on
    // every call.
    return provideSDListingsInteractor(module, sdListingsInteractorListenerProvider.get(), compositeSubscriptionProvider, networkManagerProvider.get());
  }

  public static SDListingsModule_ProvideSDListingsInteractorFactory create(SDListingsModule module, Provider<SDListingsInteractorListener> sdListingsInteractorListenerProvider, Provider<CompositeSubscription> compositeSubscriptionProvider, Provider<NetworkManager> networkManagerProvider) {
    return new SDListingsModule_ProvideSDListingsInteractorFactory(module, sdListingsInteractorListenerProvider, compositeSubscriptionProvider, networkManagerProvider);
  }

  /**
   * The mix of instances and a Provider mirrors the module method's parameters. A null result
   * throws NullPointerException.
   */
  public static SDListingsInteractor provideSDListingsInteractor(SDListingsModule instance, SDListingsInteractorListener sdListingsInteractorListener, Provider<CompositeSubscription> compositeSubscriptionProvider, NetworkManager networkManager) {
    return Preconditions.checkNotNull(
        instance.provideSDListingsInteractor(sdListingsInteractorListener, compositeSubscriptionProvider, networkManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
