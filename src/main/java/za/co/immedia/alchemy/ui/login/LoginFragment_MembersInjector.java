/*
 * Fills a LoginFragment's injected fields from nine providers held since construction. The first
 * seven values go to base-fragment fields through BaseFragment_MembersInjector's static setters,
 * and the last two go to the fragment's own presenter and settings fields. Each injectMembers call
 * asks every provider once, so the providers' bindings decide whether two fragments share an
 * instance. The static inject methods each set one field without needing an injector.
 */
package za.co.immedia.alchemy.ui.login;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.login.interfaces.LoginPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Sets the @Inject fields of LoginFragment, base-class fields first.
 */
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  /**
   * One provider per injected field, ordered like the constructor and create parameters.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<UserAccountInteractor> mUserAccountInteractorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<LoginPresenter> mLoginPresenterProvider;

  private final Provider<SettingsHelper> mSettingsHelperProvider;

  /**
   * Every parameter has a distinct Provider type, so swapping two arguments fails to compile
   * instead of injecting the wrong object.
   */
  public LoginFragment_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceHelper> mResourceHelperProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider, Provider<ImageLoader> imageLoaderProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<LoginPresenter> mLoginPresenterProvider, Provider<SettingsHelper> mSettingsHelperProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.tenantConfigurationHelperEulaUrlProvider = tenantConfigurationHelperEulaUrlProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mUserAccountInteractorProvider = mUserAccountInteractorProvider;
    this.gsonProvider = gsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.mLoginPresenterProvider = mLoginPresenterProvider;
    this.mSettingsHelperProvider = mSettingsHelperProvider;
  }

  /**
   * Builds the same injector as the constructor, with the arguments in identical order.
   */
  public static MembersInjector<LoginFragment> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceHelper> mResourceHelperProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider, Provider<ImageLoader> imageLoaderProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<LoginPresenter> mLoginPresenterProvider, Provider<SettingsHelper> mSettingsHelperProvider) {
    return new LoginFragment_MembersInjector(analyticsTrackerProvider, mResourceHelperProvider, tenantConfigurationHelperEulaUrlProvider, imageLoaderProvider, mUserAccountInteractorProvider, gsonProvider, dialogHelperProvider, mLoginPresenterProvider, mSettingsHelperProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Base-class fields are written first, through the base injector, so every subclass injector
    // handles the base fragment's fields in one place.
    BaseFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    // The TenantConfigurationHelper value lands in the base field named
    // tenantConfigurationHelperEulaUrl.
    BaseFragment_MembersInjector.injectTenantConfigurationHelperEulaUrl(instance, tenantConfigurationHelperEulaUrlProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMUserAccountInteractor(instance, mUserAccountInteractorProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    // The presenter is requested only now, after every base-class provider has been asked for its
    // value.
    injectMLoginPresenter(instance, mLoginPresenterProvider.get());
    injectMSettingsHelper(instance, mSettingsHelperProvider.get());
  }

  /**
   * Assigns the field directly, so mLoginPresenter cannot be private; a null argument is stored as
   * is.
   */
  public static void injectMLoginPresenter(LoginFragment instance, LoginPresenter mLoginPresenter) {
    instance.mLoginPresenter = mLoginPresenter;
  }

  /**
   * Same direct assignment for mSettingsHelper, which must likewise be visible to this package.
   */
  public static void injectMSettingsHelper(LoginFragment instance, SettingsHelper mSettingsHelper) {
    instance.mSettingsHelper = mSettingsHelper;
  }
}
