/*
 * Supplies the TenantConfigurationHelper, which the module builds from a UrlHelper taken from its
 * provider on each get(). Its type is the one that the token API and Google Analytics tracker
 * factories in this package ask for. A null result is rejected by the static helper.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.url.UrlHelper;

/**
 * Factory for {@link AlchemyModule#provideTenantConfigurationHelper}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyModule_ProvideTenantConfigurationHelperFactory implements Factory<TenantConfigurationHelper> {
  private final AlchemyModule module;

  private final Provider<UrlHelper> urlHelperProvider;

  public AlchemyModule_ProvideTenantConfigurationHelperFactory(AlchemyModule module, Provider<UrlHelper> urlHelperProvider) {
    this.module = module;
    this.urlHelperProvider = urlHelperProvider;
  }

  @Override
  public TenantConfigurationHelper get() {
    // The UrlHelper is fetched when get() is called, so this factory can be created before any
    // UrlHelper exists.
    return provideTenantConfigurationHelper(module, urlHelperProvider.get());
  }

  public static AlchemyModule_ProvideTenantConfigurationHelperFactory create(AlchemyModule module, Provider<UrlHelper> urlHelperProvider) {
    return new AlchemyModule_ProvideTenantConfigurationHelperFactory(module, urlHelperProvider);
  }

  public static TenantConfigurationHelper provideTenantConfigurationHelper(AlchemyModule instance, UrlHelper urlHelper) {
    return Preconditions.checkNotNull(instance.provideTenantConfigurationHelper(urlHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
