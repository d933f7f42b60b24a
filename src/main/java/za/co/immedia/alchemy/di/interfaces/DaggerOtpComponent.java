/*
 * Fills the fields of the three OTP screens (OtpActivity, DeleteAccountOTPActivity and
 * OtpFragment) with objects built from AlchemyModule, AlchemyGloballabsModule and OtpModule. Each
 * public inject method hands off to a private injector, which passes values into the
 * *_MembersInjector helpers. Every value comes from a private getter that builds it on the spot,
 * so a call fans out into its own chain; getNetworkManager, for example, pulls in five gateway
 * getters. Apart from the module references, the only state is two Provider fields set in
 * initialize, which the constructor runs before any getter can reach getFirebaseNetworkManager.
 * Instances come only from Builder, which requires all four inputs.
 */
package za.co.immedia.alchemy.di.interfaces;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.firebase.iid.FirebaseInstanceId;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.di.AlchemyGloballabsModule;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvideAlchemyAuthorizedGatewayFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvidesGlobalLabsGatewayFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvidesGlobalLabsNetworkManagerFactory;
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
import za.co.immedia.alchemy.di.OtpModule;
import za.co.immedia.alchemy.di.OtpModule_ProvidesDeviceInteractorFactory;
import za.co.immedia.alchemy.di.OtpModule_ProvidesOtpInteractorFactory;
import za.co.immedia.alchemy.di.OtpModule_ProvidesOtpPresenterFactory;
import za.co.immedia.alchemy.di.OtpModule_ProvidesOtpViewFactory;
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
import za.co.immedia.alchemy.ui.register.OtpActivity;
import za.co.immedia.alchemy.ui.register.OtpActivity_MembersInjector;
import za.co.immedia.alchemy.ui.register.OtpFragment;
import za.co.immedia.alchemy.ui.register.OtpFragment_MembersInjector;
import za.co.immedia.alchemy.ui.register.interfaces.OtpPresenter;
import za.co.immedia.alchemy.ui.settings.DeleteAccountOTPActivity;
import za.co.immedia.alchemy.ui.settings.DeleteAccountOTPActivity_MembersInjector;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Hand-written in the shape Dagger generates for OtpComponent: nothing is cached, every getter calls the modules again.
 */
@SuppressWarnings("unchecked")
public final class DaggerOtpComponent implements OtpComponent {
  /**
   * Passed to the Firebase network manager factory as a Provider instead of a resolved value, so
   * the instance is produced only when that manager calls get(). It is assigned once in initialize
   * and is null before that.
   */
  private Provider<FirebaseInstanceId> provideFirebaseInstanceIdProvider;

  /**
   * Follows the same deferred pattern as the field above and feeds the same factory call in
   * getFirebaseNetworkManager.
   */
  private Provider<SmsRetrieverClient> provideSmsRetrieverClientProvider;

  /**
   * Module references are final and assigned in the constructor before initialize. Every getter
   * reads them, so all values in one component come from the same module objects.
   */
  private final AlchemyModule alchemyModule;

  private final AlchemyGloballabsModule alchemyGloballabsModule;

  private final OtpModule otpModule;

  /**
   * initialize runs last, so both Provider fields are non-null by the time the component is
   * returned and an inject call can reach getFirebaseNetworkManager.
   */
  private DaggerOtpComponent(AlchemyModule alchemyModuleParam, AlchemyGloballabsModule alchemyGloballabsModuleParam, OtpModule otpModuleParam, AlchemyComponent alchemyComponentParam) {
    this.alchemyModule = alchemyModuleParam;
    this.alchemyGloballabsModule = alchemyGloballabsModuleParam;
    this.otpModule = otpModuleParam;
    initialize(alchemyModuleParam, alchemyGloballabsModuleParam, otpModuleParam);
  }

