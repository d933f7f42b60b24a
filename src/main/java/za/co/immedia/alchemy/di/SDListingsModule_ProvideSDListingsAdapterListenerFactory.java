/*
 * Supplies SDListingsAdapterListener by resolving the SDListingsPresenterImpl and passing it to
 * the module's provideSDListingsAdapterListener. That module method returns its argument, so the
 * listener is the presenter object itself. The result is checked against null.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.ui.services.SDListingsPresenterImpl;
import za.co.immedia.alchemy.ui.services.listeners.SDListingsAdapterListener;

public final class SDListingsModule_ProvideSDListingsAdapterListenerFactory implements Factory<SDListingsAdapterListener> {
  private final SDListingsModule module;
  private final Provider<SDListingsPresenterImpl> sdListingsPresenterProvider;

  public SDListingsModule_ProvideSDListingsAdapterListenerFactory(SDListingsModule module, Provider<SDListingsPresenterImpl> sdListingsPresenterProvider) {
    this.module = module;
    this.sdListingsPresenterProvider = sdListingsPresenterProvider;
  }

  @Override
  public SDListingsAdapterListener get() {
    // The presenter is resolved per call. With the module's @ActivityScope, the same presenter
    // should come back within a scope.
    return provideSDListingsAdapterListener(module, sdListingsPresenterProvider.get());
  }

  public static SDListingsModule_ProvideSDListingsAdapterListenerFactory create(SDListingsModule module, Provider<SDListingsPresenterImpl> sdListingsPresenterProvider) {
    return new SDListingsModule_ProvideSDListingsAdapterListenerFactory(module, sdListingsPresenterProvider);
  }

  /**
   * A null from the module throws NullPointerException with the message below.
   */
  public static SDListingsAdapterListener provideSDListingsAdapterListener(SDListingsModule instance, SDListingsPresenterImpl sdListingsPresenter) {
    return Preconditions.checkNotNull(
        instance.provideSDListingsAdapterListener(sdListingsPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
