/*
 * Dagger calls injectMembers to fill a PatientReportHistoryActivity from the nine providers held
 * since construction. Each call asks every provider for one value and hands it to a static setter.
 * The six fields declared on the base class go through BaseActivity_MembersInjector, and the three
 * declared on the activity go through the setters here. Nothing is cached between calls, so
 * injecting twice asks each provider twice.
 */
package za.co.immedia.alchemy.ui.reports;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.adapters.PatientHistoryAdapter;
import za.co.immedia.alchemy.ui.base.BaseActivity_MembersInjector;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsHistoryPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.GeneralHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Sets the @Inject fields of PatientReportHistoryActivity, base-class fields first.
 */
public final class PatientReportHistoryActivity_MembersInjector implements MembersInjector<PatientReportHistoryActivity> {
  /**
   * Feeds the base-class tracker field. mAnalyticsTrackerProvider below feeds the activity's own
   * mAnalyticsTracker, and both are filled on every injection.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<GeneralHelper> generalHelperProvider;

  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<ReportsHistoryPresenter> mReportsHistoryPresenterProvider;

  private final Provider<PatientHistoryAdapter> mPatientHistoryAdapterProvider;

  /**
   * Providers are stored by position. The two AnalyticsTracker providers share a type, so swapping
   * them still compiles but fills each field from the other's provider.
   */
  public PatientReportHistoryActivity_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider, Provider<Gson> mGsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<ResourceHelper> resourceHelperProvider, Provider<GeneralHelper> generalHelperProvider, Provider<AnalyticsTracker> mAnalyticsTrackerProvider, Provider<ReportsHistoryPresenter> mReportsHistoryPresenterProvider, Provider<PatientHistoryAdapter> mPatientHistoryAdapterProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.generalHelperProvider = generalHelperProvider;
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mReportsHistoryPresenterProvider = mReportsHistoryPresenterProvider;
    this.mPatientHistoryAdapterProvider = mPatientHistoryAdapterProvider;
  }

  /**
   * Passes its arguments to the constructor unchanged and in the same order.
   */
  public static MembersInjector<PatientReportHistoryActivity> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider, Provider<Gson> mGsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<ResourceHelper> resourceHelperProvider, Provider<GeneralHelper> generalHelperProvider, Provider<AnalyticsTracker> mAnalyticsTrackerProvider, Provider<ReportsHistoryPresenter> mReportsHistoryPresenterProvider, Provider<PatientHistoryAdapter> mPatientHistoryAdapterProvider) {
    return new PatientReportHistoryActivity_MembersInjector(analyticsTrackerProvider, mTenantConfigurationHelperProvider, mGsonProvider, dialogHelperProvider, resourceHelperProvider, generalHelperProvider, mAnalyticsTrackerProvider, mReportsHistoryPresenterProvider, mPatientHistoryAdapterProvider);
  }

  @Override
  public void injectMembers(PatientReportHistoryActivity instance) {
    // Each get() runs once per injection; whether it returns a fresh or a shared object depends on
    // how that provider is bound.
    BaseActivity_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseActivity_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    BaseActivity_MembersInjector.injectGeneralHelper(instance, generalHelperProvider.get());
    // The activity's own fields are set only after all six base-class fields.
    injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    injectMReportsHistoryPresenter(instance, mReportsHistoryPresenterProvider.get());
    injectMPatientHistoryAdapter(instance, mPatientHistoryAdapterProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible from this package; whatever is
   * passed, null included, is stored.
   */
  public static void injectMAnalyticsTracker(PatientReportHistoryActivity instance, AnalyticsTracker mAnalyticsTracker) {
    instance.mAnalyticsTracker = mAnalyticsTracker;
  }

  /**
   * Overwrites any presenter the activity already holds, with no check on the value.
   */
  public static void injectMReportsHistoryPresenter(PatientReportHistoryActivity instance, ReportsHistoryPresenter mReportsHistoryPresenter) {
    instance.mReportsHistoryPresenter = mReportsHistoryPresenter;
  }

  /**
   * Only stores the reference; nothing on the activity is told that it changed.
   */
  public static void injectMPatientHistoryAdapter(PatientReportHistoryActivity instance, PatientHistoryAdapter mPatientHistoryAdapter) {
    instance.mPatientHistoryAdapter = mPatientHistoryAdapter;
  }
}
