/*
 * Supplies a UrlHelper from the module's no-argument provideUrlHelper, with a null check in the
 * static helper. The tenant configuration helper factory in this package asks for a
 * Provider<UrlHelper>, and this factory's type matches it.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import za.co.immedia.alchemy.utils.url.UrlHelper;

/**
 * Factory for {@link AlchemyModule#provideUrlHelper}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyModule_ProvideUrlHelperFactory implements Factory<UrlHelper> {
  private final AlchemyModule module;

  public AlchemyModule_ProvideUrlHelperFactory(AlchemyModule module) {
    this.module = module;
  }

  @Override
  public UrlHelper get() {
    return provideUrlHelper(module);
  }

  public static AlchemyModule_ProvideUrlHelperFactory create(AlchemyModule module) {
    return new AlchemyModule_ProvideUrlHelperFactory(module);
  }

  public static UrlHelper provideUrlHelper(AlchemyModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideUrlHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
