/*
 * Builds the object graph for the lab report screens. A Builder collects two modules and a parent
 * component. The constructor keeps the modules and sets up a chain of Provider objects that ends
 * in the lab interactor, and each inject call fills the fields of one screen. Most dependencies
 * are built on demand by private getters that call module provider methods directly and nest
 * inside one another, so every injection rebuilds its dependency tree from the modules. Only the
 * lab interactor, the Firebase instance id and the SMS retriever client reach their consumers as
 * Provider objects rather than as built instances.
 */
package za.co.immedia.alchemy.di.interfaces;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.adapters.ReportsAdapter;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvideAlchemyAuthorizedGatewayFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvideReportDetailPresenterFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvideReportDetailPresenterImplFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvideReportHistoryPresenterFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvideReportsAdapterFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvideReportsHistoryPresenterImplFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvideReportsPresenterFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvideReportsPresenterImplFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvidesGlobalLabsGatewayFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvidesGlobalLabsInteractorFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvidesGlobalLabsNetworkManagerFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvidesPatientHistoryAdapterFactory;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideAlchemyAuthorizedGatewayFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideAlchemyGatewayFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideAlchemyStaticGatewayFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideAlchemyTokenGatewayFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideAnalyticsTrackerFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideApplicationContextFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideCompositeSubscriptionFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideDialogHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideFirebaseInstanceIdFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideFirebaseNetworkManagerFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideGeneralHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideGoogleAnalyticsTrackerFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideGsonFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideImageLoaderFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideNetworkManagerFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideResourceHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideSettingsHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideSmsRetrieverClientFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideTenantConfigurationHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideUrlHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideUserAccountInteractorFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvidesFabrikStoreGatewayFactory;
import za.co.immedia.alchemy.interactors.interfaces.GlobalLabsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.network.interfaces.AlchemyAuthorizedGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyStaticGateway;
import za.co.immedia.alchemy.network.interfaces.FabrikStoreGateway;
import za.co.immedia.alchemy.network.interfaces.GlobalLabsAuthorizedGateway;
import za.co.immedia.alchemy.network.interfaces.GlobalLabsGateway;
import za.co.immedia.alchemy.network.interfaces.TokenApi;
import za.co.immedia.alchemy.ui.base.BaseActivity_MembersInjector;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.reports.PatientReportHistoryActivity;
import za.co.immedia.alchemy.ui.reports.PatientReportHistoryActivity_MembersInjector;
import za.co.immedia.alchemy.ui.reports.ReportDetailActivity;
import za.co.immedia.alchemy.ui.reports.ReportDetailActivity_MembersInjector;
import za.co.immedia.alchemy.ui.reports.ReportDetailPresenterImpl;
import za.co.immedia.alchemy.ui.reports.ReportListingFragment;
import za.co.immedia.alchemy.ui.reports.ReportListingFragment_MembersInjector;
import za.co.immedia.alchemy.ui.reports.ReportsHistoryPresenterImpl;
import za.co.immedia.alchemy.ui.reports.ReportsPresenterImpl;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportDetailPresenter;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsHistoryPresenter;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

public final class DaggerAlchemyGloballabsComponent implements AlchemyGloballabsComponent {
  /**
   * Application context as a Provider, read only by the lab gateway, settings helper and lab
   * authorized gateway providers created in initialize; the getters call the context factory's
   * static method instead.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Passed unresolved to the Firebase network manager in getFirebaseNetworkManager, so that
   * manager receives a Provider rather than a built instance id.
   */
  private Provider<FirebaseInstanceId> provideFirebaseInstanceIdProvider;

  /**
   * Separate from getSettingsHelper: this provider feeds only the lab authorized gateway chain set
   * up in initialize.
   */
  private Provider<SettingsHelper> provideSettingsHelperProvider;

  /**
   * Passed unresolved to the Firebase network manager alongside the instance id provider.
   */
  private Provider<SmsRetrieverClient> provideSmsRetrieverClientProvider;

