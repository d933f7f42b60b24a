/*
 * Supplies the SettingsHelper, which the module builds from a Context and a Gson instance, both
 * taken from providers on every get(). The SettingsHelper is an input of the authorized gateway
 * factory in this package. The Gson type matches what the Gson factory here supplies. The static
 * helper rejects a null result.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * Factory for {@link AlchemyModule#provideSettingsHelper}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyModule_ProvideSettingsHelperFactory implements Factory<SettingsHelper> {
  private final AlchemyModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public AlchemyModule_ProvideSettingsHelperFactory(AlchemyModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SettingsHelper get() {
    // The Context is fetched before the Gson instance, following Java's left-to-right argument
    // order.
    return provideSettingsHelper(module, contextProvider.get(), gsonProvider.get());
  }

  public static AlchemyModule_ProvideSettingsHelperFactory create(AlchemyModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new AlchemyModule_ProvideSettingsHelperFactory(module, contextProvider, gsonProvider);
  }

  public static SettingsHelper provideSettingsHelper(AlchemyModule instance, Context context, Gson gson) {
    return Preconditions.checkNotNull(instance.provideSettingsHelper(context, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
