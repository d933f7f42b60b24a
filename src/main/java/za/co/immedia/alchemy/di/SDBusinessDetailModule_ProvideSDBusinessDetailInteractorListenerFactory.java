/*
 * Supplies the interactor listener by resolving the SDBusinessDetailPresenterImpl provider and
 * handing the result to the module. The module returns that same presenter typed as the listener.
 * The result is null-checked before it is returned.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.ui.services.SDBusinessDetailPresenterImpl;
import za.co.immedia.alchemy.ui.services.listeners.SDBusinessDetailInteractorListener;

public final class SDBusinessDetailModule_ProvideSDBusinessDetailInteractorListenerFactory implements Factory<SDBusinessDetailInteractorListener> {
  private final SDBusinessDetailModule module;

  /**
   * Source of the presenter that doubles as the listener; within a scope it yields the instance
   * the view also uses.
   */
  private final Provider<SDBusinessDetailPresenterImpl> sdBusinessDetailPresenterProvider;

  public SDBusinessDetailModule_ProvideSDBusinessDetailInteractorListenerFactory(SDBusinessDetailModule module, Provider<SDBusinessDetailPresenterImpl> sdBusinessDetailPresenterProvider) {  
    this.module = module;
    this.sdBusinessDetailPresenterProvider = sdBusinessDetailPresenterProvider;
  }

  /**
   * Resolves the presenter on each call; this class caches nothing.
   */
  @Override 
  public SDBusinessDetailInteractorListener get() {  
    // The module returns its argument, so the result is null only if the presenter provider yields
    // null, and in that case checkNotNull throws.
    return Preconditions.checkNotNull(
        module.provideSDBusinessDetailInteractorListener(sdBusinessDetailPresenterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SDBusinessDetailModule_ProvideSDBusinessDetailInteractorListenerFactory create(SDBusinessDetailModule module, Provider<SDBusinessDetailPresenterImpl> sdBusinessDetailPresenterProvider) {  
    return new SDBusinessDetailModule_ProvideSDBusinessDetailInteractorListenerFactory(module, sdBusinessDetailPresenterProvider);
  }

  /** Proxies {@link SDBusinessDetailModule#provideSDBusinessDetailInteractorListener(SDBusinessDetailPresenterImpl)}. */
  public static SDBusinessDetailInteractorListener provideSDBusinessDetailInteractorListener(SDBusinessDetailModule instance, SDBusinessDetailPresenterImpl sdBusinessDetailPresenter) {
    // Performs the same pass-through and null check for a caller that already holds the presenter.
    return Preconditions.checkNotNull(
        instance.provideSDBusinessDetailInteractorListener(sdBusinessDetailPresenter), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
