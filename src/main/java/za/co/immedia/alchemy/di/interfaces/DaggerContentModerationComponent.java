/*
 * Assembles the objects that the content-moderation screens need and hands them over through the
 * inject methods. A Builder collects two modules and a parent component, and the private
 * constructor stores the modules and sets up two provider fields. Each inject method fills fields
 * on its target by calling private getters. Each getter builds its value by chaining the module
 * provide methods, so nothing is held between calls apart from the modules and the two providers.
 * The getters call one another, so one presenter request fans out into many module calls.
 */
package za.co.immedia.alchemy.di.interfaces;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.firebase.iid.FirebaseInstanceId;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideAlchemyAuthorizedGatewayFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideAlchemyGatewayFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideAlchemyStaticGatewayFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideAlchemyTokenGatewayFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideAnalyticsTrackerFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideApplicationContextFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideDialogHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideFirebaseInstanceIdFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideFirebaseNetworkManagerFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideGeneralHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideGoogleAnalyticsTrackerFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideGsonFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideNetworkManagerFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideResourceHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideSettingsHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideSmsRetrieverClientFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideTenantConfigurationHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideUrlHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideUserAccountInteractorFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvidesFabrikStoreGatewayFactory;
import za.co.immedia.alchemy.di.ContentModerationModule;
import za.co.immedia.alchemy.di.ContentModerationModule_ProvidesCMInteractorFactory;
import za.co.immedia.alchemy.di.ContentModerationModule_ProvidesCMPresenterFactory;
import za.co.immedia.alchemy.di.ContentModerationModule_ProvidesCMViewFactory;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.network.interfaces.AlchemyAuthorizedGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyStaticGateway;
import za.co.immedia.alchemy.network.interfaces.FabrikStoreGateway;
import za.co.immedia.alchemy.network.interfaces.TokenApi;
import za.co.immedia.alchemy.ui.base.BaseActivity_MembersInjector;
import za.co.immedia.alchemy.ui.contentmoderation.BlockedMembersActivity;
import za.co.immedia.alchemy.ui.contentmoderation.BlockedMembersActivity_MembersInjector;
import za.co.immedia.alchemy.ui.contentmoderation.MyDevicesActivity;
import za.co.immedia.alchemy.ui.contentmoderation.MyDevicesActivity_MembersInjector;
import za.co.immedia.alchemy.ui.contentmoderation.ReportContentDialog;
import za.co.immedia.alchemy.ui.contentmoderation.ReportContentDialog_MembersInjector;
import za.co.immedia.alchemy.ui.contentmoderation.ReportedMembersActivity;
import za.co.immedia.alchemy.ui.contentmoderation.ReportedMembersActivity_MembersInjector;
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMInteractor;
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Implements ContentModerationComponent with one inject overload per screen type. Each overload
 * forwards to a private helper that sets the fields and returns the same instance.
 */
@SuppressWarnings("unchecked")
public final class DaggerContentModerationComponent implements ContentModerationComponent {
  /**
   * Set once in initialize and passed as a Provider, not as a value, to the FirebaseNetworkManager
   * factory, so the receiver decides when to obtain the instance.
   */
  private Provider<FirebaseInstanceId> provideFirebaseInstanceIdProvider;

  private Provider<SmsRetrieverClient> provideSmsRetrieverClientProvider;

  /**
   * Final and set only in the constructor. Every content-moderation getter passes it as the first
   * argument to the module's provide methods.
   */
  private final ContentModerationModule contentModerationModule;

  /**
   * Final shared module that almost every getter calls, either through its factory classes or, for
   * the Matomo tracker, directly.
   */
  private final AlchemyModule alchemyModule;

