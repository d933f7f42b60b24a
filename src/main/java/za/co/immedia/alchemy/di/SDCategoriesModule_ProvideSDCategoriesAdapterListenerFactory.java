/*
 * Supplies the SDCategoriesAdapterListener binding. It asks its presenter provider for an
 * SDCategoriesPresenterImpl and hands that presenter to
 * SDCategoriesModule.provideSDCategoriesAdapterListener. get() resolves a presenter on each call.
 * The static method takes a presenter that is already resolved. Both paths reject a null result.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.ui.services.SDCategoriesPresenterImpl;
import za.co.immedia.alchemy.ui.services.listeners.SDCategoriesAdapterListener;

public final class SDCategoriesModule_ProvideSDCategoriesAdapterListenerFactory implements Factory<SDCategoriesAdapterListener> {
  private final SDCategoriesModule module;
  /**
   * Whether repeated get() calls see the same presenter depends on this provider's own scoping,
   * not on this class.
   */
  private final Provider<SDCategoriesPresenterImpl> sdCategoriesPresenterImplProvider;

  public SDCategoriesModule_ProvideSDCategoriesAdapterListenerFactory(SDCategoriesModule module, Provider<SDCategoriesPresenterImpl> sdCategoriesPresenterImplProvider) {
    this.module = module;
    this.sdCategoriesPresenterImplProvider = sdCategoriesPresenterImplProvider;
  }

  @Override
  public SDCategoriesAdapterListener get() {
    return provideSDCategoriesAdapterListener(module, sdCategoriesPresenterImplProvider.get());
  }

  public static SDCategoriesModule_ProvideSDCategoriesAdapterListenerFactory create(SDCategoriesModule module, Provider<SDCategoriesPresenterImpl> sdCategoriesPresenterImplProvider) {
    return new SDCategoriesModule_ProvideSDCategoriesAdapterListenerFactory(module, sdCategoriesPresenterImplProvider);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with the given message if the module
   * method returns null.
   */
  public static SDCategoriesAdapterListener provideSDCategoriesAdapterListener(SDCategoriesModule instance, SDCategoriesPresenterImpl sdCategoriesPresenterImpl) {
    return Preconditions.checkNotNull(
        instance.provideSDCategoriesAdapterListener(sdCategoriesPresenterImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
