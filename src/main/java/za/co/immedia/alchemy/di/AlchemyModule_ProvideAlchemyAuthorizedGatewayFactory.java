/*
 * Supplies an AlchemyAuthorizedGateway that the module builds from a Context and a SettingsHelper,
 * both taken from providers at the moment get() runs. The factory keeps no built instance: every
 * get() fetches both inputs again and calls the module again. The static helper turns a null
 * gateway into a NullPointerException.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.network.interfaces.AlchemyAuthorizedGateway;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * Factory for {@link AlchemyModule#provideAlchemyAuthorizedGateway}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyModule_ProvideAlchemyAuthorizedGatewayFactory implements Factory<AlchemyAuthorizedGateway> {
  private final AlchemyModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsHelper> settingsHelperProvider;

  /**
   * A null module is not caught here; it surfaces as a NullPointerException on the first get().
   */
  public AlchemyModule_ProvideAlchemyAuthorizedGatewayFactory(AlchemyModule module, Provider<Context> contextProvider, Provider<SettingsHelper> settingsHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsHelperProvider = settingsHelperProvider;
  }

  @Override
  public AlchemyAuthorizedGateway get() {
    // Arguments are evaluated left to right, so the Context is obtained before the SettingsHelper;
    // if obtaining the Context throws, the SettingsHelper provider is never called.
    return provideAlchemyAuthorizedGateway(module, contextProvider.get(), settingsHelperProvider.get());
  }

  public static AlchemyModule_ProvideAlchemyAuthorizedGatewayFactory create(AlchemyModule module, Provider<Context> contextProvider, Provider<SettingsHelper> settingsHelperProvider) {
    return new AlchemyModule_ProvideAlchemyAuthorizedGatewayFactory(module, contextProvider, settingsHelperProvider);
  }

  public static AlchemyAuthorizedGateway provideAlchemyAuthorizedGateway(AlchemyModule instance, Context context, SettingsHelper settingsHelper) {
    return Preconditions.checkNotNull(instance.provideAlchemyAuthorizedGateway(context, settingsHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