  /**
   * Reached only from Builder.build, after the builder has rejected any missing argument. The
   * module fields are assigned before initialize runs, although initialize reads only its
   * parameters.
   */
  private DaggerContentModerationComponent(ContentModerationModule contentModerationModuleParam,
      AlchemyModule alchemyModuleParam, AlchemyComponent alchemyComponentParam) {
    this.contentModerationModule = contentModerationModuleParam;
    this.alchemyModule = alchemyModuleParam;
    initialize(contentModerationModuleParam, alchemyModuleParam, alchemyComponentParam);

  }

  /**
   * Returns a fresh Builder on each call. No builder state is shared between calls.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new SettingsHelper on every call, from the application context and Gson. One
   * getCMPresenter call reaches it five times: twice through each of the two getNetworkManager
   * calls (FabrikStore and authorized gateways) and once more in getUserAccountInteractor.
   */
  private SettingsHelper getSettingsHelper() {
    return AlchemyModule_ProvideSettingsHelperFactory.provideSettingsHelper(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), AlchemyModule_ProvideGsonFactory.provideGson(alchemyModule));
  }

  /**
   * Depends on getSettingsHelper, so each call also asks the module for a new settings helper.
   */
  private FabrikStoreGateway getFabrikStoreGateway() {
    return AlchemyModule_ProvidesFabrikStoreGatewayFactory.providesFabrikStoreGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getSettingsHelper());
  }

  private AlchemyGateway getAlchemyGateway() {
    return AlchemyModule_ProvideAlchemyGatewayFactory.provideAlchemyGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule));
  }

  /**
   * Built from the URL helper. The token API, both trackers and the base-activity injection each
   * request it separately.
   */
  private TenantConfigurationHelper getTenantConfigurationHelper() {
    return AlchemyModule_ProvideTenantConfigurationHelperFactory.provideTenantConfigurationHelper(alchemyModule, AlchemyModule_ProvideUrlHelperFactory.provideUrlHelper(alchemyModule));
  }

  private TokenApi getTokenApi() {
    return AlchemyModule_ProvideAlchemyTokenGatewayFactory.provideAlchemyTokenGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getTenantConfigurationHelper());
  }

  private AlchemyAuthorizedGateway getAlchemyAuthorizedGateway() {
    return AlchemyModule_ProvideAlchemyAuthorizedGatewayFactory.provideAlchemyAuthorizedGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getSettingsHelper());
  }

  private AlchemyStaticGateway getAlchemyStaticGateway() {
    return AlchemyModule_ProvideAlchemyStaticGatewayFactory.provideAlchemyStaticGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule));
  }

  /**
   * Requests all five gateways plus the context on each call. getCMPresenter triggers it twice,
   * once through getCMInteractor and once through getUserAccountInteractor, so the presenter's two
   * interactors receive separately obtained managers.
   */
  private NetworkManager getNetworkManager() {
    return AlchemyModule_ProvideNetworkManagerFactory.provideNetworkManager(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getFabrikStoreGateway(), getAlchemyGateway(), getTokenApi(), getAlchemyAuthorizedGateway(), getAlchemyStaticGateway());
  }

  /**
   * The interactor receives a NetworkManager obtained just for this call.
   */
  private CMInteractor getCMInteractor() {
    return ContentModerationModule_ProvidesCMInteractorFactory.providesCMInteractor(contentModerationModule, getNetworkManager());
  }

  /**
   * Passes the two Provider fields rather than resolved instances. These fields are non-null only
   * because initialize ran in the constructor before any getter could be called.
   */
  private FirebaseNetworkManager getFirebaseNetworkManager() {
    return AlchemyModule_ProvideFirebaseNetworkManagerFactory.provideFirebaseNetworkManager(alchemyModule, provideFirebaseInstanceIdProvider, provideSmsRetrieverClientProvider);
  }

  /**
   * Combines the network manager, settings helper and Firebase network manager. Each of them is
   * obtained anew here rather than shared with getCMInteractor.
   */
  private UserAccountInteractor getUserAccountInteractor() {
    return AlchemyModule_ProvideUserAccountInteractorFactory.provideUserAccountInteractor(alchemyModule, getNetworkManager(), getSettingsHelper(), getFirebaseNetworkManager());
  }

  /**
   * The view comes from the content-moderation module. The CM interactor and user account
   * interactor are built independently, which is where the repeated gateway and settings requests
   * come from.
   */
  private CMPresenter getCMPresenter() {
    return ContentModerationModule_ProvidesCMPresenterFactory.providesCMPresenter(contentModerationModule, ContentModerationModule_ProvidesCMViewFactory.providesCMView(contentModerationModule), getCMInteractor(), getUserAccountInteractor());
  }

  /**
   * Google Analytics tracker, configured from the context and the tenant configuration helper.
   */
  private Tracker getTracker() {
    return AlchemyModule_ProvideGoogleAnalyticsTrackerFactory.provideGoogleAnalyticsTracker(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getTenantConfigurationHelper());
  }

  /**
   * Returns the Matomo SDK tracker, whose simple name clashes with the imported Google Analytics
   * Tracker, hence the fully qualified type. It calls the module method directly instead of going
   * through a factory class.
   */
  private org.matomo.sdk.Tracker getTracker2() {
    return alchemyModule.provideMatomoTracker(AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getTenantConfigurationHelper());
  }

  /**
   * Wraps both trackers and the context into one AnalyticsTracker, and each call rebuilds both
   * trackers.
   */
  private AnalyticsTracker getAnalyticsTracker() {
    return AlchemyModule_ProvideAnalyticsTrackerFactory.provideAnalyticsTracker(alchemyModule, getTracker(), getTracker2(), AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule));
  }

  /**
   * The GeneralHelper used here is requested separately from the one injected into base
   * activities, so the two come from different module calls.
   */
  private DialogHelper getDialogHelper() {
    return AlchemyModule_ProvideDialogHelperFactory.provideDialogHelper(alchemyModule, AlchemyModule_ProvideGeneralHelperFactory.provideGeneralHelper(alchemyModule));
  }

  private ResourceHelper getResourceHelper() {
    return AlchemyModule_ProvideResourceHelperFactory.provideResourceHelper(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule));
  }

  /**
   * Only the two Provider fields are created here. Every other dependency is built on demand by
   * the getters.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ContentModerationModule contentModerationModuleParam,
      final AlchemyModule alchemyModuleParam, final AlchemyComponent alchemyComponentParam) {
    this.provideFirebaseInstanceIdProvider = AlchemyModule_ProvideFirebaseInstanceIdFactory.create(alchemyModuleParam);
    this.provideSmsRetrieverClientProvider =AlchemyModule_ProvideSmsRetrieverClientFactory.create(alchemyModuleParam);
  }

  /**
   * The parameter name refers to an activity, but the type is ReportContentDialog. Dispatch
   * follows the declared type.
   */
  @Override
  public void inject(ReportContentDialog reportContentActivity) {
    injectReportContentDialog(reportContentActivity);
  }

  @Override
  public void inject(BlockedMembersActivity blockedMembersActivity) {
    injectBlockedMembersActivity(blockedMembersActivity);
  }

  @Override
  public void inject(MyDevicesActivity myDevicesActivity) {
    injectMyDevicesActivity(myDevicesActivity);
  }

  @Override
  public void inject(ReportedMembersActivity reportedMembersActivity) {
    injectReportedMembersActivity(reportedMembersActivity);
  }

  /**
   * The dialog receives only its presenter. None of the base-activity fields are set, unlike
   * BlockedMembersActivity and ReportedMembersActivity.
   */
  private ReportContentDialog injectReportContentDialog(ReportContentDialog instance) {
    ReportContentDialog_MembersInjector.injectCmPresenter(instance, getCMPresenter());
    return instance;
  }

  /**
   * Base-activity fields are set first and the subclass presenter last. Each field gets its own
   * getter call, so the tenant configuration helper is built once here and again inside
   * getAnalyticsTracker.
   */
  private BlockedMembersActivity injectBlockedMembersActivity(BlockedMembersActivity instance) {
    BaseActivity_MembersInjector.injectAnalyticsTracker(instance, getAnalyticsTracker());
    BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, getTenantConfigurationHelper());
    BaseActivity_MembersInjector.injectMGson(instance, AlchemyModule_ProvideGsonFactory.provideGson(alchemyModule));
    BaseActivity_MembersInjector.injectDialogHelper(instance, getDialogHelper());
    BaseActivity_MembersInjector.injectResourceHelper(instance, getResourceHelper());
    BaseActivity_MembersInjector.injectGeneralHelper(instance, AlchemyModule_ProvideGeneralHelperFactory.provideGeneralHelper(alchemyModule));
    BlockedMembersActivity_MembersInjector.injectCmPresenter(instance, getCMPresenter());
    return instance;
  }

  /**
   * Only the presenter is injected. The BaseActivity field injections are not applied to this
   * activity.
   */
  private MyDevicesActivity injectMyDevicesActivity(MyDevicesActivity instance) {
    MyDevicesActivity_MembersInjector.injectCmPresenter(instance, getCMPresenter());
    return instance;
  }

  /**
   * Same field sequence as BlockedMembersActivity: six base fields, then the presenter from its
   * own injector.
   */
  private ReportedMembersActivity injectReportedMembersActivity(ReportedMembersActivity instance) {
    BaseActivity_MembersInjector.injectAnalyticsTracker(instance, getAnalyticsTracker());
    BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, getTenantConfigurationHelper());
    BaseActivity_MembersInjector.injectMGson(instance, AlchemyModule_ProvideGsonFactory.provideGson(alchemyModule));
    BaseActivity_MembersInjector.injectDialogHelper(instance, getDialogHelper());
    BaseActivity_MembersInjector.injectResourceHelper(instance, getResourceHelper());
    BaseActivity_MembersInjector.injectGeneralHelper(instance, AlchemyModule_ProvideGeneralHelperFactory.provideGeneralHelper(alchemyModule));
    ReportedMembersActivity_MembersInjector.injectCmPresenter(instance, getCMPresenter());
    return instance;
  }

  /**
   * Collects the three inputs that build requires. Calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private ContentModerationModule contentModerationModule;

    private AlchemyModule alchemyModule;

    private AlchemyComponent alchemyComponent;

    private Builder() {
    }

    public Builder contentModerationModule(ContentModerationModule contentModerationModule) {
      // Preconditions.checkNotNull throws a NullPointerException at once for a null argument, so a
      // null never reaches build.
      this.contentModerationModule = Preconditions.checkNotNull(contentModerationModule);
      return this;
    }

    public Builder alchemyModule(AlchemyModule alchemyModule) {
      // Same immediate null rejection as the other setters.
      this.alchemyModule = Preconditions.checkNotNull(alchemyModule);
      return this;
    }

    public Builder alchemyComponent(AlchemyComponent alchemyComponent) {
      // Also checked for null here and again in build, even though the component itself only hands
      // it to initialize.
      this.alchemyComponent = Preconditions.checkNotNull(alchemyComponent);
      return this;
    }

    public ContentModerationComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the module class when the
      // matching setter was never called. The checks run in this order, so the first missing input
      // is the one reported.
      Preconditions.checkBuilderRequirement(contentModerationModule, ContentModerationModule.class);
      Preconditions.checkBuilderRequirement(alchemyModule, AlchemyModule.class);
      Preconditions.checkBuilderRequirement(alchemyComponent, AlchemyComponent.class);
      // Each build returns a new component, but the module objects are passed by reference, so two
      // components built from one Builder share them.
      return new DaggerContentModerationComponent(contentModerationModule, alchemyModule, alchemyComponent);
    }
  }
}
