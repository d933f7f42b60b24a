/*
 * Builds a GlobalLabsNetworkManager for Dagger from two gateways resolved on each get call. The
 * plain gateway is resolved before the authorized one, then both go to the module's provider
 * method. The module's result must be non-null, or checkNotNull throws NullPointerException with
 * the message shown.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;
import za.co.immedia.alchemy.network.interfaces.GlobalLabsAuthorizedGateway;
import za.co.immedia.alchemy.network.interfaces.GlobalLabsGateway;

public final class AlchemyGloballabsModule_ProvidesGlobalLabsNetworkManagerFactory implements Factory<GlobalLabsNetworkManager> {
  private final AlchemyGloballabsModule module;

  /**
   * Resolved on every get call; reuse of a gateway instance depends on this provider's scope.
   */
  private final Provider<GlobalLabsGateway> globalLabsGatewayProvider;

  /**
   * Also resolved on every get call, after the plain gateway.
   */
  private final Provider<GlobalLabsAuthorizedGateway> globalLabsAuthorizedGatewayProvider;

  public AlchemyGloballabsModule_ProvidesGlobalLabsNetworkManagerFactory(
      AlchemyGloballabsModule module, Provider<GlobalLabsGateway> globalLabsGatewayProvider,
      Provider<GlobalLabsAuthorizedGateway> globalLabsAuthorizedGatewayProvider) {
    this.module = module;
    this.globalLabsGatewayProvider = globalLabsGatewayProvider;
    this.globalLabsAuthorizedGatewayProvider = globalLabsAuthorizedGatewayProvider;
  }

  @Override
  public GlobalLabsNetworkManager get() {
    // If resolving either gateway throws, the module method is never called.
    return providesGlobalLabsNetworkManager(module, globalLabsGatewayProvider.get(), globalLabsAuthorizedGatewayProvider.get());
  }

  public static AlchemyGloballabsModule_ProvidesGlobalLabsNetworkManagerFactory create(
      AlchemyGloballabsModule module, Provider<GlobalLabsGateway> globalLabsGatewayProvider,
      Provider<GlobalLabsAuthorizedGateway> globalLabsAuthorizedGatewayProvider) {
    return new AlchemyGloballabsModule_ProvidesGlobalLabsNetworkManagerFactory(module, globalLabsGatewayProvider, globalLabsAuthorizedGatewayProvider);
  }

  public static GlobalLabsNetworkManager providesGlobalLabsNetworkManager(
      AlchemyGloballabsModule instance, GlobalLabsGateway globalLabsGateway,
      GlobalLabsAuthorizedGateway globalLabsAuthorizedGateway) {
    // A non-null manager passes through unchanged; null becomes a NullPointerException.
    return Preconditions.checkNotNull(instance.providesGlobalLabsNetworkManager(globalLabsGateway, globalLabsAuthorizedGateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
