/*
 * Fills the injected fields of a RegisterFragment. Seven providers supply the fields inherited
 * from the base fragment, written through BaseFragment_MembersInjector, and one supplies the
 * register presenter. The providers are held from construction, and each is asked once per
 * injectMembers call, so one call sets every field of one fragment.
 */
package za.co.immedia.alchemy.ui.register;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.register.interfaces.RegisterPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Sets the @Inject fields of RegisterFragment, base-class fields first.
 */
public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  /**
   * One provider per field, final and listed in the order injectMembers uses them.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<UserAccountInteractor> mUserAccountInteractorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<RegisterPresenter> mRegisterPresenterProvider;

  /**
   * Only stores the providers; no object is built until injectMembers runs.
   */
  public RegisterFragment_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceHelper> mResourceHelperProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider, Provider<ImageLoader> imageLoaderProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<RegisterPresenter> mRegisterPresenterProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.tenantConfigurationHelperEulaUrlProvider = tenantConfigurationHelperEulaUrlProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mUserAccountInteractorProvider = mUserAccountInteractorProvider;
    this.gsonProvider = gsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.mRegisterPresenterProvider = mRegisterPresenterProvider;
  }

  /**
   * Static factory returning a new injector as the MembersInjector interface, taking the providers
   * in the constructor's order.
   */
  public static MembersInjector<RegisterFragment> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceHelper> mResourceHelperProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider, Provider<ImageLoader> imageLoaderProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<RegisterPresenter> mRegisterPresenterProvider) {
    return new RegisterFragment_MembersInjector(analyticsTrackerProvider, mResourceHelperProvider, tenantConfigurationHelperEulaUrlProvider, imageLoaderProvider, mUserAccountInteractorProvider, gsonProvider, dialogHelperProvider, mRegisterPresenterProvider);
  }

  /**
   * The inherited fields go first and the presenter last; if a provider throws, the fields after
   * it stay unset.
   */
  @Override
  public void injectMembers(RegisterFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectTenantConfigurationHelperEulaUrl(instance, tenantConfigurationHelperEulaUrlProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMUserAccountInteractor(instance, mUserAccountInteractorProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    // The presenter is fetched from its provider at this point, so each injected fragment gets
    // whatever that provider returns for this call.
    injectMRegisterPresenter(instance, mRegisterPresenterProvider.get());
  }

  /**
   * Sets the package-visible presenter field directly and can be called alone to set just that
   * field.
   */
  public static void injectMRegisterPresenter(RegisterFragment instance, RegisterPresenter mRegisterPresenter) {
    instance.mRegisterPresenter = mRegisterPresenter;
  }
}
