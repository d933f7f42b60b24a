/*
 * Supplies the Google Analytics Tracker that the module builds from a Context and a
 * TenantConfigurationHelper, both taken from providers at each get(). The Tracker it returns is
 * one of the inputs the analytics tracker factory in this package asks for. A null from the module
 * is turned into a NullPointerException by the static helper.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;

/**
 * Factory for {@link AlchemyModule#provideGoogleAnalyticsTracker}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyModule_ProvideGoogleAnalyticsTrackerFactory implements Factory<Tracker> {
  private final AlchemyModule module;

  private final Provider<Context> contextProvider;

  /**
   * This helper is fetched after the Context on each get(); if the Context provider throws, this
   * provider is never asked.
   */
  private final Provider<TenantConfigurationHelper> tenantConfigurationHelperProvider;

  public AlchemyModule_ProvideGoogleAnalyticsTrackerFactory(AlchemyModule module, Provider<Context> contextProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tenantConfigurationHelperProvider = tenantConfigurationHelperProvider;
  }

  @Override
  public Tracker get() {
    return provideGoogleAnalyticsTracker(module, contextProvider.get(), tenantConfigurationHelperProvider.get());
  }

  public static AlchemyModule_ProvideGoogleAnalyticsTrackerFactory create(AlchemyModule module, Provider<Context> contextProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperProvider) {
    return new AlchemyModule_ProvideGoogleAnalyticsTrackerFactory(module, contextProvider, tenantConfigurationHelperProvider);
  }

  public static Tracker provideGoogleAnalyticsTracker(AlchemyModule instance, Context context, TenantConfigurationHelper tenantConfigurationHelper) {
    // get() uses this method, and so can any caller that already holds a Context and a
    // TenantConfigurationHelper.
    return Preconditions.checkNotNull(instance.provideGoogleAnalyticsTracker(context, tenantConfigurationHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
