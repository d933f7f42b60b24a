/*
 * Supplies a GlobalLabsGateway by pulling a Context from its provider and handing it to the
 * module's providesGlobalLabsGateway, which must not return null. The component builds the factory
 * through create and calls get() whenever the gateway is needed. The static helper lets other code
 * make the same checked call without a factory instance.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.network.interfaces.GlobalLabsGateway;

/**
 * Factory for {@link AlchemyGloballabsModule#providesGlobalLabsGateway}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyGloballabsModule_ProvidesGlobalLabsGatewayFactory implements Factory<GlobalLabsGateway> {
  private final AlchemyGloballabsModule module;

  private final Provider<Context> contextProvider;

  public AlchemyGloballabsModule_ProvidesGlobalLabsGatewayFactory(AlchemyGloballabsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GlobalLabsGateway get() {
    // The Context is fetched anew on each call, so the module receives whatever that provider
    // returns at that moment.
    return providesGlobalLabsGateway(module, contextProvider.get());
  }

  public static AlchemyGloballabsModule_ProvidesGlobalLabsGatewayFactory create(AlchemyGloballabsModule module, Provider<Context> contextProvider) {
    return new AlchemyGloballabsModule_ProvidesGlobalLabsGatewayFactory(module, contextProvider);
  }

  public static GlobalLabsGateway providesGlobalLabsGateway(AlchemyGloballabsModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providesGlobalLabsGateway(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
