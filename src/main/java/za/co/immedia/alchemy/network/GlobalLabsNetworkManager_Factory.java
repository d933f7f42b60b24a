/*
 * Builds GlobalLabsNetworkManager instances for dependency injection. It keeps one provider for
 * each of the two gateways and, on get(), takes a gateway from each provider and hands both to
 * newInstance, which calls the manager's constructor. create() wires the providers into a factory,
 * and newInstance builds a manager directly from gateway objects.
 */
package za.co.immedia.alchemy.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import za.co.immedia.alchemy.network.interfaces.GlobalLabsAuthorizedGateway;
import za.co.immedia.alchemy.network.interfaces.GlobalLabsGateway;

public final class GlobalLabsNetworkManager_Factory implements Factory<GlobalLabsNetworkManager> {
  private final Provider<GlobalLabsGateway> mGlobalLabsGatewayProvider;

  private final Provider<GlobalLabsAuthorizedGateway> mGlobalLabsAuthorizedGatewayProvider;

  public GlobalLabsNetworkManager_Factory(
      Provider<GlobalLabsGateway> mGlobalLabsGatewayProvider,
      Provider<GlobalLabsAuthorizedGateway> mGlobalLabsAuthorizedGatewayProvider) {
    this.mGlobalLabsGatewayProvider = mGlobalLabsGatewayProvider;
    this.mGlobalLabsAuthorizedGatewayProvider = mGlobalLabsAuthorizedGatewayProvider;
  }

  @Override
  public GlobalLabsNetworkManager get() {
    // Both providers are asked again on every call, so each get() yields a new manager. Whether
    // the gateways are new as well depends on how their providers are scoped.
    return newInstance(
        mGlobalLabsGatewayProvider.get(), mGlobalLabsAuthorizedGatewayProvider.get());
  }

  public static GlobalLabsNetworkManager_Factory create(
      Provider<GlobalLabsGateway> mGlobalLabsGatewayProvider,
      Provider<GlobalLabsAuthorizedGateway> mGlobalLabsAuthorizedGatewayProvider) {
    return new GlobalLabsNetworkManager_Factory(
        mGlobalLabsGatewayProvider, mGlobalLabsAuthorizedGatewayProvider);
  }

  public static GlobalLabsNetworkManager newInstance(
      GlobalLabsGateway mGlobalLabsGateway,
      GlobalLabsAuthorizedGateway mGlobalLabsAuthorizedGateway) {
    return new GlobalLabsNetworkManager(mGlobalLabsGateway, mGlobalLabsAuthorizedGateway);
  }
}
