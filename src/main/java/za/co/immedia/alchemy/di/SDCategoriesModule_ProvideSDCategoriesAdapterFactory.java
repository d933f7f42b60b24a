/*
 * Builds the services category adapter by resolving the adapter listener provider and calling
 * SDCategoriesModule.provideSDCategoriesAdapter, rejecting a null result. In the module, the
 * listener is the scoped presenter, which holds the adapter only through a Provider, so resolving
 * the listener does not loop back into this factory.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.ui.services.adapters.SDCategoriesAdapter;
import za.co.immedia.alchemy.ui.services.listeners.SDCategoriesAdapterListener;

public final class SDCategoriesModule_ProvideSDCategoriesAdapterFactory implements Factory<SDCategoriesAdapter> {
  private final SDCategoriesModule module;

  /**
   * Resolved on each get(); it yields the presenter that receives the adapter's callbacks.
   */
  private final Provider<SDCategoriesAdapterListener> sdCategoriesAdapterListenerProvider;

  public SDCategoriesModule_ProvideSDCategoriesAdapterFactory(SDCategoriesModule module, Provider<SDCategoriesAdapterListener> sdCategoriesAdapterListenerProvider) {  
    this.module = module;
    this.sdCategoriesAdapterListenerProvider = sdCategoriesAdapterListenerProvider;
  }

  /**
   * Creates a new adapter on every call; reuse within a scope is applied outside this class.
   */
  @Override 
  public SDCategoriesAdapter get() {  
    // The module constructs the adapter with new, so for the shown module this null check does not
    // fire.
    return Preconditions.checkNotNull(
        module.provideSDCategoriesAdapter(sdCategoriesAdapterListenerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments; the listener is resolved later, in get().
   */
  public static SDCategoriesModule_ProvideSDCategoriesAdapterFactory create(SDCategoriesModule module, Provider<SDCategoriesAdapterListener> sdCategoriesAdapterListenerProvider) {  
    return new SDCategoriesModule_ProvideSDCategoriesAdapterFactory(module, sdCategoriesAdapterListenerProvider);
  }

  /** Proxies {@link SDCategoriesModule#provideSDCategoriesAdapter(SDCategoriesAdapterListener)}. */
  public static SDCategoriesAdapter provideSDCategoriesAdapter(SDCategoriesModule instance, SDCategoriesAdapterListener adapterListener) {
    // Serves callers that already hold a listener, with the same construction and null check.
    return Preconditions.checkNotNull(
        instance.provideSDCategoriesAdapter(adapterListener), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
