/*
 * Fills a CosmosSingleSignInFragment's injected fields from ten providers, as a Dagger
 * MembersInjector. The constructor and create only store the providers. injectMembers calls get on
 * each provider once per call and sets the seven base-class fields through
 * BaseFragment_MembersInjector's static setters, then the three fields this fragment declares. Two
 * providers share the type TenantConfigurationHelper and differ only by position.
 */
package za.co.immedia.alchemy.cosmos.ui;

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
 * Sets the @Inject fields of CosmosSingleSignInFragment, base-class fields first.
 */
public final class CosmosSingleSignInFragment_MembersInjector implements MembersInjector<CosmosSingleSignInFragment> {
  /**
   * Held until injectMembers runs, so nothing is built when the injector is made.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<UserAccountInteractor> mUserAccountInteractorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<SettingsHelper> mSettingsHelperProvider;

  /**
   * A second TenantConfigurationHelper provider feeds the fragment's own field, while
   * tenantConfigurationHelperEulaUrlProvider feeds the base-class field.
   */
  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<LoginPresenter> mLoginPresenterProvider;

  /**
   * Providers are matched by position. Because two of them share the type
   * TenantConfigurationHelper, swapping them still compiles, yet each field would then be filled
   * from the other's provider.
   */
  public CosmosSingleSignInFragment_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceHelper> mResourceHelperProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider, Provider<ImageLoader> imageLoaderProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<SettingsHelper> mSettingsHelperProvider, Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider, Provider<LoginPresenter> mLoginPresenterProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.tenantConfigurationHelperEulaUrlProvider = tenantConfigurationHelperEulaUrlProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mUserAccountInteractorProvider = mUserAccountInteractorProvider;
    this.gsonProvider = gsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.mSettingsHelperProvider = mSettingsHelperProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.mLoginPresenterProvider = mLoginPresenterProvider;
  }

  /**
   * Returns a new injector on each call; it keeps the providers, not their values.
   */
  public static MembersInjector<CosmosSingleSignInFragment> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceHelper> mResourceHelperProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider, Provider<ImageLoader> imageLoaderProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<SettingsHelper> mSettingsHelperProvider, Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider, Provider<LoginPresenter> mLoginPresenterProvider) {
    return new CosmosSingleSignInFragment_MembersInjector(analyticsTrackerProvider, mResourceHelperProvider, tenantConfigurationHelperEulaUrlProvider, imageLoaderProvider, mUserAccountInteractorProvider, gsonProvider, dialogHelperProvider, mSettingsHelperProvider, mTenantConfigurationHelperProvider, mLoginPresenterProvider);
  }

  @Override
  public void injectMembers(CosmosSingleSignInFragment instance) {
    // Base-class fields come first, then the three this class declares. get runs once per field
    // per call, and whether it returns a new or a shared object depends on the binding.
    BaseFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectTenantConfigurationHelperEulaUrl(instance, tenantConfigurationHelperEulaUrlProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMUserAccountInteractor(instance, mUserAccountInteractorProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    injectMSettingsHelper(instance, mSettingsHelperProvider.get());
    // Each of the two TenantConfigurationHelper fields calls its own provider's get, so the two
    // may hold the same object or different ones.
    injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    injectMLoginPresenter(instance, mLoginPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so it must be visible from this package; the other two setters
   * work the same way.
   */
  public static void injectMSettingsHelper(CosmosSingleSignInFragment instance, SettingsHelper mSettingsHelper) {
    instance.mSettingsHelper = mSettingsHelper;
  }

  public static void injectMTenantConfigurationHelper(CosmosSingleSignInFragment instance, TenantConfigurationHelper mTenantConfigurationHelper) {
    instance.mTenantConfigurationHelper = mTenantConfigurationHelper;
  }

  public static void injectMLoginPresenter(CosmosSingleSignInFragment instance, LoginPresenter mLoginPresenter) {
    instance.mLoginPresenter = mLoginPresenter;
  }
}
