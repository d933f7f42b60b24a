/*
 * Supplies the SDCategoriesPresenter interface binding. It resolves an SDCategoriesPresenterImpl
 * through its provider and passes it to SDCategoriesModule.provideSDCategoriesPresenter. Callers
 * asking for the interface therefore reach the module's choice of object for the concrete
 * presenter. The module's result is checked against null before it is returned.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.ui.services.SDCategoriesPresenterImpl;
import za.co.immedia.alchemy.ui.services.interfaces.SDCategoriesPresenter;

public final class SDCategoriesModule_ProvideSDCategoriesPresenterFactory implements Factory<SDCategoriesPresenter> {
  private final SDCategoriesModule module;
  private final Provider<SDCategoriesPresenterImpl> sdCategoriesPresenterImplProvider;

  public SDCategoriesModule_ProvideSDCategoriesPresenterFactory(SDCategoriesModule module, Provider<SDCategoriesPresenterImpl> sdCategoriesPresenterImplProvider) {
    this.module = module;
    this.sdCategoriesPresenterImplProvider = sdCategoriesPresenterImplProvider;
  }

  @Override
  public SDCategoriesPresenter get() {
    // The presenter is resolved first, on every call, so any scoping belongs to the provider
    // passed in at construction.
    return provideSDCategoriesPresenter(module, sdCategoriesPresenterImplProvider.get());
  }

  public static SDCategoriesModule_ProvideSDCategoriesPresenterFactory create(SDCategoriesModule module, Provider<SDCategoriesPresenterImpl> sdCategoriesPresenterImplProvider) {
    return new SDCategoriesModule_ProvideSDCategoriesPresenterFactory(module, sdCategoriesPresenterImplProvider);
  }

  /**
   * A null from the module method raises a NullPointerException carrying the message below, not a
   * silent null.
   */
  public static SDCategoriesPresenter provideSDCategoriesPresenter(SDCategoriesModule instance, SDCategoriesPresenterImpl sdCategoriesPresenterImpl) {
    return Preconditions.checkNotNull(
        instance.provideSDCategoriesPresenter(sdCategoriesPresenterImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