  /**
   * The constructor is private, so this is the only way to create a component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the URL helper first and passes it in. The trackers, the token API and every injector
   * call this getter, and each call rebuilds both helpers.
   */
  private TenantConfigurationHelper getTenantConfigurationHelper() {
    return AlchemyModule_ProvideTenantConfigurationHelperFactory.provideTenantConfigurationHelper(alchemyModule, AlchemyModule_ProvideUrlHelperFactory.provideUrlHelper(alchemyModule));
  }

  /**
   * Built from the application context and a tenant configuration helper that is created for this
   * call alone.
   */
  private Tracker getTracker() {
    return AlchemyModule_ProvideGoogleAnalyticsTrackerFactory.provideGoogleAnalyticsTracker(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getTenantConfigurationHelper());
  }

  /**
   * Unlike the other getters, this calls the module method directly instead of going through a
   * factory class.
   */
  private org.matomo.sdk.Tracker getTracker2() {
    return alchemyModule.provideMatomoTracker(AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getTenantConfigurationHelper());
  }

  /**
   * Combines both trackers with the context. One call here runs getTenantConfigurationHelper
   * twice, once inside each tracker getter.
   */
  private AnalyticsTracker getAnalyticsTracker() {
    return AlchemyModule_ProvideAnalyticsTrackerFactory.provideAnalyticsTracker(alchemyModule, getTracker(), getTracker2(), AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule));
  }

  private ResourceHelper getResourceHelper() {
    return AlchemyModule_ProvideResourceHelperFactory.provideResourceHelper(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule));
  }

  /**
   * Takes a Gson from the module. getFabrikStoreGateway, getAlchemyAuthorizedGateway,
   * getUserAccountInteractor and getGlobalLabsNetworkManager all request it, and each request runs
   * this chain again.
   */
  private SettingsHelper getSettingsHelper() {
    return AlchemyModule_ProvideSettingsHelperFactory.provideSettingsHelper(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), AlchemyModule_ProvideGsonFactory.provideGson(alchemyModule));
  }

  private FabrikStoreGateway getFabrikStoreGateway() {
    return AlchemyModule_ProvidesFabrikStoreGatewayFactory.providesFabrikStoreGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getSettingsHelper());
  }

  private AlchemyGateway getAlchemyGateway() {
    return AlchemyModule_ProvideAlchemyGatewayFactory.provideAlchemyGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule));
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
   * This is the heaviest getter. It builds five gateways before calling the module: two of them
   * call getSettingsHelper and one calls getTenantConfigurationHelper.
   */
  private NetworkManager getNetworkManager() {
    return AlchemyModule_ProvideNetworkManagerFactory.provideNetworkManager(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getFabrikStoreGateway(), getAlchemyGateway(), getTokenApi(), getAlchemyAuthorizedGateway(), getAlchemyStaticGateway());
  }

  /**
   * Passes the two Provider fields, not instances, so this depends on initialize having already
   * run.
   */
  private FirebaseNetworkManager getFirebaseNetworkManager() {
    return AlchemyModule_ProvideFirebaseNetworkManagerFactory.provideFirebaseNetworkManager(alchemyModule, provideFirebaseInstanceIdProvider, provideSmsRetrieverClientProvider);
  }

  /**
   * Each call rebuilds the network manager and runs the SettingsHelper factory three times. Two of
   * those runs happen inside getNetworkManager (the store gateway and the authorized gateway) and
   * one happens here directly.
   */
  private UserAccountInteractor getUserAccountInteractor() {
    return AlchemyModule_ProvideUserAccountInteractorFactory.provideUserAccountInteractor(alchemyModule, getNetworkManager(), getSettingsHelper(), getFirebaseNetworkManager());
  }

  /**
   * The injectors also request the general helper on their own, so the helper inside DialogHelper
   * and the injected helper come from separate module calls.
   */
  private DialogHelper getDialogHelper() {
    return AlchemyModule_ProvideDialogHelperFactory.provideDialogHelper(alchemyModule, AlchemyModule_ProvideGeneralHelperFactory.provideGeneralHelper(alchemyModule));
  }

  /**
   * Builds the plain gateway and the authorized gateway as locals, then passes both to the module.
   * getOtpPresenter is the only caller.
   */
  private GlobalLabsNetworkManager getGlobalLabsNetworkManager() {
    GlobalLabsGateway gateway = AlchemyGloballabsModule_ProvidesGlobalLabsGatewayFactory.providesGlobalLabsGateway(alchemyGloballabsModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule));
    GlobalLabsAuthorizedGateway authorizedGateway = AlchemyGloballabsModule_ProvideAlchemyAuthorizedGatewayFactory.provideAlchemyAuthorizedGateway(alchemyGloballabsModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getSettingsHelper());
    return AlchemyGloballabsModule_ProvidesGlobalLabsNetworkManagerFactory.providesGlobalLabsNetworkManager(alchemyGloballabsModule, gateway, authorizedGateway);
  }

  /**
   * Java evaluates arguments left to right, so the view is built first, then the OTP interactor,
   * the device interactor and the user account interactor. One presenter therefore runs
   * getNetworkManager three times and getFirebaseNetworkManager twice.
   */
  private OtpPresenter getOtpPresenter() {
    return OtpModule_ProvidesOtpPresenterFactory.providesOtpPresenter(otpModule, OtpModule_ProvidesOtpViewFactory.providesOtpView(otpModule),
        OtpModule_ProvidesOtpInteractorFactory.providesOtpInteractor(otpModule, getNetworkManager(), getGlobalLabsNetworkManager(), getFirebaseNetworkManager()),
        OtpModule_ProvidesDeviceInteractorFactory.providesDeviceInteractor(otpModule, AlchemyModule_ProvideCompositeSubscriptionFactory.provideCompositeSubscription(alchemyModule), getNetworkManager()),
        getUserAccountInteractor());
  }

  /**
   * Wraps the module parameter in two factory Providers. The constructor is the only caller, and
   * it calls this after the module fields are assigned.
   */
  private void initialize(final AlchemyModule alchemyModuleParam, final AlchemyGloballabsModule alchemyGloballabsModuleParam, final OtpModule otpModuleParam) {
    this.provideFirebaseInstanceIdProvider = AlchemyModule_ProvideFirebaseInstanceIdFactory.create(alchemyModuleParam);
    this.provideSmsRetrieverClientProvider = AlchemyModule_ProvideSmsRetrieverClientFactory.create(alchemyModuleParam);
  }

  /**
   * The three public methods make up the OtpComponent contract. Each delegates to a private
   * injector and ignores the instance it returns.
   */
  @Override
  public void inject(OtpActivity otpActivity) {
    injectOtpActivity(otpActivity);
  }

  @Override
  public void inject(DeleteAccountOTPActivity deleteAccountOTPActivity) {
    injectDeleteAccountOTPActivity(deleteAccountOTPActivity);
  }

  @Override
  public void inject(OtpFragment otpFragment) {
    injectOtpFragment(otpFragment);
  }

  /**
   * Sets the six BaseActivity fields first, then the settings helper specific to OtpActivity.
   * Every argument comes from its own provider call made at injection time.
   */
  private OtpActivity injectOtpActivity(OtpActivity instance) {
    BaseActivity_MembersInjector.injectAnalyticsTracker(instance, getAnalyticsTracker());
    BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, getTenantConfigurationHelper());
    BaseActivity_MembersInjector.injectMGson(instance, AlchemyModule_ProvideGsonFactory.provideGson(alchemyModule));
    BaseActivity_MembersInjector.injectDialogHelper(instance, getDialogHelper());
    BaseActivity_MembersInjector.injectResourceHelper(instance, getResourceHelper());
    BaseActivity_MembersInjector.injectGeneralHelper(instance, AlchemyModule_ProvideGeneralHelperFactory.provideGeneralHelper(alchemyModule));
    OtpActivity_MembersInjector.injectMSettingsHelper(instance, getSettingsHelper());
    return instance;
  }

  /**
   * Sets the same six base-activity fields as injectOtpActivity. The last field differs: it is a
   * user account interactor rather than a settings helper.
   */
  private DeleteAccountOTPActivity injectDeleteAccountOTPActivity(DeleteAccountOTPActivity instance) {
    BaseActivity_MembersInjector.injectAnalyticsTracker(instance, getAnalyticsTracker());
    BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, getTenantConfigurationHelper());
    BaseActivity_MembersInjector.injectMGson(instance, AlchemyModule_ProvideGsonFactory.provideGson(alchemyModule));
    BaseActivity_MembersInjector.injectDialogHelper(instance, getDialogHelper());
    BaseActivity_MembersInjector.injectResourceHelper(instance, getResourceHelper());
    BaseActivity_MembersInjector.injectGeneralHelper(instance, AlchemyModule_ProvideGeneralHelperFactory.provideGeneralHelper(alchemyModule));
    DeleteAccountOTPActivity_MembersInjector.injectUserAccountInteractor(instance, getUserAccountInteractor());
    return instance;
  }

  /**
   * Sets the seven BaseFragment fields, then the presenter and a settings helper. This is the
   * costliest injection here: getUserAccountInteractor and getOtpPresenter together build four
   * network managers.
   */
  private OtpFragment injectOtpFragment(OtpFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsTracker(instance, getAnalyticsTracker());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, getResourceHelper());
    BaseFragment_MembersInjector.injectTenantConfigurationHelperEulaUrl(instance, getTenantConfigurationHelper());
    BaseFragment_MembersInjector.injectImageLoader(instance, AlchemyModule_ProvideImageLoaderFactory.provideImageLoader(alchemyModule));
    BaseFragment_MembersInjector.injectMUserAccountInteractor(instance, getUserAccountInteractor());
    BaseFragment_MembersInjector.injectGson(instance, AlchemyModule_ProvideGsonFactory.provideGson(alchemyModule));
    BaseFragment_MembersInjector.injectDialogHelper(instance, getDialogHelper());
    OtpFragment_MembersInjector.injectMOtpPresenter(instance, getOtpPresenter());
    OtpFragment_MembersInjector.injectMSettingsHelper(instance, getSettingsHelper());
    return instance;
  }

  /**
   * Collects the inputs for the private constructor. Each setter rejects null at once, and build
   * rejects any input that was never set.
   */
  public static final class Builder {
    private AlchemyModule alchemyModule;

    private AlchemyGloballabsModule alchemyGloballabsModule;

    private OtpModule otpModule;

    private AlchemyComponent alchemyComponent;

    private Builder() {
    }

    public Builder alchemyModule(AlchemyModule alchemyModule) {
      // checkNotNull throws NullPointerException on a null argument, so the failure surfaces at
      // this setter rather than later in build. The other three setters behave the same way.
      this.alchemyModule = Preconditions.checkNotNull(alchemyModule);
      return this;
    }

    public Builder alchemyGloballabsModule(AlchemyGloballabsModule alchemyGloballabsModule) {
      this.alchemyGloballabsModule = Preconditions.checkNotNull(alchemyGloballabsModule);
      return this;
    }

    public Builder otpModule(OtpModule otpModule) {
      this.otpModule = Preconditions.checkNotNull(otpModule);
      return this;
    }

    public Builder alchemyComponent(AlchemyComponent alchemyComponent) {
      this.alchemyComponent = Preconditions.checkNotNull(alchemyComponent);
      return this;
    }

    public OtpComponent build() {
      // Each check throws IllegalStateException naming the class if its setter was never called.
      // All four are required, including alchemyComponent.
      Preconditions.checkBuilderRequirement(alchemyModule, AlchemyModule.class);
      Preconditions.checkBuilderRequirement(alchemyGloballabsModule, AlchemyGloballabsModule.class);
      Preconditions.checkBuilderRequirement(otpModule, OtpModule.class);
      Preconditions.checkBuilderRequirement(alchemyComponent, AlchemyComponent.class);
      // Returns the component typed as the OtpComponent interface, so callers see only the inject
      // methods.
      return new DaggerOtpComponent(alchemyModule, alchemyGloballabsModule, otpModule, alchemyComponent);
    }
  }
}
