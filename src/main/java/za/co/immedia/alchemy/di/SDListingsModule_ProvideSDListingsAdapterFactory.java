/*
 * Supplies SDListingsAdapter. It resolves an adapter listener, a ResourceHelper and a
 * SettingsHelper from their providers and passes them to
 * SDListingsModule.provideSDListingsAdapter. The module adds its own analytics tracker. Resolving
 * the listener builds or fetches the presenter. That does not recurse back here, because the
 * presenter binding takes the adapter only as a Provider.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.ui.services.adapters.SDListingsAdapter;
import za.co.immedia.alchemy.ui.services.listeners.SDListingsAdapterListener;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public final class SDListingsModule_ProvideSDListingsAdapterFactory implements Factory<SDListingsAdapter> {
  private final SDListingsModule module;
  /**
   * Through the module, this provider resolves to the SDListingsPresenterImpl.
   */
  private final Provider<SDListingsAdapterListener> sdListingsAdapterListenerProvider;
  private final Provider<ResourceHelper> resourceHelperProvider;
  private final Provider<SettingsHelper> settingsHelperProvider;

  public SDListingsModule_ProvideSDListingsAdapterFactory(SDListingsModule module, Provider<SDListingsAdapterListener> sdListingsAdapterListenerProvider, Provider<ResourceHelper> resourceHelperProvider, Provider<SettingsHelper> settingsHelperProvider) {
    this.module = module;
    this.sdListingsAdapterListenerProvider = sdListingsAdapterListenerProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.settingsHelperProvider = settingsHelperProvider;
  }

  @Override
  public SDListingsAdapter get() {
    // All three dependencies are resolved on each call, before the module method runs.
    return provideSDListingsAdapter(module, sdListingsAdapterListenerProvider.get(), resourceHelperProvider.get(), settingsHelperProvider.get());
  }

  public static SDListingsModule_ProvideSDListingsAdapterFactory create(SDListingsModule module, Provider<SDListingsAdapterListener> sdListingsAdapterListenerProvider, Provider<ResourceHelper> resourceHelperProvider, Provider<SettingsHelper> settingsHelperProvider) {
    return new SDListingsModule_ProvideSDListingsAdapterFactory(module, sdListingsAdapterListenerProvider, resourceHelperProvider, settingsHelperProvider);
  }

  /**
   * Callers using this directly must pass resolved instances. A null result throws
   * NullPointerException.
   */
  public static SDListingsAdapter provideSDListingsAdapter(SDListingsModule instance, SDListingsAdapterListener sdListingsAdapterListener, ResourceHelper resourceHelper, SettingsHelper settingsHelper) {
    return Preconditions.checkNotNull(
        instance.provideSDListingsAdapter(sdListingsAdapterListener, resourceHelper, settingsHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
