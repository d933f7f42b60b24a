/*
 * A Dagger MembersInjector that fills a ReportListingFragment's injectable fields from nine
 * providers. Seven of the values belong to the base fragment and are set through
 * BaseFragment_MembersInjector's static helpers. The reports adapter and presenter are assigned
 * directly to the fragment's own fields. Every provider is asked for a value on each injectMembers
 * call, so whether instances are shared between fragments depends on how each provider is scoped.
 */
package za.co.immedia.alchemy.ui.reports;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.adapters.ReportsAdapter;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

public final class ReportListingFragment_MembersInjector implements MembersInjector<ReportListingFragment> {
  /**
   * Providers are held rather than values, so nothing is resolved until injectMembers runs.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<UserAccountInteractor> mUserAccountInteractorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ReportsAdapter> mReportsAdapterProvider;

  private final Provider<ReportsPresenter> mReportsPresenterProvider;

  /**
   * Only stores the providers and calls none of them, so building the injector has no side effects
   * on the dependency graph.
   */
  public ReportListingFragment_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ReportsAdapter> mReportsAdapterProvider,
      Provider<ReportsPresenter> mReportsPresenterProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.tenantConfigurationHelperEulaUrlProvider = tenantConfigurationHelperEulaUrlProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mUserAccountInteractorProvider = mUserAccountInteractorProvider;
    this.gsonProvider = gsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.mReportsAdapterProvider = mReportsAdapterProvider;
    this.mReportsPresenterProvider = mReportsPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order and
   * returning the injector through its MembersInjector interface.
   */
  public static MembersInjector<ReportListingFragment> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ReportsAdapter> mReportsAdapterProvider,
      Provider<ReportsPresenter> mReportsPresenterProvider) {
    return new ReportListingFragment_MembersInjector(analyticsTrackerProvider, mResourceHelperProvider, tenantConfigurationHelperEulaUrlProvider, imageLoaderProvider, mUserAccountInteractorProvider, gsonProvider, dialogHelperProvider, mReportsAdapterProvider, mReportsPresenterProvider);
  }

  @Override
  public void injectMembers(ReportListingFragment instance) {
    // Base-fragment fields are injected first, in the same order as the provider parameters, and
    // the two report-listing fields follow. A value that a provider returns is stored without any
    // null check.
    BaseFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectTenantConfigurationHelperEulaUrl(instance, tenantConfigurationHelperEulaUrlProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMUserAccountInteractor(instance, mUserAccountInteractorProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    // These two fields are declared on ReportListingFragment itself, so they use this class's own
    // helpers rather than the base injector's.
    injectMReportsAdapter(instance, mReportsAdapterProvider.get());
    injectMReportsPresenter(instance, mReportsPresenterProvider.get());
  }

  /**
   * Assigns the field directly, which requires mReportsAdapter to be accessible from this package.
   * Because the method is static and public, a single field can be set without building the
   * injector.
   */
  public static void injectMReportsAdapter(ReportListingFragment instance,
      ReportsAdapter mReportsAdapter) {
    instance.mReportsAdapter = mReportsAdapter;
  }

  /**
   * Same direct assignment for the presenter field, with the same package-visibility requirement
   * on mReportsPresenter.
   */
  public static void injectMReportsPresenter(ReportListingFragment instance,
      ReportsPresenter mReportsPresenter) {
    instance.mReportsPresenter = mReportsPresenter;
  }
}
