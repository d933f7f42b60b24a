/*
 * Builds the SDCategoriesPresenterImpl binding from a view, an interactor and an adapter. Only the
 * view is resolved before the module is called. The interactor and adapter are passed on as
 * Provider objects, so the presenter can obtain them later. This deferral matters because the
 * interactor factory needs an interactor listener, and the listener factory needs this presenter.
 * Resolving the interactor here would ask for the presenter again before it exists.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.SDCategoriesInteractor;
import za.co.immedia.alchemy.ui.services.SDCategoriesPresenterImpl;
import za.co.immedia.alchemy.ui.services.adapters.SDCategoriesAdapter;
import za.co.immedia.alchemy.ui.services.interfaces.SDCategoriesView;

public final class SDCategoriesModule_ProvideSDCategoriesPresenterImplFactory implements Factory<SDCategoriesPresenterImpl> {
  private final SDCategoriesModule module;
  private final Provider<SDCategoriesView> sdCategoriesViewProvider;
  /**
   * The field name says use case, but the type it supplies is SDCategoriesInteractor.
   */
  private final Provider<SDCategoriesInteractor> sdCategoriesUseCaseProvider;
  private final Provider<SDCategoriesAdapter> sdCategoriesAdapterProvider;

  public SDCategoriesModule_ProvideSDCategoriesPresenterImplFactory(SDCategoriesModule module, Provider<SDCategoriesView> sdCategoriesViewProvider, Provider<SDCategoriesInteractor> sdCategoriesUseCaseProvider, Provider<SDCategoriesAdapter> sdCategoriesAdapterProvider) {
    this.module = module;
    this.sdCategoriesViewProvider = sdCategoriesViewProvider;
    this.sdCategoriesUseCaseProvider = sdCategoriesUseCaseProvider;
    this.sdCategoriesAdapterProvider = sdCategoriesAdapterProvider;
  }

  @Override
  public SDCategoriesPresenterImpl get() {
    // The view is resolved with get(). The other two stay unresolved Providers, which breaks the
    // presenter → interactor → listener → presenter cycle.
    return provideSDCategoriesPresenterImpl(module, sdCategoriesViewProvider.get(), sdCategoriesUseCaseProvider, sdCategoriesAdapterProvider);
  }

  public static SDCategoriesModule_ProvideSDCategoriesPresenterImplFactory create(SDCategoriesModule module, Provider<SDCategoriesView> sdCategoriesViewProvider, Provider<SDCategoriesInteractor> sdCategoriesUseCaseProvider, Provider<SDCategoriesAdapter> sdCategoriesAdapterProvider) {
    return new SDCategoriesModule_ProvideSDCategoriesPresenterImplFactory(module, sdCategoriesViewProvider, sdCategoriesUseCaseProvider, sdCategoriesAdapterProvider);
  }

  /**
   * Callers using this directly must also pass Providers, not instances, for the interactor and
   * adapter. A null module result throws NullPointerException.
   */
  public static SDCategoriesPresenterImpl provideSDCategoriesPresenterImpl(SDCategoriesModule instance, SDCategoriesView sdCategoriesView, Provider<SDCategoriesInteractor> sdCategoriesUseCaseProvider, Provider<SDCategoriesAdapter> sdCategoriesAdapterProvider) {
    return Preconditions.checkNotNull(
        instance.provideSDCategoriesPresenterImpl(sdCategoriesView, sdCategoriesUseCaseProvider, sdCategoriesAdapterProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
