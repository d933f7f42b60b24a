/*
 * Builds the concrete business detail presenter by calling
 * SDBusinessDetailModule.provideSDBusinessDetailPresenterImpl. SettingsHelper and ResourceHelper
 * are resolved on each get(), while the interactor provider is passed through unresolved. That
 * deferral lets the presenter exist before the interactor that uses it as its listener. A null
 * result throws NullPointerException.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.SDBusinessDetailInteractor;
import za.co.immedia.alchemy.ui.services.SDBusinessDetailPresenterImpl;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public final class SDBusinessDetailModule_ProvideSDBusinessDetailPresenterImplFactory implements Factory<SDBusinessDetailPresenterImpl> {
  private final SDBusinessDetailModule module;

  /**
   * Must stay a Provider: resolving it here would, through the module's listener binding, ask for
   * this presenter again before it exists.
   */
  private final Provider<SDBusinessDetailInteractor> sdBusinessDetailInteractorProvider;

  private final Provider<SettingsHelper> settingsHelperProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  public SDBusinessDetailModule_ProvideSDBusinessDetailPresenterImplFactory(SDBusinessDetailModule module, Provider<SDBusinessDetailInteractor> sdBusinessDetailInteractorProvider, Provider<SettingsHelper> settingsHelperProvider, Provider<ResourceHelper> resourceHelperProvider) {  
    this.module = module;
    this.sdBusinessDetailInteractorProvider = sdBusinessDetailInteractorProvider;
    this.settingsHelperProvider = settingsHelperProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  /**
   * Each call constructs a new presenter through the module; reuse within a scope is left to
   * whatever wraps this factory.
   */
  @Override 
  public SDBusinessDetailPresenterImpl get() {  
    return Preconditions.checkNotNull(
        module.provideSDBusinessDetailPresenterImpl(sdBusinessDetailInteractorProvider, settingsHelperProvider.get(), resourceHelperProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments, so no dependency is built when the factory is created.
   */
  public static SDBusinessDetailModule_ProvideSDBusinessDetailPresenterImplFactory create(SDBusinessDetailModule module, Provider<SDBusinessDetailInteractor> sdBusinessDetailInteractorProvider, Provider<SettingsHelper> settingsHelperProvider, Provider<ResourceHelper> resourceHelperProvider) {  
    return new SDBusinessDetailModule_ProvideSDBusinessDetailPresenterImplFactory(module, sdBusinessDetailInteractorProvider, settingsHelperProvider, resourceHelperProvider);
  }

  /** Proxies {@link SDBusinessDetailModule#provideSDBusinessDetailPresenterImpl(Provider,SettingsHelper,ResourceHelper)}. */
  public static SDBusinessDetailPresenterImpl provideSDBusinessDetailPresenterImpl(SDBusinessDetailModule instance, Provider<SDBusinessDetailInteractor> sdBusinessDetailInteractor, SettingsHelper settingsHelper, ResourceHelper resource) {
    // Lets a caller that holds resolved helpers and an interactor Provider build the presenter
    // directly, with the same null check.
    return Preconditions.checkNotNull(
        instance.provideSDBusinessDetailPresenterImpl(sdBusinessDetailInteractor, settingsHelper, resource), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
