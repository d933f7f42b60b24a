/*
 * Builds the dependencies for seven screen classes (six fragments and LoginActivity) and writes
 * them into those objects when an inject overload is called. A Builder gathers three modules and
 * an AlchemyComponent, creating a LoginModule itself if none was given, and passes them to the
 * private constructor. The constructor stores the modules and sets up two Providers in initialize.
 * Each inject overload hands off to a private helper that fills the base-class fields first, then
 * the screen's own fields. Every value comes from a getX method that calls a module factory's
 * static provide method. The two Providers are the only values kept between calls, so each getX
 * call builds its whole dependency chain again.
 */
package za.co.immedia.alchemy.di.interfaces;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.firebase.iid.FirebaseInstanceId;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.cosmos.ui.CosmosForgetPasswordFragment;
import za.co.immedia.alchemy.cosmos.ui.CosmosForgetPasswordFragment_MembersInjector;
import za.co.immedia.alchemy.cosmos.ui.CosmosLoginFragment;
import za.co.immedia.alchemy.cosmos.ui.CosmosLoginFragment_MembersInjector;
import za.co.immedia.alchemy.cosmos.ui.CosmosRegisterFragment;
import za.co.immedia.alchemy.cosmos.ui.CosmosRegisterFragment_MembersInjector;
import za.co.immedia.alchemy.cosmos.ui.CosmosSingleSignInFragment;
import za.co.immedia.alchemy.cosmos.ui.CosmosSingleSignInFragment_MembersInjector;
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
import za.co.immedia.alchemy.di.LoginModule;
import za.co.immedia.alchemy.di.LoginModule_ProvidesLoginInteractorFactory;
import za.co.immedia.alchemy.di.LoginModule_ProvidesLoginPresenterFactory;
import za.co.immedia.alchemy.di.LoginModule_ProvidesLoginViewFactory;
import za.co.immedia.alchemy.di.LoginModule_ProvidesRegisterPresenterFactory;
import za.co.immedia.alchemy.interactors.interfaces.LoginInteractor;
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
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.ui.login.LoginActivity_MembersInjector;
import za.co.immedia.alchemy.ui.login.LoginFragment;
import za.co.immedia.alchemy.ui.login.LoginFragment_MembersInjector;
import za.co.immedia.alchemy.ui.login.interfaces.LoginPresenter;
import za.co.immedia.alchemy.ui.register.RegisterFragment;
import za.co.immedia.alchemy.ui.register.RegisterFragment_MembersInjector;
import za.co.immedia.alchemy.ui.register.interfaces.RegisterPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Implements LoginComponent using only the modules given to its builder. Apart from the two
 * Provider fields, the class holds no state, so a call to any getX method resolves its
 * dependencies from the modules again.
 */
public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Set in initialize rather than in the declaration. The constructor calls initialize before
   * returning, so both Providers are in place before getFirebaseNetworkManager can pass them on.
   */
  private Provider<FirebaseInstanceId> provideFirebaseInstanceIdProvider;
  private Provider<SmsRetrieverClient> provideSmsRetrieverClientProvider;
  /**
   * These modules are kept so that each getX method can pass them to the static provide methods.
   * None of them is null: the Builder either rejects null or substitutes a default.
   */
  private final AlchemyModule alchemyModule;
  private final LoginModule loginModule;
  private final AlchemyGloballabsModule alchemyGloballabsModule;

  /**
   * Only the Builder calls this constructor, after it has checked or defaulted every module. The
   * module fields are assigned before initialize runs.
   */
  private DaggerLoginComponent(
      LoginModule loginModuleParam,AlchemyModule alchemyModuleParam,
      AlchemyGloballabsModule alchemyGloballabsModuleParam,AlchemyComponent alchemyComponent) {
    this.alchemyModule = alchemyModuleParam;
    this.loginModule = loginModuleParam;
    this.alchemyGloballabsModule = alchemyGloballabsModuleParam;
    initialize(loginModuleParam, alchemyModuleParam, alchemyGloballabsModuleParam, alchemyComponent);
  }

  /**
   * Callers must set alchemyModule, alchemyGloballabsModule and alchemyComponent before calling
   * build. Setting loginModule is optional.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The tenant configuration helper is built from a URL helper taken from the same module. Many
   * getX methods and inject helpers below call this, and each call repeats the construction.
   */
  private TenantConfigurationHelper getTenantConfigurationHelper() {
    return  AlchemyModule_ProvideTenantConfigurationHelperFactory.provideTenantConfigurationHelper(alchemyModule, AlchemyModule_ProvideUrlHelperFactory.provideUrlHelper(alchemyModule));
  }

