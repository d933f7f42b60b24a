/*
 * Supplies a ResourceHelper that the module builds from a Context. get() takes the Context from
 * the injected provider on every call and hands it to the static helper. That helper calls the
 * module and turns a null result into a NullPointerException with a fixed message.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.utils.ResourceHelper;

/**
 * Factory for {@link AlchemyModule#provideResourceHelper}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyModule_ProvideResourceHelperFactory implements Factory<ResourceHelper> {
  private final AlchemyModule module;

  private final Provider<Context> contextProvider;

  public AlchemyModule_ProvideResourceHelperFactory(AlchemyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceHelper get() {
    // The Context is not kept between calls; each get() asks the provider again.
    return provideResourceHelper(module, contextProvider.get());
  }

  public static AlchemyModule_ProvideResourceHelperFactory create(AlchemyModule module, Provider<Context> contextProvider) {
    return new AlchemyModule_ProvideResourceHelperFactory(module, contextProvider);
  }

  public static ResourceHelper provideResourceHelper(AlchemyModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideResourceHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
