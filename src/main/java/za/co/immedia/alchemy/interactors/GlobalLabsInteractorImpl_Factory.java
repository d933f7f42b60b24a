/*
 * Builds GlobalLabsInteractorImpl instances for Dagger from two providers. get() resolves the
 * network manager to an instance on each call but passes the CompositeSubscription provider itself
 * to the constructor, so the interactor can draw composites lazily later. create wraps the
 * providers in a factory, while newInstance builds an interactor directly from already-resolved
 * arguments.
 */
package za.co.immedia.alchemy.interactors;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;

public final class GlobalLabsInteractorImpl_Factory implements Factory<GlobalLabsInteractorImpl> {
  private final Provider<GlobalLabsNetworkManager> networkManagerProvider;
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  public GlobalLabsInteractorImpl_Factory(
      Provider<GlobalLabsNetworkManager> networkManagerProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {  
    this.networkManagerProvider = networkManagerProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }

  @Override
  public GlobalLabsInteractorImpl get() {  
    // Each call builds a new interactor; whether the network manager is shared between them
    // depends on how its provider is scoped.
    return newInstance(networkManagerProvider.get(), compositeSubscriptionProvider);
  }

  public static GlobalLabsInteractorImpl_Factory create(
      Provider<GlobalLabsNetworkManager> networkManagerProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    return new GlobalLabsInteractorImpl_Factory(networkManagerProvider, compositeSubscriptionProvider);
  }

  public static GlobalLabsInteractorImpl newInstance(GlobalLabsNetworkManager networkManager,
      Provider<CompositeSubscription> compositeSubscription) {
    return new GlobalLabsInteractorImpl(networkManager, compositeSubscription);
  }
}