/**
 * Builds the Google Analytics Tracker from the application context and the tenant configuration.
 * It is one of the two trackers that getAnalyticsTracker combines.
 */
private Tracker getTracker() {
    return AlchemyModule_ProvideGoogleAnalyticsTrackerFactory.provideGoogleAnalyticsTracker(
            alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getTenantConfigurationHelper());
                            }

/**
 * Unlike the other getX methods, this one calls the module's provideMatomoTracker directly instead
 * of going through a static factory method. It uses the same two inputs as getTracker.
 */
private org.matomo.sdk.Tracker getTracker2() {
    return alchemyModule.provideMatomoTracker(AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getTenantConfigurationHelper());
                            }

/**
 * Combines the Google Analytics tracker, the Matomo tracker and the application context into the
 * single AnalyticsTracker. That AnalyticsTracker is what the base fragment and activity fields and
 * the login presenter receive.
 */
private AnalyticsTracker getAnalyticsTracker() {
    return AlchemyModule_ProvideAnalyticsTrackerFactory.provideAnalyticsTracker(
            alchemyModule, getTracker(), getTracker2(), AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule));
    }

private ResourceHelper getResourceHelper() {
    return AlchemyModule_ProvideResourceHelperFactory.provideResourceHelper(
            alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule));
    }

private SettingsHelper getSettingsHelper() {
    return AlchemyModule_ProvideSettingsHelperFactory.provideSettingsHelper(
            alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), AlchemyModule_ProvideGsonFactory.provideGson(alchemyModule));
    }

/**
 * The settings helper here, together with the one inside getAlchemyAuthorizedGateway, accounts for
 * the two settings helper lookups made by each getNetworkManager call.
 */
private FabrikStoreGateway getFabrikStoreGateway() {
    return AlchemyModule_ProvidesFabrikStoreGatewayFactory.providesFabrikStoreGateway(
            alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getSettingsHelper());
    }

private AlchemyGateway getAlchemyGateway() {
    return AlchemyModule_ProvideAlchemyGatewayFactory.provideAlchemyGateway(
            alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule));
    }

private TokenApi getTokenApi() {
    return AlchemyModule_ProvideAlchemyTokenGatewayFactory.provideAlchemyTokenGateway(
            alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule), getTenantConfigurationHelper());
    }

/**
 * The authorized gateway is the only Alchemy gateway here that takes a settings helper. The
 * static, token and plain gateways take the context, plus the tenant configuration in the token
 * gateway's case.
 */
private AlchemyAuthorizedGateway getAlchemyAuthorizedGateway() {
    return AlchemyModule_ProvideAlchemyAuthorizedGatewayFactory.provideAlchemyAuthorizedGateway(
            alchemyModule,
            AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule),
            getSettingsHelper());
    }

private AlchemyStaticGateway getAlchemyStaticGateway() {
    return AlchemyModule_ProvideAlchemyStaticGatewayFactory.provideAlchemyStaticGateway(
    alchemyModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule));
    }

/**
 * Builds the five gateways in argument order: Fabrik store, plain, token, authorized and static.
 * It then passes them, with the context, to the module. A single call therefore reaches
 * getSettingsHelper twice and getTenantConfigurationHelper once.
 */
private NetworkManager getNetworkManager() {
    return AlchemyModule_ProvideNetworkManagerFactory.provideNetworkManager(
     alchemyModule,
     AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule),
     getFabrikStoreGateway(),
     getAlchemyGateway(),
     getTokenApi(),
     getAlchemyAuthorizedGateway(),
     getAlchemyStaticGateway());
    }

