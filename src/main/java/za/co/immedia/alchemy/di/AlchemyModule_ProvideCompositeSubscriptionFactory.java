/*
 * Supplies an RxJava CompositeSubscription from the module's provideCompositeSubscription, with a
 * null check in the static helper. get() takes no inputs and keeps no cache, so it hands out
 * whatever the module returns on each call.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.subscriptions.CompositeSubscription;

/**
 * Factory for {@link AlchemyModule#provideCompositeSubscription}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyModule_ProvideCompositeSubscriptionFactory implements Factory<CompositeSubscription> {
  private final AlchemyModule module;

  public AlchemyModule_ProvideCompositeSubscriptionFactory(AlchemyModule module) {
    this.module = module;
  }

  @Override
  public CompositeSubscription get() {
    // Whether each caller gets a fresh CompositeSubscription or a shared one is decided by the
    // module, not by this factory.
    return provideCompositeSubscription(module);
  }

  public static AlchemyModule_ProvideCompositeSubscriptionFactory create(AlchemyModule module) {
    return new AlchemyModule_ProvideCompositeSubscriptionFactory(module);
  }

  public static CompositeSubscription provideCompositeSubscription(AlchemyModule instance) {
    return Preconditions.checkNotNull(instance.provideCompositeSubscription(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