  /**
   * Feeds only provideSettingsHelperProvider; the getters and inject methods call the Gson
   * factory's static method instead.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Passed into the lab interactor provider; nothing else in this class reads it.
   */
  private Provider<CompositeSubscription> provideCompositeSubscriptionProvider;

  /**
   * Holds a GlobalLabsAuthorizedGateway despite the field name, built by the lab module from the
   * context and settings providers. It is distinct from getAlchemyAuthorizedGateway, which returns
   * the main AlchemyAuthorizedGateway used by NetworkManager.
   */
  private Provider<GlobalLabsAuthorizedGateway> provideAlchemyAuthorizedGatewayProvider;

  private Provider<GlobalLabsGateway> providesGlobalLabsGatewayProvider;

  /**
   * Combines the lab gateway and lab authorized gateway providers; its only reader is the
   * interactor provider.
   */
  private Provider<GlobalLabsNetworkManager> providesGlobalLabsNetworkManagerProvider;

  /**
   * End of the provider chain: all three report presenter impls receive this Provider rather than
   * a built interactor.
   */
  private Provider<GlobalLabsInteractor> providesGlobalLabsInteractorProvider;

  /**
   * Used by the on-demand getters and inject methods, which call provider methods on it directly
   * rather than going through Provider objects.
   */
  private final AlchemyModule alchemyModule;

  private final AlchemyGloballabsModule alchemyGloballabsModule;

  /**
   * The modules are stored in fields before initialize runs, because the getters read the fields.
   * initialize reads the parameters, which are the same objects.
   */
  private DaggerAlchemyGloballabsComponent(
      AlchemyGloballabsModule alchemyGloballabsModuleParam,
      AlchemyModule alchemyModuleParam,
      AlchemyComponent alchemyComponentParam) {
    this.alchemyModule = alchemyModuleParam;
    this.alchemyGloballabsModule = alchemyGloballabsModuleParam;
    initialize(alchemyGloballabsModuleParam, alchemyModuleParam, alchemyComponentParam);
  }

