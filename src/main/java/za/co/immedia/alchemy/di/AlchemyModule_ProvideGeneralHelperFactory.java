/*
 * Supplies a GeneralHelper from the module's no-argument provideGeneralHelper, with a null check
 * in the static helper. The dialog helper factory in this package takes a Provider<GeneralHelper>,
 * and this factory's type matches it.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import za.co.immedia.alchemy.utils.GeneralHelper;

/**
 * Factory for {@link AlchemyModule#provideGeneralHelper}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyModule_ProvideGeneralHelperFactory implements Factory<GeneralHelper> {
  private final AlchemyModule module;

  public AlchemyModule_ProvideGeneralHelperFactory(AlchemyModule module) {
    this.module = module;
  }

  @Override
  public GeneralHelper get() {
    return provideGeneralHelper(module);
  }

  public static AlchemyModule_ProvideGeneralHelperFactory create(AlchemyModule module) {
    return new AlchemyModule_ProvideGeneralHelperFactory(module);
  }

  public static GeneralHelper provideGeneralHelper(AlchemyModule instance) {
    // The module is called on every call here; whether one GeneralHelper is shared is left to the
    // module or the component.
    return Preconditions.checkNotNull(instance.provideGeneralHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
