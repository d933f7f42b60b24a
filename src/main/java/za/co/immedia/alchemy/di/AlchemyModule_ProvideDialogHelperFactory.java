/*
 * Supplies a DialogHelper, which the module builds from a GeneralHelper taken from the injected
 * provider at each get(). The static helper makes the module call and turns a null return into a
 * NullPointerException. get() and direct callers therefore go through one checked path.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.GeneralHelper;

/**
 * Factory for {@link AlchemyModule#provideDialogHelper}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyModule_ProvideDialogHelperFactory implements Factory<DialogHelper> {
  private final AlchemyModule module;

  private final Provider<GeneralHelper> generalHelperProvider;

  public AlchemyModule_ProvideDialogHelperFactory(AlchemyModule module, Provider<GeneralHelper> generalHelperProvider) {
    this.module = module;
    this.generalHelperProvider = generalHelperProvider;
  }

  @Override
  public DialogHelper get() {
    // The GeneralHelper is fetched here rather than at construction, so every call gets the
    // provider's current answer.
    return provideDialogHelper(module, generalHelperProvider.get());
  }

  public static AlchemyModule_ProvideDialogHelperFactory create(AlchemyModule module, Provider<GeneralHelper> generalHelperProvider) {
    return new AlchemyModule_ProvideDialogHelperFactory(module, generalHelperProvider);
  }

  public static DialogHelper provideDialogHelper(AlchemyModule instance, GeneralHelper generalHelper) {
    return Preconditions.checkNotNull(instance.provideDialogHelper(generalHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