/**
 * Passes the Provider objects themselves rather than values taken from them. The stored Providers
 * are passed unchanged, so this depends on initialize having already run.
 */
private FirebaseNetworkManager getFirebaseNetworkManager() {
    return AlchemyModule_ProvideFirebaseNetworkManagerFactory.provideFirebaseNetworkManager(
    alchemyModule,
    provideFirebaseInstanceIdProvider,
    provideSmsRetrieverClientProvider);
    }

    /**
     * Reached both directly from the inject helpers and indirectly through the login and register
     * presenters. Each path builds a separate chain: one network manager, one Firebase network
     * manager and three settings helper lookups.
     */
    private UserAccountInteractor getUserAccountInteractor() {
        return AlchemyModule_ProvideUserAccountInteractorFactory.provideUserAccountInteractor(
        alchemyModule, getNetworkManager(), getSettingsHelper(),getFirebaseNetworkManager());
        }

/**
 * The dialog helper wraps a general helper. injectLoginActivity also asks the module for a general
 * helper of its own, separately from this one.
 */
private DialogHelper getDialogHelper() {
        return AlchemyModule_ProvideDialogHelperFactory.provideDialogHelper(
        alchemyModule, AlchemyModule_ProvideGeneralHelperFactory.provideGeneralHelper(alchemyModule));
        }

private GlobalLabsGateway getGlobalLabsGateway() {
        return AlchemyGloballabsModule_ProvidesGlobalLabsGatewayFactory.providesGlobalLabsGateway(
        alchemyGloballabsModule, AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule));
        }

private GlobalLabsAuthorizedGateway getGlobalLabsAuthorizedGateway() {
        return AlchemyGloballabsModule_ProvideAlchemyAuthorizedGatewayFactory.provideAlchemyAuthorizedGateway(
        alchemyGloballabsModule,
        AlchemyModule_ProvideApplicationContextFactory.provideApplicationContext(alchemyModule),
        getSettingsHelper());
        }

/**
 * The GlobalLabs network manager is built from alchemyGloballabsModule. Its authorized gateway
 * still takes the context and settings helper from alchemyModule.
 */
private GlobalLabsNetworkManager getGlobalLabsNetworkManager() {
        return AlchemyGloballabsModule_ProvidesGlobalLabsNetworkManagerFactory.providesGlobalLabsNetworkManager(
        alchemyGloballabsModule, getGlobalLabsGateway(), getGlobalLabsAuthorizedGateway());
        }

/**
 * Joins the Alchemy and GlobalLabs network managers, a composite subscription, the Firebase
 * network manager and a settings helper into the interactor used by getLoginPresenter.
 */
private LoginInteractor getLoginInteractor() {
        return LoginModule_ProvidesLoginInteractorFactory.providesLoginInteractor(
        loginModule,
        getNetworkManager(),
        getGlobalLabsNetworkManager(),
        AlchemyModule_ProvideCompositeSubscriptionFactory.provideCompositeSubscription(alchemyModule),getFirebaseNetworkManager(),getSettingsHelper());
        }

/**
 * The view passed to the presenter comes from loginModule itself, alongside the login and user
 * account interactors and the analytics tracker. One call reaches getSettingsHelper seven times:
 * four through the login interactor and three through the user account interactor.
 */
private LoginPresenter getLoginPresenter() {
        return LoginModule_ProvidesLoginPresenterFactory.providesLoginPresenter(
        loginModule, LoginModule_ProvidesLoginViewFactory.providesLoginView(loginModule), getLoginInteractor(), getUserAccountInteractor(), getAnalyticsTracker());
        }

/**
 * The register presenter takes the same network managers and subscription as the login interactor,
 * plus a user account interactor and a device create request. The device create request comes
 * directly from alchemyModule's provideDeviceCreateRequest.
 */
