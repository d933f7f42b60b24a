/*
 * Builds the business detail interactor by calling
 * SDBusinessDetailModule.provideSDBusinessDetailInteractor. Each get() resolves the listener and
 * NetworkManager providers at that moment, but passes the CompositeSubscription provider through
 * unresolved. Resolving the listener resolves the presenter, which holds only a Provider of the
 * interactor, so building an interactor does not loop back into this factory. A null result is
 * rejected with NullPointerException.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.SDBusinessDetailInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.services.listeners.SDBusinessDetailInteractorListener;

public final class SDBusinessDetailModule_ProvideSDBusinessDetailInteractorFactory implements Factory<SDBusinessDetailInteractor> {
  private final SDBusinessDetailModule module;

  /**
   * Resolved on every get(). In the module, this binding yields the scoped presenter.
   */
  private final Provider<SDBusinessDetailInteractorListener> sdBusinessDetailInteractorListenerProvider;

  /**
   * Kept as a Provider and handed to the interactor as it is.
   */
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  public SDBusinessDetailModule_ProvideSDBusinessDetailInteractorFactory(SDBusinessDetailModule module, Provider<SDBusinessDetailInteractorListener> sdBusinessDetailInteractorListenerProvider, Provider<CompositeSubscription> compositeSubscriptionProvider, Provider<NetworkManager> networkManagerProvider) {  
    this.module = module;
    this.sdBusinessDetailInteractorListenerProvider = sdBusinessDetailInteractorListenerProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  /**
   * Calls the module on every call. Any one-per-scope reuse comes from whatever wraps this
   * factory, not from this class.
   */
  @Override 
  public SDBusinessDetailInteractor get() {  
    return Preconditions.checkNotNull(
        module.provideSDBusinessDetailInteractor(sdBusinessDetailInteractorListenerProvider.get(), compositeSubscriptionProvider, networkManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments; no provider is resolved until get() runs.
   */
  public static SDBusinessDetailModule_ProvideSDBusinessDetailInteractorFactory create(SDBusinessDetailModule module, Provider<SDBusinessDetailInteractorListener> sdBusinessDetailInteractorListenerProvider, Provider<CompositeSubscription> compositeSubscriptionProvider, Provider<NetworkManager> networkManagerProvider) {  
    return new SDBusinessDetailModule_ProvideSDBusinessDetailInteractorFactory(module, sdBusinessDetailInteractorListenerProvider, compositeSubscriptionProvider, networkManagerProvider);
  }

  /** Proxies {@link SDBusinessDetailModule#provideSDBusinessDetailInteractor(SDBusinessDetailInteractorListener,Provider,NetworkManager)}. */
  public static SDBusinessDetailInteractor provideSDBusinessDetailInteractor(SDBusinessDetailModule instance, SDBusinessDetailInteractorListener sdBusinessDetailInteractorListener, Provider<CompositeSubscription> compositeSubscriptionProvider, NetworkManager networkManager) {
    // Serves callers that already hold the listener and the NetworkManager; the subscription
    // source stays a Provider.
    return Preconditions.checkNotNull(
        instance.provideSDBusinessDetailInteractor(sdBusinessDetailInteractorListener, compositeSubscriptionProvider, networkManager), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
