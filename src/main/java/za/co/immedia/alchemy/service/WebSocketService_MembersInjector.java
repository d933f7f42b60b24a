/*
 * A Dagger members injector: it keeps one Provider per dependency, and injectMembers asks each
 * provider for a value and assigns it straight to the matching field of a WebSocketService. create
 * and the constructor take the five providers in the same fixed order. Because the fields are
 * assigned directly from this class, they cannot be private, and WebSocketService must share this
 * package. The static inject methods set one field at a time from a value the caller already
 * holds.
 */
package za.co.immedia.alchemy.service;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.alchemy.utils.url.UrlHelper;

/**
 * Sets the @Inject fields of WebSocketService.
 */
public final class WebSocketService_MembersInjector implements MembersInjector<WebSocketService> {
  /**
   * Its get() is called once per injectMembers call; whether that yields a new or a shared object
   * depends on the binding.
   */
  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<UserAccountInteractor> mUserAccountInteractorProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<SettingsHelper> mSettingsHelperProvider;

  private final Provider<UrlHelper> mUrlHelperProvider;

  /**
   * All five providers are stored without checks, so a null provider fails only when injectMembers
   * calls it.
   */
  public WebSocketService_MembersInjector(Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> mGsonProvider, Provider<SettingsHelper> mSettingsHelperProvider, Provider<UrlHelper> mUrlHelperProvider) {
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.mUserAccountInteractorProvider = mUserAccountInteractorProvider;
    this.mGsonProvider = mGsonProvider;
    this.mSettingsHelperProvider = mSettingsHelperProvider;
    this.mUrlHelperProvider = mUrlHelperProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor.
   */
  public static MembersInjector<WebSocketService> create(Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> mGsonProvider, Provider<SettingsHelper> mSettingsHelperProvider, Provider<UrlHelper> mUrlHelperProvider) {
    return new WebSocketService_MembersInjector(mTenantConfigurationHelperProvider, mUserAccountInteractorProvider, mGsonProvider, mSettingsHelperProvider, mUrlHelperProvider);
  }

  @Override
  public void injectMembers(WebSocketService instance) {
    // Fields are set in declaration order, so a provider that throws leaves the later fields
    // unset.
    injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    injectMUserAccountInteractor(instance, mUserAccountInteractorProvider.get());
    // The Gson comes from whatever binding the graph holds for Gson.
    injectMGson(instance, mGsonProvider.get());
    injectMSettingsHelper(instance, mSettingsHelperProvider.get());
    injectMUrlHelper(instance, mUrlHelperProvider.get());
  }

  public static void injectMTenantConfigurationHelper(WebSocketService instance, TenantConfigurationHelper mTenantConfigurationHelper) {
    // A plain assignment: a null value leaves the field null and replaces anything set before.
    instance.mTenantConfigurationHelper = mTenantConfigurationHelper;
  }

  public static void injectMUserAccountInteractor(WebSocketService instance, UserAccountInteractor mUserAccountInteractor) {
    instance.mUserAccountInteractor = mUserAccountInteractor;
  }

  public static void injectMGson(WebSocketService instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMSettingsHelper(WebSocketService instance, SettingsHelper mSettingsHelper) {
    instance.mSettingsHelper = mSettingsHelper;
  }

  public static void injectMUrlHelper(WebSocketService instance, UrlHelper mUrlHelper) {
    instance.mUrlHelper = mUrlHelper;
  }
}
