/*
 * Supplies a Gson instance from the module's provideGson, with no inputs and a null check in the
 * static helper. The settings helper factory in this package takes a Provider<Gson> of the same
 * type.
 */
package za.co.immedia.alchemy.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for {@link AlchemyModule#provideGson}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyModule_ProvideGsonFactory implements Factory<Gson> {
  private final AlchemyModule module;

  public AlchemyModule_ProvideGsonFactory(AlchemyModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static AlchemyModule_ProvideGsonFactory create(AlchemyModule module) {
    return new AlchemyModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(AlchemyModule instance) {
    // A null Gson fails here with the fixed NullPointerException message.
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
