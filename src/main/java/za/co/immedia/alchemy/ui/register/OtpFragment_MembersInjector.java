/*
 * Fills the injected fields of an OtpFragment from a fixed set of providers. Seven providers feed
 * fields declared on the base fragment and are written through BaseFragment_MembersInjector's
 * static setters. The last two feed the fragment's own presenter and settings fields through this
 * class's static setters. The providers are kept from construction, and each injectMembers call
 * asks every provider once, so whether two fragments share an object depends on how each provider
 * is scoped.
 */
package za.co.immedia.alchemy.ui.register;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.register.interfaces.OtpPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Sets the @Inject fields of OtpFragment, base-class fields first.
 */
public final class OtpFragment_MembersInjector implements MembersInjector<OtpFragment> {
  /**
   * One provider per injected field, listed in the order injectMembers writes them; all are final
   * and set only by the constructor.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<UserAccountInteractor> mUserAccountInteractorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<OtpPresenter> mOtpPresenterProvider;

  private final Provider<SettingsHelper> mSettingsHelperProvider;

  /**
   * Only stores the providers without calling them, so nothing is built until injectMembers runs.
   */
  public OtpFragment_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceHelper> mResourceHelperProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider, Provider<ImageLoader> imageLoaderProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<OtpPresenter> mOtpPresenterProvider, Provider<SettingsHelper> mSettingsHelperProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.tenantConfigurationHelperEulaUrlProvider = tenantConfigurationHelperEulaUrlProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mUserAccountInteractorProvider = mUserAccountInteractorProvider;
    this.gsonProvider = gsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.mOtpPresenterProvider = mOtpPresenterProvider;
    this.mSettingsHelperProvider = mSettingsHelperProvider;
  }

  /**
   * Static factory taking the providers in the constructor's order and returning the new injector
   * as the MembersInjector interface.
   */
  public static MembersInjector<OtpFragment> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceHelper> mResourceHelperProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider, Provider<ImageLoader> imageLoaderProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<OtpPresenter> mOtpPresenterProvider, Provider<SettingsHelper> mSettingsHelperProvider) {
    return new OtpFragment_MembersInjector(analyticsTrackerProvider, mResourceHelperProvider, tenantConfigurationHelperEulaUrlProvider, imageLoaderProvider, mUserAccountInteractorProvider, gsonProvider, dialogHelperProvider, mOtpPresenterProvider, mSettingsHelperProvider);
  }

  /**
   * Base-class fields are written before the fragment's own, so the inherited helpers are in place
   * before the OTP presenter and settings helper are set; if a provider throws, every field after
   * it stays unset.
   */
  @Override
  public void injectMembers(OtpFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectTenantConfigurationHelperEulaUrl(instance, tenantConfigurationHelperEulaUrlProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMUserAccountInteractor(instance, mUserAccountInteractorProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    // The presenter comes from its provider here, at injection time, and not when the injector was
    // built.
    injectMOtpPresenter(instance, mOtpPresenterProvider.get());
    injectMSettingsHelper(instance, mSettingsHelperProvider.get());
  }

  /**
   * Writes the presenter field directly, so the field must stay visible within this package; it
   * can be called alone to set just this one field.
   */
  public static void injectMOtpPresenter(OtpFragment instance, OtpPresenter mOtpPresenter) {
    instance.mOtpPresenter = mOtpPresenter;
  }

  /**
   * Writes only the settings helper field, in the same way as the presenter setter above.
   */
  public static void injectMSettingsHelper(OtpFragment instance, SettingsHelper mSettingsHelper) {
    instance.mSettingsHelper = mSettingsHelper;
  }
}
