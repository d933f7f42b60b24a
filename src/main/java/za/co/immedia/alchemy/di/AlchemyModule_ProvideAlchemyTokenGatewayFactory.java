/*
 * Supplies the TokenApi that the module builds from a Context and a TenantConfigurationHelper,
 * both taken from providers on each get(). The constructor only stores references, so no provider
 * is asked for a value until get() runs. A null from the module is turned into a
 * NullPointerException by the static helper.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.network.interfaces.TokenApi;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;

/**
 * Factory for {@link AlchemyModule#provideAlchemyTokenGateway}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyModule_ProvideAlchemyTokenGatewayFactory implements Factory<TokenApi> {
  private final AlchemyModule module;

  private final Provider<Context> contextProvider;

  /**
   * Its value goes to the module call next to the Context and is fetched second, after the
   * Context.
   */
  private final Provider<TenantConfigurationHelper> tenantConfigurationHelperProvider;

  public AlchemyModule_ProvideAlchemyTokenGatewayFactory(AlchemyModule module, Provider<Context> contextProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tenantConfigurationHelperProvider = tenantConfigurationHelperProvider;
  }

  @Override
  public TokenApi get() {
    return provideAlchemyTokenGateway(module, contextProvider.get(), tenantConfigurationHelperProvider.get());
  }

  public static AlchemyModule_ProvideAlchemyTokenGatewayFactory create(AlchemyModule module, Provider<Context> contextProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperProvider) {
    return new AlchemyModule_ProvideAlchemyTokenGatewayFactory(module, contextProvider, tenantConfigurationHelperProvider);
  }

  /**
   * Can be called without a factory instance by code that already holds both inputs, and it
   * applies the same null check.
   */
  public static TokenApi provideAlchemyTokenGateway(AlchemyModule instance, Context context, TenantConfigurationHelper tenantConfigurationHelper) {
    return Preconditions.checkNotNull(instance.provideAlchemyTokenGateway(context, tenantConfigurationHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
