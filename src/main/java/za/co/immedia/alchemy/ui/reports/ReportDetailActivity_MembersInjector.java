/*
 * Dagger calls injectMembers to fill a ReportDetailActivity, taking one value from each of the
 * eight providers held since construction and passing it to a static setter. Six values go to
 * BaseActivity's fields through BaseActivity_MembersInjector. The presenter and tracker go to the
 * activity's @JvmField properties, which is why plain field assignment works on that Kotlin class.
 */
package za.co.immedia.alchemy.ui.reports;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.ui.base.BaseActivity_MembersInjector;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportDetailPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.GeneralHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Sets the @Inject fields of ReportDetailActivity, base-class fields first.
 */
public final class ReportDetailActivity_MembersInjector implements MembersInjector<ReportDetailActivity> {
  /**
   * Feeds the base-class tracker. The activity's own mAnalyticsTracker is fed separately by
   * mAnalyticsTrackerProvider.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<GeneralHelper> generalHelperProvider;

  private final Provider<ReportDetailPresenter> mReportDetailPresenterProvider;

  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  /**
   * Position decides which provider fills which field. The first and eighth are both
   * AnalyticsTracker providers, so mixing them up compiles without complaint.
   */
  public ReportDetailActivity_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider, Provider<Gson> mGsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<ResourceHelper> resourceHelperProvider, Provider<GeneralHelper> generalHelperProvider, Provider<ReportDetailPresenter> mReportDetailPresenterProvider, Provider<AnalyticsTracker> mAnalyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.generalHelperProvider = generalHelperProvider;
    this.mReportDetailPresenterProvider = mReportDetailPresenterProvider;
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
  }

  /**
   * A static factory that passes its arguments to the constructor unchanged.
   */
  public static MembersInjector<ReportDetailActivity> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider, Provider<Gson> mGsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<ResourceHelper> resourceHelperProvider, Provider<GeneralHelper> generalHelperProvider, Provider<ReportDetailPresenter> mReportDetailPresenterProvider, Provider<AnalyticsTracker> mAnalyticsTrackerProvider) {
    return new ReportDetailActivity_MembersInjector(analyticsTrackerProvider, mTenantConfigurationHelperProvider, mGsonProvider, dialogHelperProvider, resourceHelperProvider, generalHelperProvider, mReportDetailPresenterProvider, mAnalyticsTrackerProvider);
  }

  @Override
  public void injectMembers(ReportDetailActivity instance) {
    // Base-class fields come first, then the two declared on the activity; each get() is called
    // once per injection.
    BaseActivity_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseActivity_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    BaseActivity_MembersInjector.injectGeneralHelper(instance, generalHelperProvider.get());
    injectMReportDetailPresenter(instance, mReportDetailPresenterProvider.get());
    injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
  }

  public static void injectMReportDetailPresenter(ReportDetailActivity instance, ReportDetailPresenter mReportDetailPresenter) {
    instance.mReportDetailPresenter = mReportDetailPresenter;
  }

  /**
   * Stores the reference as given. The activity calls the tracker with ?., so a null here only
   * skips the screen-view event.
   */
  public static void injectMAnalyticsTracker(ReportDetailActivity instance, AnalyticsTracker mAnalyticsTracker) {
    instance.mAnalyticsTracker = mAnalyticsTracker;
  }
}
