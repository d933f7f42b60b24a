/*
 * Sets up an SDListingsFragment's dependencies. create wraps nine providers in a new injector.
 * Each injectMembers call reads them in a fixed sequence: seven inherited base-fragment fields go
 * through BaseFragment_MembersInjector, then the listings presenter is set from its provider's
 * value. The subscription provider is stored on the fragment as-is, so the fragment resolves
 * subscriptions itself later.
 */
package za.co.immedia.alchemy.ui.services;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.services.interfaces.SDListingsPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * The final provider fields are never reassigned, so the same injector can be applied to each new
 * fragment instance.
 */
public final class SDListingsFragment_MembersInjector implements MembersInjector<SDListingsFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<UserAccountInteractor> mUserAccountInteractorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<SDListingsPresenter> sdListingsPresenterProvider;

  /**
   * Held as a Provider because it is handed unchanged to the fragment rather than resolved here.
   */
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  public SDListingsFragment_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<SDListingsPresenter> sdListingsPresenterProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.tenantConfigurationHelperEulaUrlProvider = tenantConfigurationHelperEulaUrlProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mUserAccountInteractorProvider = mUserAccountInteractorProvider;
    this.gsonProvider = gsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.sdListingsPresenterProvider = sdListingsPresenterProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }

  /**
   * Passes the nine providers to the constructor in the order received, so this signature and the
   * constructor's must stay aligned.
   */
  public static MembersInjector<SDListingsFragment> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<SDListingsPresenter> sdListingsPresenterProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    return new SDListingsFragment_MembersInjector(analyticsTrackerProvider, mResourceHelperProvider, tenantConfigurationHelperEulaUrlProvider, imageLoaderProvider, mUserAccountInteractorProvider, gsonProvider, dialogHelperProvider, sdListingsPresenterProvider, compositeSubscriptionProvider);
  }

  /**
   * Each provider but the subscription one is asked once for a value via get(). Whether that is a
   * shared or a fresh object depends on its binding. Base-class fields come first, and a failing
   * get() leaves every later field unassigned.
   */
  @Override
  public void injectMembers(SDListingsFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectTenantConfigurationHelperEulaUrl(instance, tenantConfigurationHelperEulaUrlProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMUserAccountInteractor(instance, mUserAccountInteractorProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    injectSdListingsPresenter(instance, sdListingsPresenterProvider.get());
    // The unresolved provider is stored, so the fragment can obtain a CompositeSubscription at the
    // point it needs one.
    injectCompositeSubscriptionProvider(instance, compositeSubscriptionProvider);
  }

  /**
   * Direct assignment requires sdListingsPresenter to be accessible from this package. A null
   * instance throws NullPointerException.
   */
  public static void injectSdListingsPresenter(SDListingsFragment instance,
      SDListingsPresenter sdListingsPresenter) {
    instance.sdListingsPresenter = sdListingsPresenter;
  }

  /**
   * No get() is called here, so injection itself creates no CompositeSubscription.
   */
  public static void injectCompositeSubscriptionProvider(SDListingsFragment instance,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    instance.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }
}
