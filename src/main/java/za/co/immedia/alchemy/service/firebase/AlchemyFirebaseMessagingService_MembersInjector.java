/*
 * A Dagger members injector: injectMembers takes a Gson and a SettingsHelper from their providers
 * and assigns them directly to AlchemyFirebaseMessagingService's fields, which therefore cannot be
 * private. The static inject methods set one field from a value the caller already holds.
 */
package za.co.immedia.alchemy.service.firebase;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * Sets the @Inject fields of AlchemyFirebaseMessagingService.
 */
public final class AlchemyFirebaseMessagingService_MembersInjector implements MembersInjector<AlchemyFirebaseMessagingService> {
  private final Provider<Gson> gsonProvider;

  private final Provider<SettingsHelper> settingsHelperProvider;

  public AlchemyFirebaseMessagingService_MembersInjector(Provider<Gson> gsonProvider, Provider<SettingsHelper> settingsHelperProvider) {
    this.gsonProvider = gsonProvider;
    this.settingsHelperProvider = settingsHelperProvider;
  }

  public static MembersInjector<AlchemyFirebaseMessagingService> create(Provider<Gson> gsonProvider, Provider<SettingsHelper> settingsHelperProvider) {
    return new AlchemyFirebaseMessagingService_MembersInjector(gsonProvider, settingsHelperProvider);
  }

  @Override
  public void injectMembers(AlchemyFirebaseMessagingService instance) {
    // gson is set before settingsHelper, so if a provider throws, the later field stays unset.
    injectGson(instance, gsonProvider.get());
    injectSettingsHelper(instance, settingsHelperProvider.get());
  }

  public static void injectGson(AlchemyFirebaseMessagingService instance, Gson gson) {
    // A plain assignment, so null is stored as given.
    instance.gson = gson;
  }

  public static void injectSettingsHelper(AlchemyFirebaseMessagingService instance, SettingsHelper settingsHelper) {
    instance.settingsHelper = settingsHelper;
  }
}
