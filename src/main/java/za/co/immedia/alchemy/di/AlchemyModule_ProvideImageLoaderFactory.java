/*
 * Supplies an ImageLoader from the module's no-argument provideImageLoader. get() delegates to the
 * static helper, which calls the module and throws a NullPointerException on a null result.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import za.co.immedia.alchemy.utils.ImageLoader;

/**
 * Factory for {@link AlchemyModule#provideImageLoader}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  /**
   * This is the factory's only state: it is set once in the constructor and read on every get().
   */
  private final AlchemyModule module;

  public AlchemyModule_ProvideImageLoaderFactory(AlchemyModule module) {
    this.module = module;
  }

  @Override
  public ImageLoader get() {
    return provideImageLoader(module);
  }

  public static AlchemyModule_ProvideImageLoaderFactory create(AlchemyModule module) {
    return new AlchemyModule_ProvideImageLoaderFactory(module);
  }

  public static ImageLoader provideImageLoader(AlchemyModule instance) {
    return Preconditions.checkNotNull(instance.provideImageLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
