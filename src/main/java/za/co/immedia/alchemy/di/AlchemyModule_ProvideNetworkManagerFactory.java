/*
 * Supplies the NetworkManager, which the module builds from a Context and five network objects: a
 * FabrikStoreGateway, an AlchemyGateway, a TokenApi, an AlchemyAuthorizedGateway and an
 * AlchemyStaticGateway. The factory holds one provider per input. On every get() it fetches all
 * six in argument order and then makes a single module call, and the static helper rejects a null
 * manager. Several of these input types match types supplied by other factories in this package.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.network.interfaces.AlchemyAuthorizedGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyStaticGateway;
import za.co.immedia.alchemy.network.interfaces.FabrikStoreGateway;
import za.co.immedia.alchemy.network.interfaces.TokenApi;

/**
 * Factory for {@link AlchemyModule#provideNetworkManager}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyModule_ProvideNetworkManagerFactory implements Factory<NetworkManager> {
  private final AlchemyModule module;

  private final Provider<Context> contextProvider;

  /**
   * Its value is passed to the module as the gateway argument, second after the Context.
   */
  private final Provider<FabrikStoreGateway> gatewayProvider;

  private final Provider<AlchemyGateway> alchemyGatewayProvider;

  private final Provider<TokenApi> tokenGatewayProvider;

  private final Provider<AlchemyAuthorizedGateway> authorizedGatewayProvider;

  /**
   * This provider is asked last in get(), so it is reached only if all five earlier providers
   * succeed.
   */
  private final Provider<AlchemyStaticGateway> mAlchemyStaticGatewayProvider;

  public AlchemyModule_ProvideNetworkManagerFactory(AlchemyModule module, Provider<Context> contextProvider, Provider<FabrikStoreGateway> gatewayProvider, Provider<AlchemyGateway> alchemyGatewayProvider, Provider<TokenApi> tokenGatewayProvider, Provider<AlchemyAuthorizedGateway> authorizedGatewayProvider, Provider<AlchemyStaticGateway> mAlchemyStaticGatewayProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gatewayProvider = gatewayProvider;
    this.alchemyGatewayProvider = alchemyGatewayProvider;
    this.tokenGatewayProvider = tokenGatewayProvider;
    this.authorizedGatewayProvider = authorizedGatewayProvider;
    this.mAlchemyStaticGatewayProvider = mAlchemyStaticGatewayProvider;
  }

  @Override
  public NetworkManager get() {
    // All six values are obtained before the module runs; if any provider throws, the module is
    // not called and the providers after it are not asked.
    return provideNetworkManager(module, contextProvider.get(), gatewayProvider.get(), alchemyGatewayProvider.get(), tokenGatewayProvider.get(), authorizedGatewayProvider.get(), mAlchemyStaticGatewayProvider.get());
  }

  public static AlchemyModule_ProvideNetworkManagerFactory create(AlchemyModule module, Provider<Context> contextProvider, Provider<FabrikStoreGateway> gatewayProvider, Provider<AlchemyGateway> alchemyGatewayProvider, Provider<TokenApi> tokenGatewayProvider, Provider<AlchemyAuthorizedGateway> authorizedGatewayProvider, Provider<AlchemyStaticGateway> mAlchemyStaticGatewayProvider) {
    return new AlchemyModule_ProvideNetworkManagerFactory(module, contextProvider, gatewayProvider, alchemyGatewayProvider, tokenGatewayProvider, authorizedGatewayProvider, mAlchemyStaticGatewayProvider);
  }

  /**
   * Lets code that already holds all six inputs build a checked NetworkManager without going
   * through providers.
   */
  public static NetworkManager provideNetworkManager(AlchemyModule instance, Context context, FabrikStoreGateway gateway, AlchemyGateway alchemyGateway, TokenApi tokenGateway, AlchemyAuthorizedGateway authorizedGateway, AlchemyStaticGateway mAlchemyStaticGateway) {
    return Preconditions.checkNotNull(instance.provideNetworkManager(context, gateway, alchemyGateway, tokenGateway, authorizedGateway, mAlchemyStaticGateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
