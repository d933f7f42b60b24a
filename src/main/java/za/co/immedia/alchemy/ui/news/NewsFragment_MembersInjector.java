/*
 * Fills a NewsFragment's injected fields from ten providers held since construction. The first
 * seven go to base-fragment fields through BaseFragment_MembersInjector's static setters; the last
 * three set the fragment's own CompositeSubscription, presenter and adapter. Each injectMembers
 * call asks every provider once. Whether the fragment's CompositeSubscription is the same object a
 * presenter receives therefore depends on the providers' bindings, not on this class.
 */
package za.co.immedia.alchemy.ui.news;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.adapters.NewsAdapter;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.news.interfaces.NewsPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Sets the @Inject fields of NewsFragment, base-class fields first.
 */
public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  /**
   * One provider per injected field, in the same order as the constructor and create parameters.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<UserAccountInteractor> mUserAccountInteractorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<NewsPresenter> mNewsPresenterProvider;

  private final Provider<NewsAdapter> mNewsAdapterProvider;

  /**
   * Each parameter has its own Provider type, so a swapped argument fails to compile rather than
   * filling the wrong field.
   */
  public NewsFragment_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceHelper> mResourceHelperProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider, Provider<ImageLoader> imageLoaderProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<CompositeSubscription> compositeSubscriptionProvider, Provider<NewsPresenter> mNewsPresenterProvider, Provider<NewsAdapter> mNewsAdapterProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.tenantConfigurationHelperEulaUrlProvider = tenantConfigurationHelperEulaUrlProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mUserAccountInteractorProvider = mUserAccountInteractorProvider;
    this.gsonProvider = gsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.mNewsPresenterProvider = mNewsPresenterProvider;
    this.mNewsAdapterProvider = mNewsAdapterProvider;
  }

  /**
   * Builds the same injector as the constructor, with identical argument order.
   */
  public static MembersInjector<NewsFragment> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceHelper> mResourceHelperProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider, Provider<ImageLoader> imageLoaderProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<CompositeSubscription> compositeSubscriptionProvider, Provider<NewsPresenter> mNewsPresenterProvider, Provider<NewsAdapter> mNewsAdapterProvider) {
    return new NewsFragment_MembersInjector(analyticsTrackerProvider, mResourceHelperProvider, tenantConfigurationHelperEulaUrlProvider, imageLoaderProvider, mUserAccountInteractorProvider, gsonProvider, dialogHelperProvider, compositeSubscriptionProvider, mNewsPresenterProvider, mNewsAdapterProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    // Base-class fields come first, set through the base injector's static setters that every
    // fragment injector here shares.
    BaseFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    // The TenantConfigurationHelper value goes to the base field named
    // tenantConfigurationHelperEulaUrl.
    BaseFragment_MembersInjector.injectTenantConfigurationHelperEulaUrl(instance, tenantConfigurationHelperEulaUrlProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMUserAccountInteractor(instance, mUserAccountInteractorProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    // The subscription holder is set before the presenter and adapter are requested from their
    // providers.
    injectCompositeSubscription(instance, compositeSubscriptionProvider.get());
    injectMNewsPresenter(instance, mNewsPresenterProvider.get());
    injectMNewsAdapter(instance, mNewsAdapterProvider.get());
  }

  /**
   * Assigns the field directly, so compositeSubscription cannot be private; a null is stored as
   * is.
   */
  public static void injectCompositeSubscription(NewsFragment instance, CompositeSubscription compositeSubscription) {
    instance.compositeSubscription = compositeSubscription;
  }

  /**
   * Direct assignment of mNewsPresenter; each call overwrites whatever was there.
   */
  public static void injectMNewsPresenter(NewsFragment instance, NewsPresenter mNewsPresenter) {
    instance.mNewsPresenter = mNewsPresenter;
  }

  /**
   * Direct assignment of mNewsAdapter, which likewise needs package visibility.
   */
  public static void injectMNewsAdapter(NewsFragment instance, NewsAdapter mNewsAdapter) {
    instance.mNewsAdapter = mNewsAdapter;
  }
}
