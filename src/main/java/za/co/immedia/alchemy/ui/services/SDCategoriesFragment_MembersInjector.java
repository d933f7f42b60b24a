/*
 * Injects an SDCategoriesFragment. The injector keeps nine providers, and injectMembers copies
 * values from them into the fragment. It first fills the inherited base-fragment fields via
 * BaseFragment_MembersInjector, then the subscription provider, and last the categories presenter.
 * In this injector the subscription provider comes before the presenter in the fields, the
 * constructor, create and injectMembers, so callers must pass the arguments in that order.
 */
package za.co.immedia.alchemy.ui.services;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.services.interfaces.SDCategoriesPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Holds no state besides its final providers, so reusing one instance for many fragments is
 * possible.
 */
public final class SDCategoriesFragment_MembersInjector implements MembersInjector<SDCategoriesFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<UserAccountInteractor> mUserAccountInteractorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  /**
   * Stored as a Provider because the fragment itself receives this provider rather than a single
   * CompositeSubscription.
   */
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<SDCategoriesPresenter> sdCategoriesPresenterProvider;

  public SDCategoriesFragment_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<SDCategoriesPresenter> sdCategoriesPresenterProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.tenantConfigurationHelperEulaUrlProvider = tenantConfigurationHelperEulaUrlProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mUserAccountInteractorProvider = mUserAccountInteractorProvider;
    this.gsonProvider = gsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.sdCategoriesPresenterProvider = sdCategoriesPresenterProvider;
  }

  /**
   * Forwards every provider to the constructor in the same positions, so any new dependency needs
   * the same slot in both signatures.
   */
  public static MembersInjector<SDCategoriesFragment> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<SDCategoriesPresenter> sdCategoriesPresenterProvider) {
    return new SDCategoriesFragment_MembersInjector(analyticsTrackerProvider, mResourceHelperProvider, tenantConfigurationHelperEulaUrlProvider, imageLoaderProvider, mUserAccountInteractorProvider, gsonProvider, dialogHelperProvider, compositeSubscriptionProvider, sdCategoriesPresenterProvider);
  }

  /**
   * Resolves eight providers with get(), once each per call, and passes the subscription provider
   * through unresolved. Base fields are set before the fragment's own. An exception from any get()
   * ends injection there, leaving the remaining fields unassigned.
   */
  @Override
  public void injectMembers(SDCategoriesFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectTenantConfigurationHelperEulaUrl(instance, tenantConfigurationHelperEulaUrlProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMUserAccountInteractor(instance, mUserAccountInteractorProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    // The fragment gets the provider, not a subscription, so it decides when to call get() and
    // obtain a CompositeSubscription.
    injectCompositeSubscriptionProvider(instance, compositeSubscriptionProvider);
    injectSdCategoriesPresenter(instance, sdCategoriesPresenterProvider.get());
  }

  /**
   * Plain field assignment, so compositeSubscriptionProvider on the fragment cannot be private. A
   * null instance raises NullPointerException.
   */
  public static void injectCompositeSubscriptionProvider(SDCategoriesFragment instance,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    instance.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }

  /**
   * Public so the presenter field can be set alone, apart from a full injectMembers pass. The
   * field must be reachable from this package.
   */
  public static void injectSdCategoriesPresenter(SDCategoriesFragment instance,
      SDCategoriesPresenter sdCategoriesPresenter) {
    instance.sdCategoriesPresenter = sdCategoriesPresenter;
  }
}
