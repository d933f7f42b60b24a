/*
 * Supplies an SmsRetrieverClient from the module's no-argument provideSmsRetrieverClient, with a
 * null check in the static helper. The Firebase network manager factory in this package takes a
 * Provider of this type and passes it on without calling it.
 */
package za.co.immedia.alchemy.di;

import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for {@link AlchemyModule#provideSmsRetrieverClient}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyModule_ProvideSmsRetrieverClientFactory implements Factory<SmsRetrieverClient> {
  private final AlchemyModule module;

  public AlchemyModule_ProvideSmsRetrieverClientFactory(AlchemyModule module) {
    this.module = module;
  }

  @Override
  public SmsRetrieverClient get() {
    return provideSmsRetrieverClient(module);
  }

  public static AlchemyModule_ProvideSmsRetrieverClientFactory create(AlchemyModule module) {
    return new AlchemyModule_ProvideSmsRetrieverClientFactory(module);
  }

  public static SmsRetrieverClient provideSmsRetrieverClient(AlchemyModule instance) {
    // A null client fails here with a NullPointerException rather than at first use.
    return Preconditions.checkNotNull(instance.provideSmsRetrieverClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
