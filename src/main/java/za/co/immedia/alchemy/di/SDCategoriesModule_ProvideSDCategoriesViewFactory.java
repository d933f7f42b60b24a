/*
 * Supplies the SDCategoriesView binding by calling the module's no-argument
 * provideSDCategoriesView. The view has no dependencies, so the factory holds only the module.
 * Null results are rejected.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import za.co.immedia.alchemy.ui.services.interfaces.SDCategoriesView;

public final class SDCategoriesModule_ProvideSDCategoriesViewFactory implements Factory<SDCategoriesView> {
  private final SDCategoriesModule module;

  public SDCategoriesModule_ProvideSDCategoriesViewFactory(SDCategoriesModule module) {
    this.module = module;
  }

  @Override
  public SDCategoriesView get() {
    // No providers are involved, so each call goes straight to the module.
    return provideSDCategoriesView(module);
  }

  public static SDCategoriesModule_ProvideSDCategoriesViewFactory create(SDCategoriesModule module) {
    return new SDCategoriesModule_ProvideSDCategoriesViewFactory(module);
  }

  /**
   * Throws NullPointerException with the given message if the module yields null.
   */
  public static SDCategoriesView provideSDCategoriesView(SDCategoriesModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSDCategoriesView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
