/*
 * Builds a FabrikStoreGateway by taking a Context and a SettingsHelper from their providers and
 * passing them to AlchemyModule.providesFabrikStoreGateway. The providers are stored unresolved
 * and are read only inside get(). The static method offers the same build with ready instances.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.network.interfaces.FabrikStoreGateway;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * Factory for {@link AlchemyModule#providesFabrikStoreGateway}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyModule_ProvidesFabrikStoreGatewayFactory implements Factory<FabrikStoreGateway> {
  private final AlchemyModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsHelper> settingsHelperProvider;

  public AlchemyModule_ProvidesFabrikStoreGatewayFactory(AlchemyModule module, Provider<Context> contextProvider, Provider<SettingsHelper> settingsHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsHelperProvider = settingsHelperProvider;
  }

  @Override
  public FabrikStoreGateway get() {
    // The Context provider is resolved before the settings provider on each call. Nothing is
    // cached here, so the gateway's lifetime depends on the module method.
    return providesFabrikStoreGateway(module, contextProvider.get(), settingsHelperProvider.get());
  }

  public static AlchemyModule_ProvidesFabrikStoreGatewayFactory create(AlchemyModule module, Provider<Context> contextProvider, Provider<SettingsHelper> settingsHelperProvider) {
    return new AlchemyModule_ProvidesFabrikStoreGatewayFactory(module, contextProvider, settingsHelperProvider);
  }

  public static FabrikStoreGateway providesFabrikStoreGateway(AlchemyModule instance, Context context, SettingsHelper settingsHelper) {
    // A null gateway from the module becomes a NullPointerException carrying this message, never a
    // returned null.
    return Preconditions.checkNotNull(instance.providesFabrikStoreGateway(context, settingsHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
