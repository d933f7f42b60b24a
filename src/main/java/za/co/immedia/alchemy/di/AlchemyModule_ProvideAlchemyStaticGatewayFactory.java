/*
 * Supplies an AlchemyStaticGateway: get() takes a Context from the injected provider and passes it
 * to the module's provideAlchemyStaticGateway. The static helper turns a null return into a
 * NullPointerException with a fixed message. The module and the provider are fixed at construction
 * and shared by every call.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.network.interfaces.AlchemyStaticGateway;

/**
 * Factory for {@link AlchemyModule#provideAlchemyStaticGateway}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyModule_ProvideAlchemyStaticGatewayFactory implements Factory<AlchemyStaticGateway> {
  private final AlchemyModule module;

  private final Provider<Context> contextProvider;

  public AlchemyModule_ProvideAlchemyStaticGatewayFactory(AlchemyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlchemyStaticGateway get() {
    return provideAlchemyStaticGateway(module, contextProvider.get());
  }

  public static AlchemyModule_ProvideAlchemyStaticGatewayFactory create(AlchemyModule module, Provider<Context> contextProvider) {
    return new AlchemyModule_ProvideAlchemyStaticGatewayFactory(module, contextProvider);
  }

  public static AlchemyStaticGateway provideAlchemyStaticGateway(AlchemyModule instance, Context context) {
    // The check runs on every call, so a module that returns null only some of the time fails at
    // that particular get(), not when the graph is wired.
    return Preconditions.checkNotNull(instance.provideAlchemyStaticGateway(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
