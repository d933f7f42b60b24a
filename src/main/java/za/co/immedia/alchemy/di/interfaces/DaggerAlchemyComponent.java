/*
 * Implements AlchemyComponent by building every object on demand from the one AlchemyModule passed
 * to its builder. Each private getter first calls the module's factory helpers for its own
 * dependencies. A single getUserAccountInteractor call therefore walks down through
 * NetworkManager, its five gateways and the settings and tenant helpers, rebuilding each one. The
 * public inject methods delegate to injectX methods, which fill one target's fields in a fixed
 * order through its members injector. Only the Firebase instance id and SMS retriever client are
 * held as Provider objects, created once in initialize.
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
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.network.interfaces.AlchemyAuthorizedGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyStaticGateway;
import za.co.immedia.alchemy.network.interfaces.FabrikStoreGateway;
import za.co.immedia.alchemy.network.interfaces.TokenApi;
import za.co.immedia.alchemy.service.WebSocketService;
import za.co.immedia.alchemy.service.WebSocketService_MembersInjector;
import za.co.immedia.alchemy.service.firebase.AlchemyUpdatePushTokenService;
import za.co.immedia.alchemy.service.firebase.AlchemyFirebaseMessagingService;
import za.co.immedia.alchemy.service.firebase.AlchemyFirebaseMessagingService_MembersInjector;
import za.co.immedia.alchemy.service.firebase.AlchemyUpdatePushTokenService_MembersInjector;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Root component built once by App and by each BaseFragment and service; hand-written in the shape Dagger generates: nothing is cached, every getter calls the module again.
 */
@SuppressWarnings("unchecked")
public final class DaggerAlchemyComponent implements AlchemyComponent {
  /**
   * Created once in initialize. getFirebaseNetworkManager passes this Provider itself rather than
   * an instance, so the instance id is fetched only when the module's code calls get().
   */
  private Provider<FirebaseInstanceId> provideFirebaseInstanceIdProvider;

  /**
   * Same arrangement as the instance id provider: built once and handed to the Firebase network
   * manager unresolved.
   */
  private Provider<SmsRetrieverClient> provideSmsRetrieverClientProvider;

  /**
   * The only module this component draws on; every getter passes it to the static factory helpers,
   * which call into it.
   */
  private final AlchemyModule alchemyModule;

  /**
   * Reachable only through Builder.build, which has already checked that the module is set.
   */
  private DaggerAlchemyComponent(AlchemyModule alchemyModuleParam) {
    this.alchemyModule = alchemyModuleParam;
    initialize(alchemyModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The UrlHelper is requested first and fed in, so every TenantConfigurationHelper comes with its
   * own new UrlHelper request.
   */
  private TenantConfigurationHelper getTenantConfigurationHelper() {
    return AlchemyModule_ProvideTenantConfigurationHelperFactory.provideTenantConfigurationHelper(alchemyModule, AlchemyModule_ProvideUrlHelperFactory.provideUrlHelper(alchemyModule));
  }

  /**
   * Takes a new application context request and a freshly built tenant configuration.
   */
  private Tracker getTracker() {
    return AlchemyModule_ProvideGoogleAnalyticsTrackerFactory.provideGoogleAnalyticsTracker(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getTenantConfigurationHelper());
  }

  /**
   * The Matomo tracker is requested from the module directly instead of through a factory helper,
   * with the same two inputs as the Google tracker.
   */
  private org.matomo.sdk.Tracker getTracker2() {
    return alchemyModule.provideMatomoTracker(AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getTenantConfigurationHelper());
  }

  /**
   * Combines both trackers with the context. One call asks the module for the application context
   * three times (once per tracker and once here) and for the URL and tenant configuration helpers
   * twice each.
   */
  private AnalyticsTracker getAnalyticsTracker() {
    return AlchemyModule_ProvideAnalyticsTrackerFactory.provideAnalyticsTracker(alchemyModule, getTracker(), getTracker2(), AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule));
  }

  private ResourceHelper getResourceHelper() {
    return AlchemyModule_ProvideResourceHelperFactory.provideResourceHelper(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule));
  }

