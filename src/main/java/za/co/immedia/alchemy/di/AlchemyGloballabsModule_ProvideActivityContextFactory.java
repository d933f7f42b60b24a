/*
 * Supplies a Context to Dagger by asking the module's provideActivityContext on every get call.
 * Any reuse of one Context across calls is left to the module or the component.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import dagger.internal.Factory;

public final class AlchemyGloballabsModule_ProvideActivityContextFactory implements Factory<Context> {
  private final AlchemyGloballabsModule module;

  public AlchemyGloballabsModule_ProvideActivityContextFactory(AlchemyGloballabsModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Delegates to the static helper, which can also be called without creating a factory.
    return provideActivityContext(module);
  }

  public static AlchemyGloballabsModule_ProvideActivityContextFactory create(
      AlchemyGloballabsModule module) {
    return new AlchemyGloballabsModule_ProvideActivityContextFactory(module);
  }

  public static Context provideActivityContext(AlchemyGloballabsModule instance) {
    return instance.provideActivityContext();
  }
}
