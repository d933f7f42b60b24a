/*
 * Builds a LoginPresenter. Each get() resolves a LoginView, a LoginInteractor, a
 * UserAccountInteractor and an AnalyticsTracker from their providers and passes them to
 * providesLoginPresenter, which builds a LoginPresenterImpl. The view argument is passed through
 * unchecked, so it is null when the LoginModule was made without a LoginView. Only a null
 * presenter is rejected. The static method offers the same build with ready instances.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.LoginInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.login.interfaces.LoginPresenter;
import za.co.immedia.alchemy.ui.login.interfaces.LoginView;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Factory for {@link LoginModule#providesLoginPresenter}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class LoginModule_ProvidesLoginPresenterFactory implements Factory<LoginPresenter> {
  private final LoginModule module;

  /**
   * When bound to the module's view binding, this yields whatever the module holds, null included.
   */
  private final Provider<LoginView> loginViewProvider;

  /**
   * Whether each presenter gets its own interactor depends on how this provider was bound.
   */
  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public LoginModule_ProvidesLoginPresenterFactory(LoginModule module, Provider<LoginView> loginViewProvider, Provider<LoginInteractor> loginInteractorProvider, Provider<UserAccountInteractor> userAccountInteractorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.loginViewProvider = loginViewProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public LoginPresenter get() {
    // The providers are resolved in parameter order on each call. A failure in an earlier one
    // means the later ones are never asked.
    return providesLoginPresenter(module, loginViewProvider.get(), loginInteractorProvider.get(), userAccountInteractorProvider.get(), analyticsTrackerProvider.get());
  }

  public static LoginModule_ProvidesLoginPresenterFactory create(LoginModule module, Provider<LoginView> loginViewProvider, Provider<LoginInteractor> loginInteractorProvider, Provider<UserAccountInteractor> userAccountInteractorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new LoginModule_ProvidesLoginPresenterFactory(module, loginViewProvider, loginInteractorProvider, userAccountInteractorProvider, analyticsTrackerProvider);
  }

  public static LoginPresenter providesLoginPresenter(LoginModule instance, LoginView loginView, LoginInteractor loginInteractor, UserAccountInteractor userAccountInteractor, AnalyticsTracker analyticsTracker) {
    // The check covers the returned presenter only, never its arguments.
    return Preconditions.checkNotNull(instance.providesLoginPresenter(loginView, loginInteractor, userAccountInteractor, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
