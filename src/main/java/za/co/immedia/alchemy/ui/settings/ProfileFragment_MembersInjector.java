/*
 * Dagger calls injectMembers to fill a ProfileFragment from nine providers held since
 * construction, taking one value from each per call. Seven values go to the base fragment's fields
 * through BaseFragment_MembersInjector. The presenter and adapter go through the two setters here.
 */
package za.co.immedia.alchemy.ui.settings;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.adapters.ProfileAdapter;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.settings.interfaces.ProfilePresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Sets the @Inject fields of ProfileFragment, base-class fields first.
 */
public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  /**
   * Its type is TenantConfigurationHelper; it fills the base field set by
   * injectTenantConfigurationHelperEulaUrl.
   */
  private final Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * Fills the base fragment's mUserAccountInteractor; the fragment itself declares no injected
   * interactor.
   */
  private final Provider<UserAccountInteractor> mUserAccountInteractorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ProfilePresenter> mProfilePresenterProvider;

  private final Provider<ProfileAdapter> mProfileAdapterProvider;

  /**
   * Stored by position: this is the order create passes and injectMembers reads. All nine types
   * differ, so a swap fails to compile.
   */
  public ProfileFragment_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceHelper> mResourceHelperProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider, Provider<ImageLoader> imageLoaderProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<ProfilePresenter> mProfilePresenterProvider, Provider<ProfileAdapter> mProfileAdapterProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.tenantConfigurationHelperEulaUrlProvider = tenantConfigurationHelperEulaUrlProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mUserAccountInteractorProvider = mUserAccountInteractorProvider;
    this.gsonProvider = gsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.mProfilePresenterProvider = mProfilePresenterProvider;
    this.mProfileAdapterProvider = mProfileAdapterProvider;
  }

  /**
   * Static factory that passes all nine providers to the constructor unchanged.
   */
  public static MembersInjector<ProfileFragment> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceHelper> mResourceHelperProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider, Provider<ImageLoader> imageLoaderProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<ProfilePresenter> mProfilePresenterProvider, Provider<ProfileAdapter> mProfileAdapterProvider) {
    return new ProfileFragment_MembersInjector(analyticsTrackerProvider, mResourceHelperProvider, tenantConfigurationHelperEulaUrlProvider, imageLoaderProvider, mUserAccountInteractorProvider, gsonProvider, dialogHelperProvider, mProfilePresenterProvider, mProfileAdapterProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // The seven base-class values are fetched and set first, each by its own get() on this call.
    BaseFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectTenantConfigurationHelperEulaUrl(instance, tenantConfigurationHelperEulaUrlProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMUserAccountInteractor(instance, mUserAccountInteractorProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    // The fragment's own presenter and adapter are set last, once all base fields are in place.
    injectMProfilePresenter(instance, mProfilePresenterProvider.get());
    injectMProfileAdapter(instance, mProfileAdapterProvider.get());
  }

  /**
   * Writes the field directly, so it must be visible from this package; a second injection
   * replaces the presenter.
   */
  public static void injectMProfilePresenter(ProfileFragment instance, ProfilePresenter mProfilePresenter) {
    instance.mProfilePresenter = mProfilePresenter;
  }

  /**
   * Stores the adapter reference as given, null included; nothing else on the fragment changes.
   */
  public static void injectMProfileAdapter(ProfileFragment instance, ProfileAdapter mProfileAdapter) {
    instance.mProfileAdapter = mProfileAdapter;
  }
}
