/*
 * Implements Factory<HomePresenter> on top of HomeModule.providesHomePresenter. It keeps the
 * module and one Provider per argument, and each get call pulls a value from every provider, calls
 * the module method and rejects a null result. The static create builds an instance from the same
 * arguments as the constructor, and the static providesHomePresenter applies the same null-checked
 * call when the arguments are already at hand.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.DeviceInteractor;
import za.co.immedia.alchemy.interactors.interfaces.HomeInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.home.interfaces.HomePresenter;
import za.co.immedia.alchemy.ui.home.interfaces.HomeView;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

@SuppressWarnings("all")
public final class HomeModule_ProvidesHomePresenterFactory implements Factory<HomePresenter> {
  private final HomeModule module;

  /**
   * Providers are stored rather than values, so every get call resolves the dependencies anew.
   */
  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  private final Provider<HomeInteractor> homeInteractorProvider;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<HomeView> homeViewProvider;

  private final Provider<SettingsHelper> settingsHelperProvider;

  public HomeModule_ProvidesHomePresenterFactory(
      HomeModule module,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<HomeInteractor> homeInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<HomeView> homeViewProvider,
      Provider<SettingsHelper> settingsHelperProvider) {  
    // Only references are stored; no provider is called until get.
    this.module = module;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
    this.homeInteractorProvider = homeInteractorProvider;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.homeViewProvider = homeViewProvider;
    this.settingsHelperProvider = settingsHelperProvider;
  }

  @Override
  public HomePresenter get() {  
    // Arguments are pulled in the module method's order: user-account, home and device
    // interactors, then view and settings; a null presenter makes checkNotNull throw a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providesHomePresenter(
            userAccountInteractorProvider.get(),
            homeInteractorProvider.get(),
            deviceInteractorProvider.get(),
            homeViewProvider.get(),
            settingsHelperProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeModule_ProvidesHomePresenterFactory create(
      HomeModule module,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<HomeInteractor> homeInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<HomeView> homeViewProvider,
      Provider<SettingsHelper> settingsHelperProvider) {  
    // Same effect as calling the constructor with these arguments.
    return new HomeModule_ProvidesHomePresenterFactory(
        module, userAccountInteractorProvider, homeInteractorProvider, deviceInteractorProvider, homeViewProvider, settingsHelperProvider);
  }

  /** Proxies {@link HomeModule#providesHomePresenter(UserAccountInteractor, HomeInteractor, DeviceInteractor, HomeView, SettingsHelper)}. */
  public static HomePresenter providesHomePresenter(
      HomeModule instance,
      UserAccountInteractor userAccountInteractor,
      HomeInteractor homeInteractor,
      DeviceInteractor deviceInteractor,
      HomeView homeView,
      SettingsHelper settingsHelper) {
    // For callers that already hold the arguments: calls the module method directly with the same
    // null check that get applies.
    return Preconditions.checkNotNull(
        instance.providesHomePresenter(userAccountInteractor, homeInteractor, deviceInteractor, homeView, settingsHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
