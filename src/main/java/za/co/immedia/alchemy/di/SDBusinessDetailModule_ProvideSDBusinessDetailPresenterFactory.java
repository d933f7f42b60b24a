/*
 * Exposes the business detail presenter through its interface by resolving the concrete presenter
 * provider and passing the result through SDBusinessDetailModule.provideSDBusinessDetailPresenter.
 * No new object is made here, so the interface and concrete bindings hand out the same instance
 * whenever the concrete provider does.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.ui.services.SDBusinessDetailPresenterImpl;
import za.co.immedia.alchemy.ui.services.interfaces.SDBusinessDetailPresenter;

public final class SDBusinessDetailModule_ProvideSDBusinessDetailPresenterFactory implements Factory<SDBusinessDetailPresenter> {
  private final SDBusinessDetailModule module;

  /**
   * Resolved on each get(); it supplies the concrete presenter that is returned as the interface.
   */
  private final Provider<SDBusinessDetailPresenterImpl> sdBusinessDetailPresenterProvider;

  public SDBusinessDetailModule_ProvideSDBusinessDetailPresenterFactory(SDBusinessDetailModule module, Provider<SDBusinessDetailPresenterImpl> sdBusinessDetailPresenterProvider) {  
    this.module = module;
    this.sdBusinessDetailPresenterProvider = sdBusinessDetailPresenterProvider;
  }

  /**
   * Caches nothing; each call asks the concrete provider again.
   */
  @Override 
  public SDBusinessDetailPresenter get() {  
    // The module hands back its argument, so a NullPointerException here means the concrete
    // provider returned null.
    return Preconditions.checkNotNull(
        module.provideSDBusinessDetailPresenter(sdBusinessDetailPresenterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores its arguments only; nothing is resolved until get().
   */
  public static SDBusinessDetailModule_ProvideSDBusinessDetailPresenterFactory create(SDBusinessDetailModule module, Provider<SDBusinessDetailPresenterImpl> sdBusinessDetailPresenterProvider) {  
    return new SDBusinessDetailModule_ProvideSDBusinessDetailPresenterFactory(module, sdBusinessDetailPresenterProvider);
  }

  /** Proxies {@link SDBusinessDetailModule#provideSDBusinessDetailPresenter(SDBusinessDetailPresenterImpl)}. */
  public static SDBusinessDetailPresenter provideSDBusinessDetailPresenter(SDBusinessDetailModule instance, SDBusinessDetailPresenterImpl impl) {
    // Passes an already built presenter through, with the same null check.
    return Preconditions.checkNotNull(
        instance.provideSDBusinessDetailPresenter(impl), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