private RegisterPresenter getRegisterPresenter() {
        return LoginModule_ProvidesRegisterPresenterFactory.providesRegisterPresenter(
        loginModule, getNetworkManager(), getGlobalLabsNetworkManager(),
        AlchemyModule_ProvideCompositeSubscriptionFactory.provideCompositeSubscription(alchemyModule), getFirebaseNetworkManager(),
        getSettingsHelper(), getUserAccountInteractor(), alchemyModule.provideDeviceCreateRequest());
        }

/**
 * Wraps the two static create calls in Provider objects once, at construction. Those objects are
 * then reused by every getFirebaseNetworkManager call.
 */
@SuppressWarnings("unchecked")
private void initialize(final LoginModule loginModuleParam, final AlchemyModule alchemyModuleParam,
      final AlchemyGloballabsModule alchemyGloballabsModuleParam,
      final AlchemyComponent alchemyComponent) {
    this.provideFirebaseInstanceIdProvider = AlchemyModule_ProvideFirebaseInstanceIdFactory.create(alchemyModuleParam);
    this.provideSmsRetrieverClientProvider = AlchemyModule_ProvideSmsRetrieverClientFactory.create(alchemyModuleParam);
}

  /**
   * Each inject overload accepts one of the seven screen types and returns nothing. The private
   * helper it calls returns the same instance it was given.
   */
  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(CosmosLoginFragment cosmosLoginFragment) {
    injectCosmosLoginFragment(cosmosLoginFragment);
  }

  @Override
  public void inject(CosmosRegisterFragment cosmosRegisterFragment) {
    injectCosmosRegisterFragment(cosmosRegisterFragment);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(CosmosForgetPasswordFragment cosmosForgetPasswordFragment) {
    injectCosmosForgetPasswordFragment(cosmosForgetPasswordFragment);
  }

  @Override
  public void inject(CosmosSingleSignInFragment cosmosSingleSignInFragment) {
    injectCosmosSingleSignInFragment(cosmosSingleSignInFragment);
  }

  @Override
  public void inject(RegisterFragment registerFragment) {
    injectRegisterFragment(registerFragment);
  }

  /**
   * Fills the seven base fragment fields, then the presenter and settings helper. Traced through
   * the calls: getUserAccountInteractor reaches the settings helper 3 times, getLoginPresenter 7
   * times and the last line once, so provideSettingsHelper is called 11 times for one injection.
   */
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsTracker(instance, getAnalyticsTracker());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, getResourceHelper());
    BaseFragment_MembersInjector.injectTenantConfigurationHelperEulaUrl(instance, getTenantConfigurationHelper());
    BaseFragment_MembersInjector.injectImageLoader(instance, AlchemyModule_ProvideImageLoaderFactory.provideImageLoader(alchemyModule));
    BaseFragment_MembersInjector.injectMUserAccountInteractor(instance, getUserAccountInteractor());
    BaseFragment_MembersInjector.injectGson(instance, AlchemyModule_ProvideGsonFactory.provideGson(alchemyModule));
    BaseFragment_MembersInjector.injectDialogHelper(instance, getDialogHelper());
    // The presenter is built here, after the base fields are set. Its own user account interactor
    // comes from a new getUserAccountInteractor call, separate from the one injected on the base
    // field above.
    LoginFragment_MembersInjector.injectMLoginPresenter(instance, getLoginPresenter());
    LoginFragment_MembersInjector.injectMSettingsHelper(instance, getSettingsHelper());
    return instance;
  }

  /**
   * Same base fields as LoginFragment, plus three fragment fields. This fragment receives the
   * tenant configuration helper twice: once through the base field and once through its own field,
   * each from a separate call.
   */
  private CosmosLoginFragment injectCosmosLoginFragment(CosmosLoginFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsTracker(instance, getAnalyticsTracker());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, getResourceHelper());
    BaseFragment_MembersInjector.injectTenantConfigurationHelperEulaUrl(instance, getTenantConfigurationHelper());
    BaseFragment_MembersInjector.injectImageLoader(instance, AlchemyModule_ProvideImageLoaderFactory.provideImageLoader(alchemyModule));
    BaseFragment_MembersInjector.injectMUserAccountInteractor(instance, getUserAccountInteractor());
    BaseFragment_MembersInjector.injectGson(instance, AlchemyModule_ProvideGsonFactory.provideGson(alchemyModule));
    BaseFragment_MembersInjector.injectDialogHelper(instance, getDialogHelper());
    CosmosLoginFragment_MembersInjector.injectMSettingsHelper(instance, getSettingsHelper());
    CosmosLoginFragment_MembersInjector.injectMTenantConfigurationHelper(instance, getTenantConfigurationHelper());
    CosmosLoginFragment_MembersInjector.injectMLoginPresenter(instance, getLoginPresenter());
    return instance;
  }

  /**
   * Same base fields, then a settings helper and a login presenter. This is not a register
   * presenter: only RegisterFragment receives one.
   */
  private CosmosRegisterFragment injectCosmosRegisterFragment(CosmosRegisterFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsTracker(instance, getAnalyticsTracker());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, getResourceHelper());
    BaseFragment_MembersInjector.injectTenantConfigurationHelperEulaUrl(instance, getTenantConfigurationHelper());
    BaseFragment_MembersInjector.injectImageLoader(instance, AlchemyModule_ProvideImageLoaderFactory.provideImageLoader(alchemyModule));
    BaseFragment_MembersInjector.injectMUserAccountInteractor(instance, getUserAccountInteractor());
    BaseFragment_MembersInjector.injectGson(instance, AlchemyModule_ProvideGsonFactory.provideGson(alchemyModule));
    BaseFragment_MembersInjector.injectDialogHelper(instance, getDialogHelper());
    CosmosRegisterFragment_MembersInjector.injectMSettingsHelper(instance, getSettingsHelper());
    CosmosRegisterFragment_MembersInjector.injectMLoginPresenter(instance, getLoginPresenter());
    return instance;
  }

  /**
   * Fills the activity's base fields, which come from BaseActivity_MembersInjector and differ from
   * the fragment set. Compared with the fragment set, the activity gets a general helper instead
   * of an image loader and user account interactor. It then receives one settings helper.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectAnalyticsTracker(instance, getAnalyticsTracker());
    BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, getTenantConfigurationHelper());
    BaseActivity_MembersInjector.injectMGson(instance, AlchemyModule_ProvideGsonFactory.provideGson(alchemyModule));
    BaseActivity_MembersInjector.injectDialogHelper(instance, getDialogHelper());
    BaseActivity_MembersInjector.injectResourceHelper(instance, getResourceHelper());
    BaseActivity_MembersInjector.injectGeneralHelper(instance, AlchemyModule_ProvideGeneralHelperFactory.provideGeneralHelper(alchemyModule));
    LoginActivity_MembersInjector.injectMSettingsHelper(instance, getSettingsHelper());
    return instance;
  }

  /**
   * Gets only the base fragment fields and a settings helper. No presenter or interactor chain is
   * built beyond the one behind the base user account interactor.
   */
  private CosmosForgetPasswordFragment injectCosmosForgetPasswordFragment(CosmosForgetPasswordFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsTracker(instance, getAnalyticsTracker());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, getResourceHelper());
    BaseFragment_MembersInjector.injectTenantConfigurationHelperEulaUrl(instance, getTenantConfigurationHelper());
    BaseFragment_MembersInjector.injectImageLoader(instance, AlchemyModule_ProvideImageLoaderFactory.provideImageLoader(alchemyModule));
    BaseFragment_MembersInjector.injectMUserAccountInteractor(instance, getUserAccountInteractor());
    BaseFragment_MembersInjector.injectGson(instance, AlchemyModule_ProvideGsonFactory.provideGson(alchemyModule));
    BaseFragment_MembersInjector.injectDialogHelper(instance, getDialogHelper());
    CosmosForgetPasswordFragment_MembersInjector.injectMSettingsHelper(instance, getSettingsHelper());
    return instance;
  }

  /**
   * Injects the same fragment fields as injectCosmosLoginFragment, in the same order, each
   * obtained from a fresh getX call.
   */
  private CosmosSingleSignInFragment injectCosmosSingleSignInFragment(CosmosSingleSignInFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsTracker(instance, getAnalyticsTracker());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, getResourceHelper());
    BaseFragment_MembersInjector.injectTenantConfigurationHelperEulaUrl(instance, getTenantConfigurationHelper());
    BaseFragment_MembersInjector.injectImageLoader(instance, AlchemyModule_ProvideImageLoaderFactory.provideImageLoader(alchemyModule));
    BaseFragment_MembersInjector.injectMUserAccountInteractor(instance, getUserAccountInteractor());
    BaseFragment_MembersInjector.injectGson(instance, AlchemyModule_ProvideGsonFactory.provideGson(alchemyModule));
    BaseFragment_MembersInjector.injectDialogHelper(instance, getDialogHelper());
    CosmosSingleSignInFragment_MembersInjector.injectMSettingsHelper(instance, getSettingsHelper());
    CosmosSingleSignInFragment_MembersInjector.injectMTenantConfigurationHelper(instance, getTenantConfigurationHelper());
    CosmosSingleSignInFragment_MembersInjector.injectMLoginPresenter(instance, getLoginPresenter());
    return instance;
  }

  /**
   * After the base fields, this fragment's only own field is a register presenter. It receives no
   * settings helper field of its own.
   */
  private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsTracker(instance, getAnalyticsTracker());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, getResourceHelper());
    BaseFragment_MembersInjector.injectTenantConfigurationHelperEulaUrl(instance, getTenantConfigurationHelper());
    BaseFragment_MembersInjector.injectImageLoader(instance, AlchemyModule_ProvideImageLoaderFactory.provideImageLoader(alchemyModule));
    BaseFragment_MembersInjector.injectMUserAccountInteractor(instance, getUserAccountInteractor());
    BaseFragment_MembersInjector.injectGson(instance, AlchemyModule_ProvideGsonFactory.provideGson(alchemyModule));
    BaseFragment_MembersInjector.injectDialogHelper(instance, getDialogHelper());
    RegisterFragment_MembersInjector.injectMRegisterPresenter(instance, getRegisterPresenter());
    return instance;
  }

  /**
   * Collects the component's inputs. Setters may be called in any order and more than once, and
   * the last value set wins.
   */
  public static final class Builder {
    private LoginModule loginModule;
    private AlchemyModule alchemyModule;
    private AlchemyGloballabsModule alchemyGloballabsModule;
    private AlchemyComponent alchemyComponent;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a setter can never store
     * null. A module left unset stays null until build handles it.
     */
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder alchemyModule(AlchemyModule alchemyModule) {
      this.alchemyModule = Preconditions.checkNotNull(alchemyModule);
      return this;
    }

    public Builder alchemyGloballabsModule(AlchemyGloballabsModule alchemyGloballabsModule) {
      this.alchemyGloballabsModule = Preconditions.checkNotNull(alchemyGloballabsModule);
      return this;
    }

    public Builder alchemyComponent(AlchemyComponent alchemyComponent) {
      this.alchemyComponent = Preconditions.checkNotNull(alchemyComponent);
      return this;
    }

    /**
     * Validates and fills in the collected inputs, then creates a component. Each call builds a
     * new DaggerLoginComponent from the builder's current fields.
     */
    public LoginComponent build() {

      // LoginModule is the only input with a fallback. When none was set, a no-argument instance
      // is created and kept on the builder.
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      // checkBuilderRequirement throws IllegalStateException naming the class when its value is
      // still null. The component therefore never starts without these three inputs.
      Preconditions.checkBuilderRequirement(alchemyModule, AlchemyModule.class);
      Preconditions.checkBuilderRequirement(alchemyGloballabsModule, AlchemyGloballabsModule.class);
      Preconditions.checkBuilderRequirement(alchemyComponent, AlchemyComponent.class);
      // The modules are passed in the order the private constructor expects, with the login module
      // first.
      return new DaggerLoginComponent(loginModule, alchemyModule, alchemyGloballabsModule, alchemyComponent);
    }
  }
}
