/*
 * Supplies the Context that the module exposes through provideApplicationContext, and needs no
 * inputs of its own. Other factories here take a Provider<Context>, and this factory's type
 * matches that. The static helper rejects a null Context.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for {@link AlchemyModule#provideApplicationContext}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final AlchemyModule module;

  public AlchemyModule_ProvideApplicationContextFactory(AlchemyModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideApplicationContext(module);
  }

  public static AlchemyModule_ProvideApplicationContextFactory create(AlchemyModule module) {
    return new AlchemyModule_ProvideApplicationContextFactory(module);
  }

  public static Context provideApplicationContext(AlchemyModule instance) {
    // A null Context would break every consumer, so it fails here with a NullPointerException
    // instead.
    return Preconditions.checkNotNull(instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