  /**
   * Context and Gson are both requested afresh. Several getters below call this, so a single
   * NetworkManager build contains two separate SettingsHelpers.
   */
  private SettingsHelper getSettingsHelper() {
    return AlchemyModule_ProvideSettingsHelperFactory.provideSettingsHelper(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), AlchemyModule_ProvideGsonFactory.provideGson(alchemyModule));
  }

  /**
   * The FabrikStore gateway depends on settings, so building it also builds a SettingsHelper.
   */
  private FabrikStoreGateway getFabrikStoreGateway() {
    return AlchemyModule_ProvidesFabrikStoreGatewayFactory.providesFabrikStoreGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getSettingsHelper());
  }

  private AlchemyGateway getAlchemyGateway() {
    return AlchemyModule_ProvideAlchemyGatewayFactory.provideAlchemyGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule));
  }

  /**
   * The only gateway that takes the tenant configuration, and so the only one that also pulls in a
   * UrlHelper.
   */
  private TokenApi getTokenApi() {
    return AlchemyModule_ProvideAlchemyTokenGatewayFactory.provideAlchemyTokenGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getTenantConfigurationHelper());
  }

  /**
   * Like the FabrikStore gateway, it gets a SettingsHelper of its own rather than sharing one.
   */
  private AlchemyAuthorizedGateway getAlchemyAuthorizedGateway() {
    return AlchemyModule_ProvideAlchemyAuthorizedGatewayFactory.provideAlchemyAuthorizedGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getSettingsHelper());
  }

  private AlchemyStaticGateway getAlchemyStaticGateway() {
    return AlchemyModule_ProvideAlchemyStaticGatewayFactory.provideAlchemyStaticGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule));
  }

  /**
   * Assembles the NetworkManager from the context and all five gateways, built left to right.
   * Counting the gateways' inputs, one call asks for the application context eight times: once
   * here, once in each gateway, and once in each of the two SettingsHelpers.
   */
  private NetworkManager getNetworkManager() {
    return AlchemyModule_ProvideNetworkManagerFactory.provideNetworkManager(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getFabrikStoreGateway(), getAlchemyGateway(), getTokenApi(), getAlchemyAuthorizedGateway(), getAlchemyStaticGateway());
  }

  /**
   * This method never calls get() on the two Provider fields; the module's code decides when they
   * are resolved.
   */
  private FirebaseNetworkManager getFirebaseNetworkManager() {
    return AlchemyModule_ProvideFirebaseNetworkManagerFactory.provideFirebaseNetworkManager(alchemyModule, provideFirebaseInstanceIdProvider, provideSmsRetrieverClientProvider);
  }

  /**
   * Each interactor gets a complete NetworkManager, a third SettingsHelper and a Firebase network
   * manager of its own, so no two requests share any of them.
   */
  private UserAccountInteractor getUserAccountInteractor() {
    return AlchemyModule_ProvideUserAccountInteractorFactory.provideUserAccountInteractor(alchemyModule, getNetworkManager(), getSettingsHelper(), getFirebaseNetworkManager());
  }

  /**
   * The general helper is built only as the dialog helper's input.
   */
  private DialogHelper getDialogHelper() {
    return AlchemyModule_ProvideDialogHelperFactory.provideDialogHelper(alchemyModule, AlchemyModule_ProvideGeneralHelperFactory.provideGeneralHelper(alchemyModule));
  }

  /**
   * Called once from the constructor. Every binding other than these two is resolved through the
   * getters on each use.
   */
  private void initialize(final AlchemyModule alchemyModuleParam) {
    this.provideFirebaseInstanceIdProvider = AlchemyModule_ProvideFirebaseInstanceIdFactory.create(alchemyModuleParam);
    this.provideSmsRetrieverClientProvider = AlchemyModule_ProvideSmsRetrieverClientFactory.create(alchemyModuleParam);
  }

  /**
   * Each call builds a new tracker through getAnalyticsTracker, so callers asking twice get two
   * separate trackers.
   */
  @Override
  public AnalyticsTracker analyticsTracker() {
    return getAnalyticsTracker();
  }

  /**
   * The fragment must already exist. Repeating the call sets every field again, to new objects.
   */
  @Override
  public void inject(BaseFragment baseFragment) {
    injectBaseFragment(baseFragment);
  }

  @Override
  public void inject(WebSocketService webSocketService) {
    injectWebSocketService(webSocketService);
  }

  @Override
  public void inject(AlchemyUpdatePushTokenService alchemyUpdatePushTokenService) {
    injectAlchemyUpdatePushTokenService(alchemyUpdatePushTokenService);
  }

  @Override
  public void inject(AlchemyFirebaseMessagingService alchemyFirebaseMessagingService) {
    injectAlchemyFirebaseMessagingService(alchemyFirebaseMessagingService);
  }


  /**
   * Sets the seven BaseFragment fields in this order, each from a fresh getter call. The injected
   * interactor therefore shares no NetworkManager or SettingsHelper with the fragment's other
   * fields. The image loader and Gson come straight from the module helpers because they need no
   * other bindings.
   */
  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsTracker(instance, getAnalyticsTracker());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, getResourceHelper());
    BaseFragment_MembersInjector.injectTenantConfigurationHelperEulaUrl(instance, getTenantConfigurationHelper());
    BaseFragment_MembersInjector.injectImageLoader(instance, AlchemyModule_ProvideImageLoaderFactory.provideImageLoader(alchemyModule));
    BaseFragment_MembersInjector.injectMUserAccountInteractor(instance, getUserAccountInteractor());
    BaseFragment_MembersInjector.injectGson(instance, AlchemyModule_ProvideGsonFactory.provideGson(alchemyModule));
    BaseFragment_MembersInjector.injectDialogHelper(instance, getDialogHelper());
    return instance;
  }

  /**
   * The service gets its own UrlHelper, while its TenantConfigurationHelper was built over a
   * different UrlHelper, because getTenantConfigurationHelper requests its own.
   */
  private WebSocketService injectWebSocketService(WebSocketService instance) {
    WebSocketService_MembersInjector.injectMTenantConfigurationHelper(instance, getTenantConfigurationHelper());
    WebSocketService_MembersInjector.injectMUserAccountInteractor(instance, getUserAccountInteractor());
    WebSocketService_MembersInjector.injectMGson(instance, AlchemyModule_ProvideGsonFactory.provideGson(alchemyModule));
    WebSocketService_MembersInjector.injectMSettingsHelper(instance, getSettingsHelper());
    WebSocketService_MembersInjector.injectMUrlHelper(instance, AlchemyModule_ProvideUrlHelperFactory.provideUrlHelper(alchemyModule));
    return instance;
  }

  /**
   * The service's NetworkManager and the one inside its UserAccountInteractor are two separate
   * builds.
   */
  private AlchemyUpdatePushTokenService injectAlchemyUpdatePushTokenService(AlchemyUpdatePushTokenService instance) {
    AlchemyUpdatePushTokenService_MembersInjector.injectMCompositeSubscription(instance, AlchemyModule_ProvideCompositeSubscriptionFactory.provideCompositeSubscription(alchemyModule));
    AlchemyUpdatePushTokenService_MembersInjector.injectMNetworkManager(instance, getNetworkManager());
    AlchemyUpdatePushTokenService_MembersInjector.injectMUserAccountInteractor(instance, getUserAccountInteractor());
    return instance;
  }

  /**
   * Needs only Gson and settings, so unlike the other targets this injection builds no network
   * objects.
   */
  private AlchemyFirebaseMessagingService injectAlchemyFirebaseMessagingService(AlchemyFirebaseMessagingService instance) {
    AlchemyFirebaseMessagingService_MembersInjector.injectGson(instance, AlchemyModule_ProvideGsonFactory.provideGson(alchemyModule));
    AlchemyFirebaseMessagingService_MembersInjector.injectSettingsHelper(instance, getSettingsHelper());
    return instance;
  }


  /**
   * Collects the single module before build; it has no other setting.
   */
  public static final class Builder {
    private AlchemyModule alchemyModule;

    private Builder() {
    }

    /**
     * A null module is rejected at once with NullPointerException, so the builder never holds an
     * explicit null.
     */
    public Builder alchemyModule(AlchemyModule alchemyModule) {
      this.alchemyModule = Preconditions.checkNotNull(alchemyModule);
      return this;
    }

    /**
     * Throws IllegalStateException if alchemyModule was never called, before any object is built.
     */
    public AlchemyComponent build() {
      Preconditions.checkBuilderRequirement(alchemyModule, AlchemyModule.class);
      return new DaggerAlchemyComponent(alchemyModule);
    }
  }
}
