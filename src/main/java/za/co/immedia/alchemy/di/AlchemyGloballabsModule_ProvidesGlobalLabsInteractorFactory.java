/*
 * Supplies a GlobalLabsInteractor to Dagger through the module's provider method. On each get it
 * resolves a GlobalLabsNetworkManager first, then passes it with the CompositeSubscription
 * provider. That provider goes over unresolved, so the module decides when to call it. A null
 * interactor from the module ends in NullPointerException.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.GlobalLabsInteractor;
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;

public final class AlchemyGloballabsModule_ProvidesGlobalLabsInteractorFactory implements Factory<GlobalLabsInteractor> {
  private final AlchemyGloballabsModule module;

  /**
   * Resolved once per get call before the module method runs.
   */
  private final Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider;

  /**
   * Forwarded as a Provider; this factory never calls get on it.
   */
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  public AlchemyGloballabsModule_ProvidesGlobalLabsInteractorFactory(AlchemyGloballabsModule module,
      Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    this.module = module;
    this.globalLabsNetworkManagerProvider = globalLabsNetworkManagerProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }

  @Override
  public GlobalLabsInteractor get() {
    // Resolution order matters only for which failure surfaces first: the network manager is built
    // before the module sees either argument.
    return providesGlobalLabsInteractor(module, globalLabsNetworkManagerProvider.get(), compositeSubscriptionProvider);
  }

  public static AlchemyGloballabsModule_ProvidesGlobalLabsInteractorFactory create(
      AlchemyGloballabsModule module,
      Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    return new AlchemyGloballabsModule_ProvidesGlobalLabsInteractorFactory(module, globalLabsNetworkManagerProvider, compositeSubscriptionProvider);
  }

  public static GlobalLabsInteractor providesGlobalLabsInteractor(AlchemyGloballabsModule instance,
      GlobalLabsNetworkManager globalLabsNetworkManager,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    // checkNotNull enforces that the provider method never returns null.
    return Preconditions.checkNotNull(instance.providesGlobalLabsInteractor(globalLabsNetworkManager, compositeSubscriptionProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
