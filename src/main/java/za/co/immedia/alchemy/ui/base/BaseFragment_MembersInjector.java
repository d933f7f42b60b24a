/*
 * Implements Dagger's MembersInjector for BaseFragment. Seven providers, one per field it fills,
 * are stored by the constructor or by create, and injectMembers pulls a value from each and writes
 * it into the fragment. The static inject methods each set one field directly and need no injector
 * instance. Whether a provider hands back a shared object or a new one depends on its binding, not
 * on this class.
 */
package za.co.immedia.alchemy.ui.base;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Sets the @Inject fields of BaseFragment.
 */
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  /**
   * Only providers are stored, so nothing is resolved until injectMembers runs, and each call
   * resolves afresh.
   */
  private final Provider<UserAccountInteractor> mUserAccountInteractorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  /**
   * Its value is a TenantConfigurationHelper, written into tenantConfigurationHelperEulaUrl.
   */
  private final Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * The constructor only stores the providers and calls none of them.
   */
  public BaseFragment_MembersInjector(Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider, Provider<ResourceHelper> mResourceHelperProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<DialogHelper> dialogHelperProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.mUserAccountInteractorProvider = mUserAccountInteractorProvider;
    this.gsonProvider = gsonProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.tenantConfigurationHelperEulaUrlProvider = tenantConfigurationHelperEulaUrlProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider, Provider<ResourceHelper> mResourceHelperProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<DialogHelper> dialogHelperProvider, Provider<ImageLoader> imageLoaderProvider) {
    // Equivalent to calling the constructor with the same seven providers in the same order.
    return new BaseFragment_MembersInjector(mUserAccountInteractorProvider, gsonProvider, mResourceHelperProvider, tenantConfigurationHelperEulaUrlProvider, analyticsTrackerProvider, dialogHelperProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Runs in a fixed order; if a get throws, the fields after it are left unset.
    injectMUserAccountInteractor(instance, mUserAccountInteractorProvider.get());
    injectGson(instance, gsonProvider.get());
    injectMResourceHelper(instance, mResourceHelperProvider.get());
    injectTenantConfigurationHelperEulaUrl(instance, tenantConfigurationHelperEulaUrlProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectMUserAccountInteractor(BaseFragment instance, UserAccountInteractor mUserAccountInteractor) {
    // These plain field writes need BaseFragment's fields to be visible from this package, which
    // both classes share.
    instance.mUserAccountInteractor = mUserAccountInteractor;
  }

  public static void injectGson(BaseFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectMResourceHelper(BaseFragment instance, ResourceHelper mResourceHelper) {
    instance.mResourceHelper = mResourceHelper;
  }

  public static void injectTenantConfigurationHelperEulaUrl(BaseFragment instance, TenantConfigurationHelper tenantConfigurationHelperEulaUrl) {
    instance.tenantConfigurationHelperEulaUrl = tenantConfigurationHelperEulaUrl;
  }

  public static void injectAnalyticsTracker(BaseFragment instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectDialogHelper(BaseFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectImageLoader(BaseFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