  /**
   * The only way to get an instance, because the constructor is private; Builder.build performs
   * the null checks.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private TenantConfigurationHelper getTenantConfigurationHelper() {
    return AlchemyModule_ProvideTenantConfigurationHelperFactory.provideTenantConfigurationHelper(
        alchemyModule,
        AlchemyModule_ProvideUrlHelperFactory.provideUrlHelper(alchemyModule));
  }

  @SuppressWarnings("unchecked")
  private Tracker getTracker() {
    return AlchemyModule_ProvideGoogleAnalyticsTrackerFactory.provideGoogleAnalyticsTracker(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getTenantConfigurationHelper());
  }

  @SuppressWarnings("unchecked")
  private org.matomo.sdk.Tracker getTracker2() {
    // Returns the Matomo tracker. Its type is written fully qualified because the imported name
    // Tracker already refers to the Google Analytics class. It calls the module method directly,
    // where the other getters go through a static factory method.
    return alchemyModule.provideMatomoTracker(AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getTenantConfigurationHelper());
  }

  /**
   * Combines both trackers with the context, so one call here runs getTenantConfigurationHelper
   * twice, once through each tracker getter.
   */
  @SuppressWarnings("unchecked")
  private AnalyticsTracker getAnalyticsTracker() {
    return AlchemyModule_ProvideAnalyticsTrackerFactory.provideAnalyticsTracker(alchemyModule, getTracker(), getTracker2(), AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule));
  }

  @SuppressWarnings("unchecked")
  private ResourceHelper getResourceHelper() {
    return AlchemyModule_ProvideResourceHelperFactory.provideResourceHelper(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule));
  }

  @SuppressWarnings("unchecked")
  private SettingsHelper getSettingsHelper() {
    return AlchemyModule_ProvideSettingsHelperFactory.provideSettingsHelper(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), AlchemyModule_ProvideGsonFactory.provideGson(alchemyModule));
  }

  @SuppressWarnings("unchecked")
  private FabrikStoreGateway getFabrikStoreGateway() {
    return AlchemyModule_ProvidesFabrikStoreGatewayFactory.providesFabrikStoreGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getSettingsHelper());
  }

  @SuppressWarnings("unchecked")
  private AlchemyGateway getAlchemyGateway() {
    return AlchemyModule_ProvideAlchemyGatewayFactory.provideAlchemyGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule));
  }

  @SuppressWarnings("unchecked")
  private TokenApi getTokenApi() {
    return AlchemyModule_ProvideAlchemyTokenGatewayFactory.provideAlchemyTokenGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getTenantConfigurationHelper());
  }

  @SuppressWarnings("unchecked")
  private AlchemyAuthorizedGateway getAlchemyAuthorizedGateway() {
    return AlchemyModule_ProvideAlchemyAuthorizedGatewayFactory.provideAlchemyAuthorizedGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getSettingsHelper());
  }

  @SuppressWarnings("unchecked")
  private AlchemyStaticGateway getAlchemyStaticGateway() {
    return AlchemyModule_ProvideAlchemyStaticGatewayFactory.provideAlchemyStaticGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule));
  }

  @SuppressWarnings("unchecked")
  private NetworkManager getNetworkManager() {
    return AlchemyModule_ProvideNetworkManagerFactory.provideNetworkManager(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getFabrikStoreGateway(), getAlchemyGateway(), getTokenApi(), getAlchemyAuthorizedGateway(), getAlchemyStaticGateway());
  }

  @SuppressWarnings("unchecked")
  private FirebaseNetworkManager getFirebaseNetworkManager() {
    return AlchemyModule_ProvideFirebaseNetworkManagerFactory.provideFirebaseNetworkManager(alchemyModule, provideFirebaseInstanceIdProvider, provideSmsRetrieverClientProvider);
  }

  @SuppressWarnings("unchecked")
  private UserAccountInteractor getUserAccountInteractor() {
    return AlchemyModule_ProvideUserAccountInteractorFactory.provideUserAccountInteractor(alchemyModule, getNetworkManager(), getSettingsHelper(), getFirebaseNetworkManager());
  }

  @SuppressWarnings("unchecked")
  private DialogHelper getDialogHelper() {
    return AlchemyModule_ProvideDialogHelperFactory.provideDialogHelper(alchemyModule, AlchemyModule_ProvideGeneralHelperFactory.provideGeneralHelper(alchemyModule));
  }

  @SuppressWarnings("unchecked")
  private ReportsAdapter getReportsAdapter() {
    return AlchemyGloballabsModule_ProvideReportsAdapterFactory.provideReportsAdapter(alchemyGloballabsModule, getAnalyticsTracker());
  }

  @SuppressWarnings("unchecked")
  private ReportsPresenterImpl getReportsPresenterImpl() {
    return AlchemyGloballabsModule_ProvideReportsPresenterImplFactory.provideReportsPresenterImpl(alchemyGloballabsModule, providesGlobalLabsInteractorProvider, getUserAccountInteractor());
  }

  @SuppressWarnings("unchecked")
  private ReportsPresenter getReportsPresenter() {
    return AlchemyGloballabsModule_ProvideReportsPresenterFactory.provideReportsPresenter(alchemyGloballabsModule, getReportsPresenterImpl());
  }

  @SuppressWarnings("unchecked")
  private ReportDetailPresenterImpl getReportDetailPresenterImpl() {
    return AlchemyGloballabsModule_ProvideReportDetailPresenterImplFactory.provideReportDetailPresenterImpl(alchemyGloballabsModule, providesGlobalLabsInteractorProvider, getUserAccountInteractor());
  }

  @SuppressWarnings("unchecked")
  private ReportDetailPresenter getReportDetailPresenter() {
    return AlchemyGloballabsModule_ProvideReportDetailPresenterFactory.provideReportDetailPresenter(alchemyGloballabsModule, getReportDetailPresenterImpl());
  }

  @SuppressWarnings("unchecked")
  private ReportsHistoryPresenterImpl getReportsHistoryPresenterImpl() {
    return AlchemyGloballabsModule_ProvideReportsHistoryPresenterImplFactory.provideReportsHistoryPresenterImpl(alchemyGloballabsModule, providesGlobalLabsInteractorProvider, getUserAccountInteractor());
  }

  @SuppressWarnings("unchecked")
  private ReportsHistoryPresenter getReportsHistoryPresenter() {
    return AlchemyGloballabsModule_ProvideReportHistoryPresenterFactory.provideReportHistoryPresenter(alchemyGloballabsModule, getReportsHistoryPresenterImpl());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AlchemyGloballabsModule alchemyGloballabsModuleParam,
      final AlchemyModule alchemyModuleParam, final AlchemyComponent alchemyComponentParam) {
    this.provideFirebaseInstanceIdProvider = AlchemyModule_ProvideFirebaseInstanceIdFactory.create(alchemyModuleParam);
    this.provideSmsRetrieverClientProvider = AlchemyModule_ProvideSmsRetrieverClientFactory.create(alchemyModuleParam);
    this.provideApplicationContextProvider = AlchemyModule_ProvideApplicationContextFactory.create(alchemyModuleParam);
    this.providesGlobalLabsGatewayProvider = AlchemyGloballabsModule_ProvidesGlobalLabsGatewayFactory.create(alchemyGloballabsModuleParam, provideApplicationContextProvider);
    this.provideGsonProvider = AlchemyModule_ProvideGsonFactory.create(alchemyModuleParam);
    this.provideSettingsHelperProvider = AlchemyModule_ProvideSettingsHelperFactory.create(alchemyModuleParam, provideApplicationContextProvider, provideGsonProvider);
    this.provideAlchemyAuthorizedGatewayProvider = AlchemyGloballabsModule_ProvideAlchemyAuthorizedGatewayFactory.create(alchemyGloballabsModuleParam, provideApplicationContextProvider, provideSettingsHelperProvider);
    this.providesGlobalLabsNetworkManagerProvider = AlchemyGloballabsModule_ProvidesGlobalLabsNetworkManagerFactory.create(alchemyGloballabsModuleParam, providesGlobalLabsGatewayProvider, provideAlchemyAuthorizedGatewayProvider);
    this.provideCompositeSubscriptionProvider = AlchemyModule_ProvideCompositeSubscriptionFactory.create(alchemyModuleParam);
    this.providesGlobalLabsInteractorProvider = AlchemyGloballabsModule_ProvidesGlobalLabsInteractorFactory.create(alchemyGloballabsModuleParam, providesGlobalLabsNetworkManagerProvider, provideCompositeSubscriptionProvider);
  }

  /**
   * Each public inject delegates to a private method that returns the instance; the returned value
   * is dropped here.
   */
  @Override
  public void inject(ReportListingFragment reportListingFragment) {
    injectReportListingFragment(reportListingFragment);
  }

  @Override
  public void inject(ReportDetailActivity reportDetailActivity) {
    injectReportDetailActivity(reportDetailActivity);
  }

  @Override
  public void inject(PatientReportHistoryActivity patientReportHistoryActivity) {
    injectPatientReportHistoryActivity(patientReportHistoryActivity);
  }

  @SuppressWarnings("unchecked")
  private ReportListingFragment injectReportListingFragment(ReportListingFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsTracker(instance, getAnalyticsTracker());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, getResourceHelper());
    BaseFragment_MembersInjector.injectTenantConfigurationHelperEulaUrl(instance, getTenantConfigurationHelper());
    // The image loader and Gson come straight from module methods rather than from a getter or a
    // stored Provider.
    BaseFragment_MembersInjector.injectImageLoader(instance, AlchemyModule_ProvideImageLoaderFactory.provideImageLoader(alchemyModule));
    BaseFragment_MembersInjector.injectMUserAccountInteractor(instance, getUserAccountInteractor());
    BaseFragment_MembersInjector.injectGson(instance, AlchemyModule_ProvideGsonFactory.provideGson(alchemyModule));
    BaseFragment_MembersInjector.injectDialogHelper(instance, getDialogHelper());
    // The adapter's tracker comes from getAnalyticsTracker again, separate from the one set on the
    // base field above.
    ReportListingFragment_MembersInjector.injectMReportsAdapter(instance, getReportsAdapter());
    ReportListingFragment_MembersInjector.injectMReportsPresenter(instance, getReportsPresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private ReportDetailActivity injectReportDetailActivity(ReportDetailActivity instance) {
    BaseActivity_MembersInjector.injectAnalyticsTracker(instance, getAnalyticsTracker());
    BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, getTenantConfigurationHelper());
    BaseActivity_MembersInjector.injectMGson(instance, AlchemyModule_ProvideGsonFactory.provideGson(alchemyModule));
    BaseActivity_MembersInjector.injectDialogHelper(instance, getDialogHelper());
    BaseActivity_MembersInjector.injectResourceHelper(instance, getResourceHelper());
    // This general helper is built apart from the one that getDialogHelper creates for the dialog
    // helper on the line above.
    BaseActivity_MembersInjector.injectGeneralHelper(instance, AlchemyModule_ProvideGeneralHelperFactory.provideGeneralHelper(alchemyModule));
    ReportDetailActivity_MembersInjector.injectMReportDetailPresenter(instance, getReportDetailPresenter());
    ReportDetailActivity_MembersInjector.injectMAnalyticsTracker(instance, getAnalyticsTracker());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private PatientReportHistoryActivity injectPatientReportHistoryActivity(
      PatientReportHistoryActivity instance) {
    BaseActivity_MembersInjector.injectAnalyticsTracker(instance, getAnalyticsTracker());
    BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, getTenantConfigurationHelper());
    BaseActivity_MembersInjector.injectMGson(instance, AlchemyModule_ProvideGsonFactory.provideGson(alchemyModule));
    BaseActivity_MembersInjector.injectDialogHelper(instance, getDialogHelper());
    BaseActivity_MembersInjector.injectResourceHelper(instance, getResourceHelper());
    BaseActivity_MembersInjector.injectGeneralHelper(instance, AlchemyModule_ProvideGeneralHelperFactory.provideGeneralHelper(alchemyModule));
    PatientReportHistoryActivity_MembersInjector.injectMAnalyticsTracker(instance, getAnalyticsTracker());
    // The lab module builds the patient history adapter with no other inputs.
    PatientReportHistoryActivity_MembersInjector.injectMPatientHistoryAdapter(instance, AlchemyGloballabsModule_ProvidesPatientHistoryAdapterFactory.providesPatientHistoryAdapter(alchemyGloballabsModule));
    PatientReportHistoryActivity_MembersInjector.injectMReportsHistoryPresenter(instance, getReportsHistoryPresenter());
    return instance;
  }

  /**
   * Collects the two modules and the parent component. Each setter rejects null at once, and build
   * checks that none was left unset.
   */
  public static final class Builder {
    private AlchemyGloballabsModule alchemyGloballabsModule;

    private AlchemyModule alchemyModule;

    private AlchemyComponent alchemyComponent;

    private Builder() {
    }

    public Builder alchemyGloballabsModule(AlchemyGloballabsModule alchemyGloballabsModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so passing null fails here
      // rather than at build.
      this.alchemyGloballabsModule = Preconditions.checkNotNull(alchemyGloballabsModule);
      return this;
    }

    public Builder alchemyModule(AlchemyModule alchemyModule) {
      this.alchemyModule = Preconditions.checkNotNull(alchemyModule);
      return this;
    }

    public Builder alchemyComponent(AlchemyComponent alchemyComponent) {
      this.alchemyComponent = Preconditions.checkNotNull(alchemyComponent);
      return this;
    }

    @SuppressWarnings("unchecked")
    public AlchemyGloballabsComponent build() {
      if (alchemyGloballabsModule == null) {
        throw new IllegalStateException(AlchemyGloballabsModule.class.getCanonicalName() + " must be set");
      }
      if (alchemyModule == null) {
        throw new IllegalStateException(AlchemyModule.class.getCanonicalName() + " must be set");
      }
      if (alchemyComponent == null) {
        throw new IllegalStateException(AlchemyComponent.class.getCanonicalName() + " must be set");
      }
      // All three parts are non-null here; the constructor stores the modules and builds the
      // provider chain before returning.
      return new DaggerAlchemyGloballabsComponent(alchemyGloballabsModule, alchemyModule, alchemyComponent);
    }
  }
}
