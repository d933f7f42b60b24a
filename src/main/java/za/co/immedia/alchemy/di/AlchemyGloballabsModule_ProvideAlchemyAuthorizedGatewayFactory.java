/*
 * Supplies GlobalLabsAuthorizedGateway instances to Dagger by calling the module's provider
 * method. get reads a Context and a SettingsHelper from their providers and passes them, with the
 * module, to the static provideAlchemyAuthorizedGateway, which rejects a null result. The static
 * create and provide methods let callers build the factory, or run the provision, without holding
 * an instance.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.network.interfaces.GlobalLabsAuthorizedGateway;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * Factory for {@link AlchemyGloballabsModule#provideAlchemyAuthorizedGateway}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyGloballabsModule_ProvideAlchemyAuthorizedGatewayFactory implements Factory<GlobalLabsAuthorizedGateway> {
  private final AlchemyGloballabsModule module;

  /**
   * Read on each get, not at construction, so the context and settings used are whatever these
   * providers return at that call.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SettingsHelper> settingsHelperProvider;

  public AlchemyGloballabsModule_ProvideAlchemyAuthorizedGatewayFactory(AlchemyGloballabsModule module, Provider<Context> contextProvider, Provider<SettingsHelper> settingsHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsHelperProvider = settingsHelperProvider;
  }

  @Override
  public GlobalLabsAuthorizedGateway get() {
    return provideAlchemyAuthorizedGateway(module, contextProvider.get(), settingsHelperProvider.get());
  }

  public static AlchemyGloballabsModule_ProvideAlchemyAuthorizedGatewayFactory create(AlchemyGloballabsModule module, Provider<Context> contextProvider, Provider<SettingsHelper> settingsHelperProvider) {
    return new AlchemyGloballabsModule_ProvideAlchemyAuthorizedGatewayFactory(module, contextProvider, settingsHelperProvider);
  }

  public static GlobalLabsAuthorizedGateway provideAlchemyAuthorizedGateway(AlchemyGloballabsModule instance, Context context, SettingsHelper settingsHelper) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // callers never receive a null gateway.
    return Preconditions.checkNotNull(instance.provideAlchemyAuthorizedGateway(context, settingsHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
