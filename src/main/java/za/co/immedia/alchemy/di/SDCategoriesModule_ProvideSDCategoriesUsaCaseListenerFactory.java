/*
 * Supplies the SDCategoriesInteractorListener binding. It resolves an SDCategoriesPresenterImpl
 * and passes it to the module's provideSDCategoriesUsaCaseListener. That module method is the one
 * the interactor factory depends on for its callback target. The name spelling "UsaCase" is
 * carried through the class, the static method and the module call, so renaming one requires
 * renaming all three.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.ui.services.SDCategoriesPresenterImpl;
import za.co.immedia.alchemy.ui.services.listeners.SDCategoriesInteractorListener;

public final class SDCategoriesModule_ProvideSDCategoriesUsaCaseListenerFactory implements Factory<SDCategoriesInteractorListener> {
  private final SDCategoriesModule module;
  private final Provider<SDCategoriesPresenterImpl> sdCategoriesPresenterImplProvider;

  public SDCategoriesModule_ProvideSDCategoriesUsaCaseListenerFactory(SDCategoriesModule module, Provider<SDCategoriesPresenterImpl> sdCategoriesPresenterImplProvider) {
    this.module = module;
    this.sdCategoriesPresenterImplProvider = sdCategoriesPresenterImplProvider;
  }

  @Override
  public SDCategoriesInteractorListener get() {
    // The presenter is resolved immediately. This is safe only because the presenter factory takes
    // the interactor as a Provider rather than an instance.
    return provideSDCategoriesUsaCaseListener(module, sdCategoriesPresenterImplProvider.get());
  }

  public static SDCategoriesModule_ProvideSDCategoriesUsaCaseListenerFactory create(SDCategoriesModule module, Provider<SDCategoriesPresenterImpl> sdCategoriesPresenterImplProvider) {
    return new SDCategoriesModule_ProvideSDCategoriesUsaCaseListenerFactory(module, sdCategoriesPresenterImplProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static SDCategoriesInteractorListener provideSDCategoriesUsaCaseListener(SDCategoriesModule instance, SDCategoriesPresenterImpl sdCategoriesPresenterImpl) {
    return Preconditions.checkNotNull(
        instance.provideSDCategoriesUsaCaseListener(sdCategoriesPresenterImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
