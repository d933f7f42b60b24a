/*
 * Builds a CMInteractor by resolving a NetworkManager from its provider and passing it to
 * ContentModerationModule.providesCMInteractor, which wraps it in a new CMInteractorImpl. The
 * manager is resolved on each get(), not when the factory is made. That lets the factory exist
 * before the network layer does. A null result is turned into an exception.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMInteractor;

/**
 * Factory for {@link ContentModerationModule#providesCMInteractor}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class ContentModerationModule_ProvidesCMInteractorFactory implements Factory<CMInteractor> {
  private final ContentModerationModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  public ContentModerationModule_ProvidesCMInteractorFactory(ContentModerationModule module, Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public CMInteractor get() {
    // Nothing is cached here, so every call gives a new interactor.
    return providesCMInteractor(module, networkManagerProvider.get());
  }

  public static ContentModerationModule_ProvidesCMInteractorFactory create(ContentModerationModule module, Provider<NetworkManager> networkManagerProvider) {
    return new ContentModerationModule_ProvidesCMInteractorFactory(module, networkManagerProvider);
  }

  public static CMInteractor providesCMInteractor(ContentModerationModule instance, NetworkManager networkManager) {
    // Callable directly with a ready module and manager. A null from the module throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesCMInteractor(networkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
