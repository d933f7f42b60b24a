/*
 * Fills the injectable fields of a HomeActivity from Dagger providers. The constructor, reached
 * through create, keeps one Provider per field and builds nothing itself. injectMembers calls get
 * on each provider at injection time and hands each value to a setter. The six fields HomeActivity
 * shares with its base class go through BaseActivity_MembersInjector, and the last three go
 * through the static setters below. Those setters assign the activity's fields directly, so the
 * fields must be visible from this package.
 */
package za.co.immedia.alchemy.ui.home;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.PanicButtonInteractor;
import za.co.immedia.alchemy.ui.base.BaseActivity_MembersInjector;
import za.co.immedia.alchemy.ui.home.interfaces.HomePresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.GeneralHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Sets the @Inject fields of HomeActivity, base-class fields first.
 */
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * Supplies the base-class analytics tracker; like every provider here, it is asked for a value
   * only when injectMembers runs, never when the injector is built.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<GeneralHelper> generalHelperProvider;

  private final Provider<HomePresenter> mHomePresenterProvider;

  private final Provider<PanicButtonInteractor> mPanicButtonInteractorProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  /**
   * Only stores the nine providers, so building an injector creates none of the dependencies.
   */
  public HomeActivity_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider, Provider<Gson> mGsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<ResourceHelper> resourceHelperProvider, Provider<GeneralHelper> generalHelperProvider, Provider<HomePresenter> mHomePresenterProvider, Provider<PanicButtonInteractor> mPanicButtonInteractorProvider, Provider<ImageLoader> mImageLoaderProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.generalHelperProvider = generalHelperProvider;
    this.mHomePresenterProvider = mHomePresenterProvider;
    this.mPanicButtonInteractorProvider = mPanicButtonInteractorProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor and only forwards them.
   */
  public static MembersInjector<HomeActivity> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider, Provider<Gson> mGsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<ResourceHelper> resourceHelperProvider, Provider<GeneralHelper> generalHelperProvider, Provider<HomePresenter> mHomePresenterProvider, Provider<PanicButtonInteractor> mPanicButtonInteractorProvider, Provider<ImageLoader> mImageLoaderProvider) {
    return new HomeActivity_MembersInjector(analyticsTrackerProvider, mTenantConfigurationHelperProvider, mGsonProvider, dialogHelperProvider, resourceHelperProvider, generalHelperProvider, mHomePresenterProvider, mPanicButtonInteractorProvider, mImageLoaderProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Each get runs once per injection. Whether it returns a fresh object or a shared one depends
    // on how that provider is scoped, not on this class.
    BaseActivity_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseActivity_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    BaseActivity_MembersInjector.injectGeneralHelper(instance, generalHelperProvider.get());
    // The activity's own three fields are set only after all six base-class fields, so the base
    // helpers are already on the instance when the presenter lands.
    injectMHomePresenter(instance, mHomePresenterProvider.get());
    injectMPanicButtonInteractor(instance, mPanicButtonInteractorProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
  }

  /**
   * Static, so it needs no injector instance; it stores the value as given, with no null check,
   * and the two setters after it work the same way.
   */
  public static void injectMHomePresenter(HomeActivity instance, HomePresenter mHomePresenter) {
    instance.mHomePresenter = mHomePresenter;
  }

  public static void injectMPanicButtonInteractor(HomeActivity instance, PanicButtonInteractor mPanicButtonInteractor) {
    instance.mPanicButtonInteractor = mPanicButtonInteractor;
  }

  public static void injectMImageLoader(HomeActivity instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }
}
