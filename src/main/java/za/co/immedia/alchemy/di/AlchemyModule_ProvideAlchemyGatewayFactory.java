/*
 * Supplies an AlchemyGateway by taking a Context from its provider, passing it to the module's
 * provideAlchemyGateway and rejecting a null result. create and the constructor are
 * interchangeable ways to build the factory. The static method is the shared checked call that
 * get() delegates to.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.network.interfaces.AlchemyGateway;

/**
 * Factory for {@link AlchemyModule#provideAlchemyGateway}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyModule_ProvideAlchemyGatewayFactory implements Factory<AlchemyGateway> {
  private final AlchemyModule module;

  private final Provider<Context> contextProvider;

  public AlchemyModule_ProvideAlchemyGatewayFactory(AlchemyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlchemyGateway get() {
    // Nothing is cached here, so two get() calls make two module calls and may yield two distinct
    // gateways.
    return provideAlchemyGateway(module, contextProvider.get());
  }

  public static AlchemyModule_ProvideAlchemyGatewayFactory create(AlchemyModule module, Provider<Context> contextProvider) {
    return new AlchemyModule_ProvideAlchemyGatewayFactory(module, contextProvider);
  }

  public static AlchemyGateway provideAlchemyGateway(AlchemyModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideAlchemyGateway(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
