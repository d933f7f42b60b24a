/*
 * Dagger MembersInjector for VideosFragment: it holds one Provider per @Inject field and, in
 * injectMembers, asks each for a value and assigns it. Seven fields declared on the base fragment
 * are set through BaseFragment_MembersInjector's static helpers, then VideosFragment's own three
 * through this class's helpers. Providers are only stored at construction and read at injection,
 * so the bindings' scopes decide whether each value is new or shared.
 */
package za.co.immedia.alchemy.ui.video;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.video.interfaces.VideosPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Sets the @Inject fields of VideosFragment, base-class fields first.
 */
public final class VideosFragment_MembersInjector implements MembersInjector<VideosFragment> {
  /**
   * The first seven providers feed fields BaseFragment declares, the last three VideosFragment's
   * own.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  /**
   * Provides the TenantConfigurationHelper for the base field tenantConfigurationHelperEulaUrl.
   */
  private final Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * Two providers of one type: this one fills BaseFragment's mUserAccountInteractor, the one
   * further down VideosFragment's userAccountInteractor; whether both return the same object
   * depends on the binding's scope.
   */
  private final Provider<UserAccountInteractor> mUserAccountInteractorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  /**
   * Serves the subclass's own interactor field, separately from mUserAccountInteractorProvider.
   */
  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  private final Provider<SettingsHelper> mSettingsHelperProvider;

  private final Provider<VideosPresenter> mVideosPresenterProvider;

  /**
   * Only stores the providers; no dependency is created until injectMembers runs.
   */
  public VideosFragment_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceHelper> mResourceHelperProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider, Provider<ImageLoader> imageLoaderProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<UserAccountInteractor> userAccountInteractorProvider, Provider<SettingsHelper> mSettingsHelperProvider, Provider<VideosPresenter> mVideosPresenterProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.tenantConfigurationHelperEulaUrlProvider = tenantConfigurationHelperEulaUrlProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mUserAccountInteractorProvider = mUserAccountInteractorProvider;
    this.gsonProvider = gsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
    this.mSettingsHelperProvider = mSettingsHelperProvider;
    this.mVideosPresenterProvider = mVideosPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, with the providers in the same order; both
   * UserAccountInteractor providers are passed even when they yield the same object.
   */
  public static MembersInjector<VideosFragment> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceHelper> mResourceHelperProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider, Provider<ImageLoader> imageLoaderProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<UserAccountInteractor> userAccountInteractorProvider, Provider<SettingsHelper> mSettingsHelperProvider, Provider<VideosPresenter> mVideosPresenterProvider) {
    return new VideosFragment_MembersInjector(analyticsTrackerProvider, mResourceHelperProvider, tenantConfigurationHelperEulaUrlProvider, imageLoaderProvider, mUserAccountInteractorProvider, gsonProvider, dialogHelperProvider, userAccountInteractorProvider, mSettingsHelperProvider, mVideosPresenterProvider);
  }

  /**
   * Base fields first, then the subclass's; each Provider.get() runs once per injection, and one
   * that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(VideosFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectTenantConfigurationHelperEulaUrl(instance, tenantConfigurationHelperEulaUrlProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    // Base-class copy of the interactor; the subclass's copy is set separately below.
    BaseFragment_MembersInjector.injectMUserAccountInteractor(instance, mUserAccountInteractorProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    injectUserAccountInteractor(instance, userAccountInteractorProvider.get());
    injectMSettingsHelper(instance, mSettingsHelperProvider.get());
    injectMVideosPresenter(instance, mVideosPresenterProvider.get());
  }

  /**
   * Direct field writes, so userAccountInteractor, mSettingsHelper and mVideosPresenter cannot be
   * private in VideosFragment.
   */
  public static void injectUserAccountInteractor(VideosFragment instance, UserAccountInteractor userAccountInteractor) {
    instance.userAccountInteractor = userAccountInteractor;
  }

  /**
   * Static, so it can also be called without an injector instance.
   */
  public static void injectMSettingsHelper(VideosFragment instance, SettingsHelper mSettingsHelper) {
    instance.mSettingsHelper = mSettingsHelper;
  }

  /**
   * The presenter is set last, after every helper field.
   */
  public static void injectMVideosPresenter(VideosFragment instance, VideosPresenter mVideosPresenter) {
    instance.mVideosPresenter = mVideosPresenter;
  }
}
