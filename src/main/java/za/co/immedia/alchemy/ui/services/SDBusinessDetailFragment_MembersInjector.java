/*
 * Fills the injectable fields of an SDBusinessDetailFragment through the Dagger MembersInjector
 * contract. The static create method builds an injector that holds one javax.inject Provider per
 * dependency. injectMembers then writes the fragment's fields from those providers. It sets the
 * seven fields inherited from the base fragment first, through BaseFragment_MembersInjector, and
 * then the fragment's own presenter and subscription provider. The fragment's fields must be
 * injected before the fragment reads them.
 */
package za.co.immedia.alchemy.ui.services;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.services.interfaces.SDBusinessDetailPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * The only state is the nine final providers, and injectMembers never changes them, so one
 * injector can fill any number of fragment instances.
 */
public final class SDBusinessDetailFragment_MembersInjector implements MembersInjector<SDBusinessDetailFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<UserAccountInteractor> mUserAccountInteractorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<SDBusinessDetailPresenter> sdBusinessDetailPresenterProvider;

  /**
   * Kept as a Provider because injectMembers hands the provider itself to the fragment rather than
   * a resolved CompositeSubscription.
   */
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  public SDBusinessDetailFragment_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<SDBusinessDetailPresenter> sdBusinessDetailPresenterProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.tenantConfigurationHelperEulaUrlProvider = tenantConfigurationHelperEulaUrlProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mUserAccountInteractorProvider = mUserAccountInteractorProvider;
    this.gsonProvider = gsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.sdBusinessDetailPresenterProvider = sdBusinessDetailPresenterProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }

  /**
   * Passes its arguments to the constructor unchanged and in the same order, so the two parameter
   * lists must change together when a dependency is added or moved.
   */
  public static MembersInjector<SDBusinessDetailFragment> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<SDBusinessDetailPresenter> sdBusinessDetailPresenterProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    return new SDBusinessDetailFragment_MembersInjector(analyticsTrackerProvider, mResourceHelperProvider, tenantConfigurationHelperEulaUrlProvider, imageLoaderProvider, mUserAccountInteractorProvider, gsonProvider, dialogHelperProvider, sdBusinessDetailPresenterProvider, compositeSubscriptionProvider);
  }

  /**
   * Calls get() once on each provider except the subscription one, so the fragment receives
   * whatever instance each binding yields at that moment. Base-class fields are written before the
   * fragment's own. If a provider throws, injection stops partway and the later fields are left
   * unset.
   */
  @Override
  public void injectMembers(SDBusinessDetailFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectTenantConfigurationHelperEulaUrl(instance, tenantConfigurationHelperEulaUrlProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMUserAccountInteractor(instance, mUserAccountInteractorProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    injectSdBusinessDetailPresenter(instance, sdBusinessDetailPresenterProvider.get());
    // Hands over the Provider itself, so the fragment can call get() whenever it needs a
    // CompositeSubscription instead of holding one fixed instance from injection time.
    injectCompositeSubscriptionProvider(instance, compositeSubscriptionProvider);
  }

  /**
   * Assigns the field directly, so the presenter field must stay visible within this package.
   * Being public and static, it lets a caller set this one field alone, and a null instance throws
   * NullPointerException here.
   */
  public static void injectSdBusinessDetailPresenter(SDBusinessDetailFragment instance,
      SDBusinessDetailPresenter sdBusinessDetailPresenter) {
    instance.sdBusinessDetailPresenter = sdBusinessDetailPresenter;
  }

  /**
   * Stores the provider without calling get(), so no CompositeSubscription is created during
   * injection.
   */
  public static void injectCompositeSubscriptionProvider(SDBusinessDetailFragment instance,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    instance.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }
}
