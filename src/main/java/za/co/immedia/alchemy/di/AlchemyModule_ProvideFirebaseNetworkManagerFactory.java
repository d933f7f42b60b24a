/*
 * Supplies a FirebaseNetworkManager. Unlike the other factories here, it passes its two providers,
 * for FirebaseInstanceId and SmsRetrieverClient, straight to the module instead of calling get()
 * on them. The module therefore decides when, and how often, those dependencies are fetched, and
 * get() itself fetches nothing. The static helper still rejects a null manager.
 */
package za.co.immedia.alchemy.di;

import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.firebase.iid.FirebaseInstanceId;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.network.FirebaseNetworkManager;

/**
 * Factory for {@link AlchemyModule#provideFirebaseNetworkManager}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyModule_ProvideFirebaseNetworkManagerFactory implements Factory<FirebaseNetworkManager> {
  private final AlchemyModule module;

  /**
   * It is forwarded as a provider, so no FirebaseInstanceId is obtained while the manager is built
   * unless the module asks for one.
   */
  private final Provider<FirebaseInstanceId> fireBaseInstanceProviderProvider;

  private final Provider<SmsRetrieverClient> smsRetrieverClientProviderProvider;

  public AlchemyModule_ProvideFirebaseNetworkManagerFactory(AlchemyModule module, Provider<FirebaseInstanceId> fireBaseInstanceProviderProvider, Provider<SmsRetrieverClient> smsRetrieverClientProviderProvider) {
    this.module = module;
    this.fireBaseInstanceProviderProvider = fireBaseInstanceProviderProvider;
    this.smsRetrieverClientProviderProvider = smsRetrieverClientProviderProvider;
  }

  @Override
  public FirebaseNetworkManager get() {
    // Because the providers are passed rather than their values, a failure inside either provider
    // surfaces only when something calls get() on it, not during this call.
    return provideFirebaseNetworkManager(module, fireBaseInstanceProviderProvider, smsRetrieverClientProviderProvider);
  }

  public static AlchemyModule_ProvideFirebaseNetworkManagerFactory create(AlchemyModule module, Provider<FirebaseInstanceId> fireBaseInstanceProviderProvider, Provider<SmsRetrieverClient> smsRetrieverClientProviderProvider) {
    return new AlchemyModule_ProvideFirebaseNetworkManagerFactory(module, fireBaseInstanceProviderProvider, smsRetrieverClientProviderProvider);
  }

  public static FirebaseNetworkManager provideFirebaseNetworkManager(AlchemyModule instance, Provider<FirebaseInstanceId> fireBaseInstanceProvider, Provider<SmsRetrieverClient> smsRetrieverClientProvider) {
    return Preconditions.checkNotNull(instance.provideFirebaseNetworkManager(fireBaseInstanceProvider, smsRetrieverClientProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
