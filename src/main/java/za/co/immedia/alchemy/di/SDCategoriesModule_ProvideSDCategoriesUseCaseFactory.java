/*
 * Builds the SDCategoriesInteractor binding. It resolves an interactor listener and a
 * NetworkManager, then calls the module's provideSDCategoriesUseCase. The CompositeSubscription
 * stays a Provider, so the interactor decides when to obtain a subscription container. Resolving
 * the listener here reaches the presenter through the listener factory. That works because the
 * presenter holds only a Provider of this interactor.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.SDCategoriesInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.services.listeners.SDCategoriesInteractorListener;

public final class SDCategoriesModule_ProvideSDCategoriesUseCaseFactory implements Factory<SDCategoriesInteractor> {
  private final SDCategoriesModule module;
  private final Provider<SDCategoriesInteractorListener> sdCategoriesInteractorListenerProvider;
  /**
   * Kept as a Provider and forwarded unresolved. Each get() the interactor makes on it yields
   * whatever the CompositeSubscription binding supplies.
   */
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;
  private final Provider<NetworkManager> networkManagerProvider;

  public SDCategoriesModule_ProvideSDCategoriesUseCaseFactory(SDCategoriesModule module, Provider<SDCategoriesInteractorListener> sdCategoriesInteractorListenerProvider, Provider<CompositeSubscription> compositeSubscriptionProvider, Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.sdCategoriesInteractorListenerProvider = sdCategoriesInteractorListenerProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public SDCategoriesInteractor get() {
    // The listener and network manager are resolved now, and the subscription provider is passed
    // through as is.
    return provideSDCategoriesUseCase(module, sdCategoriesInteractorListenerProvider.get(), compositeSubscriptionProvider, networkManagerProvider.get());
  }

  public static SDCategoriesModule_ProvideSDCategoriesUseCaseFactory create(SDCategoriesModule module, Provider<SDCategoriesInteractorListener> sdCategoriesInteractorListenerProvider, Provider<CompositeSubscription> compositeSubscriptionProvider, Provider<NetworkManager> networkManagerProvider) {
    return new SDCategoriesModule_ProvideSDCategoriesUseCaseFactory(module, sdCategoriesInteractorListenerProvider, compositeSubscriptionProvider, networkManagerProvider);
  }

  /**
   * Direct callers supply a resolved listener and manager, but a Provider for subscriptions. A
   * null result throws NullPointerException.
   */
  public static SDCategoriesInteractor provideSDCategoriesUseCase(SDCategoriesModule instance, SDCategoriesInteractorListener sdCategoriesInteractorListener, Provider<CompositeSubscription> compositeSubscriptionProvider, NetworkManager networkManager) {
    return Preconditions.checkNotNull(
        instance.provideSDCategoriesUseCase(sdCategoriesInteractorListener, compositeSubscriptionProvider, networkManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
